/*
 * Names two sharing kinds, DIRECT and TOOLBAR, and keeps a cached entries list.
 */
package com.ralnenix.ogkit.web;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SharingType {
    DIRECT,
    TOOLBAR, ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
