package com.ralnenix.blossom.adjust

import androidx.datastore.core.DataStore
import com.adjust.sdk.AdjustConfig
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.base.OptCookieManager
import com.ralnenix.blossom.user.impl.jsonDataStore
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.tracking.adjust.OGAdjustTrackingFeatureConfiguration
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.tracking.api.TrackingService
import org.koin.dsl.bind
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.nullable
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The Adjust area: the SDK's config (read by AdjustInitializer at start), the stored tracking ids,
 * the ogkit's Adjust service with the partner parameters that the ParameterContributors and the
 * shop pages add to Adjust events, and the tracking ids as cookies of the shop's pages.
 */
class AdjustKoinModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = module {
        single { OptCookieManager() }
        single { AdjustEventInjection(getAll()) }
        single { AdjustTrackingService(get(), getConfigStateFlow<OGAdjustTrackingFeatureConfiguration>(), get()) } bind TrackingService::class
        single { HandleAdjustCidEvent(get(), get(), getCoroutineScope()) } bind PostCreate::class
        // The tracking ids go to the shop's pages as cookies once the Adjust configuration and the
        // base URL are read (both null until then).
        single {
            SetTrackingCookies(
                get(),
                getConfigFlow<BaseUrlFeatureConfiguration>().map { it.web }.stateIn(getCoroutineScope(), SharingStarted.Eagerly, null),
                getConfigFlow<AdjustTrackingFeatureConfiguration>().stateIn(getCoroutineScope(), SharingStarted.Eagerly, null),
                get(),
                getCoroutineScope(),
            )
        } bind PostCreate::class
        // ModuleDefinition case 26: the push token goes to Adjust on every Adjust configuration.
        single { AdjustUninstallTracking(androidContext(), getConfigFlow<AdjustTrackingFeatureConfiguration>(), getCoroutineScope()) } bind PostCreate::class
        // The TrackingIds type qualifier keeps this DataStore apart from other DataStore singles.
        single<DataStore<TrackingIds?>>(TypeQualifier(TrackingIds::class)) {
            jsonDataStore(androidContext(), "trackingIds", null, TrackingIds.serializer().nullable)
        }
        single { AdjustTrackingIdsRepository(get(TypeQualifier(TrackingIds::class))) }
        // Registered as a factory, so every resolve builds a new AdjustConfigFactory; the config
        // it builds is one single.
        factory { AdjustConfigFactory(androidContext(), get(), get(), getCoroutineScope(), get()) }
        single<AdjustConfig> { get<AdjustConfigFactory>().create() }
    }
}
