/*
 * Three inbox illustration kinds, ERROR, EMPTY and PUSH, with an entries list built from values().
 */
package com.ralnenix.ogkit.inbox.ui.compose;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum InboxInfoIllustrationType {
    ERROR,
    EMPTY,
    PUSH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
