package com.ralnenix.appkit.nativeui.api;

import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider;

import kotlin.ExceptionsKt;
import kotlin.time.Duration;
import kotlin.time.Duration$Companion;
import kotlin.time.DurationUnit;

public final class ApolloClientFactory {
    public static final ApolloClientFactory$Companion Companion = new ApolloClientFactory$Companion();
    public static final long CACHE_EXPIRATION_MILLISECONDS;
    public final OGNativeConfigProvider configProvider;

    static {
        Duration$Companion companion = Duration.Companion;
        // 30 minutes in whole milliseconds: 30 × 60 × 1000 = 1,800,000.
        CACHE_EXPIRATION_MILLISECONDS = Duration.getInWholeMilliseconds_impl(ExceptionsKt.toDuration(30, DurationUnit.MINUTES));
    }

    /**
     * Only stores the provider; nothing is read from it during construction.
     */
    public ApolloClientFactory(OGNativeConfigProvider configProvider) {
        this.configProvider = configProvider;
    }
}
