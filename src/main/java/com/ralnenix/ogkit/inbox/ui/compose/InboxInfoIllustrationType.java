package com.ralnenix.ogkit.inbox.ui.compose;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum InboxInfoIllustrationType {
    ERROR,
    EMPTY,
    PUSH;

    /**
     * Built once at class load, in declaration order.
     */
    private static final EnumEntries entries = Trace.enumEntries(values());
}
