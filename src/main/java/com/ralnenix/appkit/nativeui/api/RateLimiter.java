package com.ralnenix.appkit.nativeui.api;

import co.touchlab.stately.collections.ConcurrentMutableMap;

import kotlin.ExceptionsKt;
import kotlin.time.Duration;
import kotlin.time.Duration$Companion;
import kotlin.time.DurationUnit;

import kotlinx.datetime.Clock;
import kotlinx.datetime.Clock$System;

public final class RateLimiter {
    public static final RateLimiter$Companion Companion = new RateLimiter$Companion();
    public final Clock clock;
    /**
     * Concurrent map so timestamps can be read and updated from several threads without outside
     * locking.
     */
    public final ConcurrentMutableMap timeStamps;

    public RateLimiter() {
        Duration$Companion companion = Duration.Companion;
        ExceptionsKt.toDuration(100, DurationUnit.MILLISECONDS);
        Clock$System system = Clock$System.INSTANCE;
        // Always the real system clock; this constructor takes no clock to substitute.
        this.clock = system;
        this.timeStamps = new ConcurrentMutableMap();
    }
}
