/*
 * Three video resize modes, ZOOM, FIT and FILL, with entries built from values() through
 * Trace.enumEntries.
 */
package com.ralnenix.blossom.ui.components.video;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum VideoResizeMode {
    ZOOM,
    FIT,
    FILL;

    private static final EnumEntries entries = Trace.enumEntries(values());
}
