/*
 * Names two error kinds, NETWORK and OTHER, and keeps a cached entries list.
 */
package com.ralnenix.ogkit.ui.resilience;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ErrorType {
    NETWORK,
    OTHER, ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
