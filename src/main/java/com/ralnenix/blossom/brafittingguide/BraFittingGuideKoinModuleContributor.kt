/*
 * Registers the guide's Koin definitions. The view model works through the repository, which joins
 * the API data source with the two local DataStores. The link handler, start-up update,
 * interceptor and nav graph are also bound to shared interfaces, so they can be resolved as those.
 * All are singles except the view model and the start-up update.
 */
package com.ralnenix.blossom.brafittingguide

import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.brafittingguide.api.BraFittingGuideRequestInterceptor
import com.ralnenix.blossom.brafittingguide.data.BfgHolderLocalDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideConfigUpdate
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideNetworkDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideRepository
import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideViewModel
import com.ralnenix.blossom.user.impl.jsonDataStore
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import kotlinx.serialization.builtins.nullable
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The bra fitting guide (ModuleKtLambda0's last case, with the bodies of KoinDefinitionLambda's
 * cases 17 to 24): view model, link handler, the "bfg-holder" and "bfg-config" DataStores, the
 * start-up update, repository, the bra-fitting API's data source and interceptor, and the nav graph.
 */
class BraFittingGuideKoinModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        NavigationKoinModuleContributor::class.java,
        NetworkKoinModuleContributor::class.java,
    )

    override fun module(): Module = module {
        viewModel {
            // The two getConfigFlow() calls differ only in the type inferred from the parameter
            // each fills: the guide's feature configuration first, then the base-URL
            // configuration.
            BraFittingGuideViewModel(get(), get(), getConfigFlow(), getConfigFlow(), get(), get(), get(), get())
        }
        single { HandleOpenBraFittingGuide(getConfigStateFlow()) } bind UrlHandler::class
        single {
            // Both DataStores are built inside this one single, so each file gets one DataStore
            // instance. The nullable serializer lets "bfg-config" default to null, which the
            // repository reads as "no sizes stored yet" and fetches instead.
            BfgHolderLocalDataSource(
                jsonDataStore(androidContext(), "bfg-holder", SelectionProgress.uninitialized, SelectionProgress.serializer()),
                jsonDataStore(androidContext(), "bfg-config", null, BfgConfig.serializer().nullable),
            )
        }
        // A factory, so each resolution builds a new updater, and each one launches its own fetch
        // when its onPostCreate runs.
        factory { BraFittingGuideConfigUpdate(get(), getCoroutineScope()) } bind PostCreate::class
        single { BraFittingGuideRepository(get(), get()) }
        single { BraFittingGuideNetworkDataSource(getConfigStateFlow(), get()) }
        // The interceptor reads the same configuration flow as the data source, so the tenant
        // header follows whatever API URL the requests go to.
        single { BraFittingGuideRequestInterceptor(getConfigStateFlow(), get(), get()) } bind NetworkInterceptorContributor::class
        single { BraFittingGuideNavGraphContributor() } bind NavGraphContributor::class
    }
}
