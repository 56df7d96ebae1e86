package com.ralnenix.appkit.tracking.services;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum OGTrackingServiceId {
    Firebase,
    Adjust,
    Airship,
    Glycerin,
    Snowplow,
    DynamicYield;

    private static final EnumEntries entries = Trace.enumEntries(values());

    OGTrackingServiceId() {
    }

    /**
     * Returns all six services in declaration order, from Firebase to DynamicYield.
     */
    public static EnumEntries getEntries() {
        return entries;
    }
}
