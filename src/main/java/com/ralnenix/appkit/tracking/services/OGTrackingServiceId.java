/*
 * Identifies the tracking services; getEntries exposes all six constants as a list in declaration
 * order, Firebase first and DynamicYield last.
 */
package com.ralnenix.appkit.tracking.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OGTrackingServiceId {
    Firebase,
    Adjust,
    Airship,
    Glycerin,
    Snowplow,
    DynamicYield;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    OGTrackingServiceId() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
