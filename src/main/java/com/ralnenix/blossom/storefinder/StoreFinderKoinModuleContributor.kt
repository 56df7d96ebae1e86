/*
 * Registers the store finder's objects with Koin. The interceptor, geocoder, repositories and
 * bounds are singletons. The nav graph contributor and link handler are also singletons, and they
 * are resolvable under the shared navigation interfaces too. The module also holds the two
 * screens' view models and a bra-fitting store action built anew on each request. Configurable
 * classes receive the store finder configuration from getConfigStateFlow. The repositories,
 * bounds, link handler and interceptor read its value on every call, not at injection.
 */
package com.ralnenix.blossom.storefinder

import android.location.Geocoder
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.brafittingguide.data.BraFittingStoreFinderAction
import com.ralnenix.blossom.ogkitcompat.brafitting.BlossomBraFittingStoreFinderAction
import com.ralnenix.blossom.storefinder.data.AddressRepository
import com.ralnenix.blossom.storefinder.data.LocationRepository
import com.ralnenix.blossom.storefinder.data.StoreApiInterceptor
import com.ralnenix.blossom.storefinder.data.StoreFinderBounds
import com.ralnenix.blossom.storefinder.data.StoreFinderRepository
import com.ralnenix.blossom.storefinder.navigation.HandleAppOpenShopFinderLink
import com.ralnenix.blossom.storefinder.navigation.StoreFinderNavGraphContributor
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailViewModel
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderViewModel
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The store finder (SearchScreenSyntheticLambda1's cases 7 to 16): the shop-finder API's key, the
 * geocoder, the repositories, the nav graph, the link handler and the view models; and the store
 * button of the bra fitting guide's recommendation (ogkitcompat's storeFinderModule, MainActivityLambda2).
 */
class StoreFinderKoinModuleContributor : KoinModuleContributor {
    /**
     * Names the contributors this module depends on for the instances its get() calls resolve.
     */
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        NavigationKoinModuleContributor::class.java,
        NetworkKoinModuleContributor::class.java,
    )

    override fun module(): Module = module {
        // bind makes the same single instance resolvable as NetworkInterceptorContributor as well
        // as by its own class.
        single { StoreApiInterceptor(get(), getConfigStateFlow()) } bind NetworkInterceptorContributor::class
        // One Geocoder built on the Android context, which is what AddressRepository's get()
        // receives.
        single { Geocoder(androidContext()) }
        single { StoreFinderRepository(get(), getConfigStateFlow()) }
        single { StoreFinderNavGraphContributor() } bind NavGraphContributor::class
        single { HandleAppOpenShopFinderLink(getConfigStateFlow()) } bind UrlHandler::class
        single { AddressRepository(get(), getConfigStateFlow()) }
        single { LocationRepository(androidContext()) }
        single { StoreFinderBounds(getConfigStateFlow()) }
        // The overview's view model gets all its collaborators from the container, plus a
        // coroutine scope from getCoroutineScope.
        viewModel {
            StoreFinderViewModel(get(), getCoroutineScope(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // The store is not in the container. params.get() takes it from the parameters passed when
        // the view model is obtained, so each detail page gets its own entry.
        viewModel { params -> StoreDetailViewModel(get(), params.get(), get()) }
        // factory, unlike single, builds a new action each time one is requested, and bind exposes
        // it as BraFittingStoreFinderAction.
        factory { BlossomBraFittingStoreFinderAction(getConfigFlow()) } bind BraFittingStoreFinderAction::class
    }
}
