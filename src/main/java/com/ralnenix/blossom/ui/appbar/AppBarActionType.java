/*
 * Enumerates two app bar action kinds, SEARCH and INBOX, with an entries list.
 */
package com.ralnenix.blossom.ui.appbar;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AppBarActionType {
    SEARCH,
    INBOX;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
