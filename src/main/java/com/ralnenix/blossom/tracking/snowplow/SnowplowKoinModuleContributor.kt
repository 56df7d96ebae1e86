/*
 * Registers the Snowplow tracking initializer with Koin as a PostCreate, built from injected
 * tracking and Snowplow instances, the Snowplow feature configuration flow and a coroutine scope.
 */
package com.ralnenix.blossom.tracking.snowplow

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class SnowplowKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Nothing> = emptyList()

    // The initializer's body is UiKoinDefinition case 2.
    override fun module(): Module = module {
        // This is a factory, so each resolution of PostCreate builds a new initializer.
        factory {
            SnowplowOGAppKitSdkInitializer(get(), get(), getConfigFlow<SnowplowFeatureConfig>(), getCoroutineScope())
        } bind PostCreate::class
    }
}
