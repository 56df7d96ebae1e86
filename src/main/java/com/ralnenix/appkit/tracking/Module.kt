package com.ralnenix.appkit.tracking

import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics

import org.koin.dsl.module

val trackingModule = module {
    // Resolving this definition always throws OGTrackingConfigNotInitializedException, so anything
    // that needs OGTrackingConfig from this module fails the same way.
    single<OGTrackingConfig> {
        throw OGTrackingConfigNotInitializedException()
    }

    // internal services for dispatching events

    single<SnowplowAnalytics> {
        SnowplowAnalytics(get())
    }

    single<FirebaseAnalytics> {
        FirebaseAnalytics(get())
    }

    single<AdjustAnalytics> {
        AdjustAnalytics(get())
    }

    single<OGConfigDispatcher> {
        OGConfigDispatcher(get())
    }
}
