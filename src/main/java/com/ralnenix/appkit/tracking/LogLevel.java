/*
 * Log levels from Verbose to Assert; ordinal order matches declaration order, with entries built
 * once on class load.
 */
package com.ralnenix.appkit.tracking;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    LogLevel() {
    }
}
