/*
 * Two possible outcomes of an opt-in change, success or a missing system permission, with a static
 * entries list built from values().
 */
package com.ralnenix.ogkit.push.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OptInChangeResult {
    SUCCESS,
    SYSTEM_PERMISSION_MISSING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    OptInChangeResult() {}
}
