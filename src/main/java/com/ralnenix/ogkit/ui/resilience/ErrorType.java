package com.ralnenix.ogkit.ui.resilience;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

/**
 * Two error kinds, NETWORK and OTHER; reordering them changes their ordinals.
 */
public enum ErrorType {
    NETWORK,
    OTHER, ;

    public static final ErrorType$Companion Companion = new ErrorType$Companion();
    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
