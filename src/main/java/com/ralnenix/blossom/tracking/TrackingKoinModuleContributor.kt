package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module

class TrackingKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<KoinModuleContributor> = listOf()

    override fun module(): Module =
        module {
            // OGTracking is created inside this definition rather than registered separately, so
            // this module offers it to nothing but the initializer.
            single {
                // Prepare Tracking
                val ogTracking =
                    OGTracking(
                        context = get(),
                        eventSink = get(),
                        insetStatusBarProvider = get(),
                        hardConfigRepo = get(),
                    )

                OGTrackingInitializer(
                    ogTracking = ogTracking,
                    trackingConfig = get(),
                    navigator = get(),
                    eventDispatcher = get(),
                    webBridgeEventDispatcher = get(),
                    scope = get(named(KoinInject.ScopeApp)),
                )
            } withOptions {
                // Bound as PostCreate; nothing is collected until onPostCreate is called on it.
                bind<PostCreate>()
            }
        }
}
