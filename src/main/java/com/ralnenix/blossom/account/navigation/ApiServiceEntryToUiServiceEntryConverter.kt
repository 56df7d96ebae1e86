package com.ralnenix.blossom.account.navigation

import com.ralnenix.blossom.account.api.ApiServiceEntry
import com.ralnenix.ogkit.base.util.LabelSource

/** An API entry with children becomes a [UIServiceEntry.Section], one without a [UIServiceEntry.Text]. */
class ApiServiceEntryToUiServiceEntryConverter {

    fun convert(entry: ApiServiceEntry): UIServiceEntry =
        if (entry.children.isEmpty()) {
            UIServiceEntry.Text(LabelSource.String(entry.label), entry.link)
        } else {
            UIServiceEntry.Section(LabelSource.String(entry.label), entry.children.map(::convert), entry.link)
        }
}
