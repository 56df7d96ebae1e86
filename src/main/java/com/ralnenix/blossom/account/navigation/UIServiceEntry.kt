package com.ralnenix.blossom.account.navigation

import com.ralnenix.ogkit.base.util.LabelSource

/**
 * An entry of the account screen: a [Section] groups entries under a header, a [Text] opens its
 * [link].
 */
sealed class UIServiceEntry {
    abstract val label: LabelSource
    abstract val link: String?
    abstract val children: List<UIServiceEntry>

    data class Section(
        override val label: LabelSource,
        override val children: List<UIServiceEntry>,
        override val link: String? = null,
    ) : UIServiceEntry()

    data class Text(
        override val label: LabelSource,
        override val link: String?,
    ) : UIServiceEntry() {
        override val children: List<UIServiceEntry> get() = emptyList()
    }
}
