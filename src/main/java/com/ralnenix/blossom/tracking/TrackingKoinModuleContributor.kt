/*
 * Builds a Koin module that includes the appkit tracking module and registers one
 * OGTrackingInitializer, which relies on the OGTracking that module supplies.
 */
package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.trackingModule
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

class TrackingKoinModuleContributor : KoinModuleContributor {
    /**
     * Returns an empty list, so no dependencies are declared.
     */
    override fun dependencies(): List<Nothing> = listOf()

    override fun module(): Module =
        module {
            // The appkit's tracking hub: OGTracking with its consent, dealer and config dispatcher
            // (the app's OGTracking definition, KoinDefinitionLambda case 13).
            includes(trackingModule)

            single {
                // Apart from the config StateFlow and scope helpers, every argument is resolved by
                // type with get().
                OGTrackingInitializer(
                    ogTracking = get(),
                    trackingConfig = getConfigStateFlow<OGTrackingFeatureConfiguration>(),
                    navigator = get(),
                    eventDispatcher = get(),
                    webBridgeEventDispatcher = get(),
                    scope = getCoroutineScope(),
                )
            } withOptions {
                // Also registers it under PostCreate, so it resolves by that interface too.
                bind<PostCreate>()
            }
        }
}
