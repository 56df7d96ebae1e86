/*
 * Three toast statuses, SUCCESS, WARNING and ERROR, with an entries list built from values().
 */
package com.ralnenix.blossom.ui.bettertoast;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Status {
    SUCCESS,
    WARNING,
    ERROR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
