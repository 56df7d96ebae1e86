package com.ralnenix.appkit.nativeui.api;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum NativeApi$CachePolicy {
    CacheOnly,
    CacheFirst,
    CacheAndNetwork;

    /**
     * Holds the constants in declaration order, so reordering them changes this list.
     */
    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
