/*
 * Binds one navigation entry to a click handler, so that each click passes that entry to it.
 */
package com.ralnenix.blossom.account.ui

import com.ralnenix.blossom.account.navigation.UIServiceEntry

internal class EntryClickAction(
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entry: UIServiceEntry,
) : () -> Unit {
    override fun invoke() {
        onEntryClicked(entry)
    }
}
