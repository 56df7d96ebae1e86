/*
 * Consent categories for Firebase; getEntries exposes the four constants as a list built once from
 * values() in declaration order.
 */
package com.ralnenix.appkit.tracking.services.firebase;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ConsentType() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
