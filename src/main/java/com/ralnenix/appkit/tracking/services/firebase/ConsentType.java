package com.ralnenix.appkit.tracking.services.firebase;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    private static final EnumEntries entries = Trace.enumEntries(values());

    ConsentType() {
    }

    /**
     * Returns all four consent types in declaration order.
     */
    public static EnumEntries getEntries() {
        return entries;
    }
}
