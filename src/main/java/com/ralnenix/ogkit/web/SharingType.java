package com.ralnenix.ogkit.web;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

/**
 * Two sharing modes, DIRECT and TOOLBAR; reordering them changes their ordinals.
 */
public enum SharingType {
    DIRECT,
    TOOLBAR, ;

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
