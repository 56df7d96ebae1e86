/*
 * Four error categories, UPDATE, CONNECTION, GENERIC and DEVICE, with an entries list built from
 * values().
 */
package com.ralnenix.blossom.ui.components.error;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ErrorType {
    UPDATE,
    CONNECTION,
    GENERIC,
    DEVICE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
