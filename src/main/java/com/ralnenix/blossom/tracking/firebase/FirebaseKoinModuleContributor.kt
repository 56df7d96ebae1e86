/*
 * Registers the Firebase tracking initializer with Koin as a PostCreate, built from injected
 * tracking and Firebase instances, the Firebase feature configuration's flow and a coroutine
 * scope.
 */
package com.ralnenix.blossom.tracking.firebase

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class FirebaseKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Nothing> = emptyList()

    // The initializer's body is SearchScreenSyntheticLambda1 case 24.
    override fun module(): Module = module {
        // This is a factory, so each resolution builds a new initializer.
        factory {
            FirebaseOGAppKitSdkInitializer(get(), get(), getConfigFlow<OGFirebaseTrackingFeatureConfiguration>(), getCoroutineScope())
        } bind PostCreate::class
    }
}
