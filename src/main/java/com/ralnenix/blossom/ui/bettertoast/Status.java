package com.ralnenix.blossom.ui.bettertoast;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum Status {
    SUCCESS,
    WARNING,
    ERROR;

    /**
     * Built once at class load from values(), in declaration order.
     */
    private static final EnumEntries entries = Trace.enumEntries(values());
}
