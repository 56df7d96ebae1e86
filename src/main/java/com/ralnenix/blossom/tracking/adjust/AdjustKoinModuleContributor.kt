package com.ralnenix.blossom.tracking.adjust

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class AdjustKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Nothing> = emptyList()

    override fun module(): Module = module {
        // AdjustAnalytics is the tracking hub's one shared instance (trackingModule), while each
        // lookup of the initializer builds a new one.
        factory {
            AdjustOGAppKitSdkInitializer(get(), get(), getConfigFlow<OGAdjustTrackingFeatureConfiguration>(), getCoroutineScope())
        } bind PostCreate::class
    }
}
