package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal class TrackingKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // Each builder and service is registered as a Koin singleton, so every injection shares
        // one instance.
        singleOf(::ComposeNavigationTrackingBuilders)
        singleOf(::FirebaseTrackingService)
        singleOf(::FirebaseTrackingBuilders)
        singleOf(::CragAnalyticsTrackingBuilders)
        singleOf(::CragAnalyticsTrackingService)
    }

    private companion object
}
