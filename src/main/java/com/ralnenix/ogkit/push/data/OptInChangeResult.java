package com.ralnenix.ogkit.push.data;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum OptInChangeResult {
    SUCCESS,
    SYSTEM_PERMISSION_MISSING;

    /**
     * Built once from values(). Reordering the constants changes their ordinals and their entry
     * order.
     */
    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());

    OptInChangeResult() {}
}
