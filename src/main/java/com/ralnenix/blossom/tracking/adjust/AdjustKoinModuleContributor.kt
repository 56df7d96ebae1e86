package com.ralnenix.blossom.tracking.adjust

import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

class AdjustKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Nothing> = emptyList()

    override fun module(): Module = module {
        // AdjustAnalytics is one shared instance, while each lookup of the initializer builds a
        // new one.
        singleOf(::AdjustAnalytics)

        factoryOf(::AdjustOGAppKitSdkInitializer)
    }
}
