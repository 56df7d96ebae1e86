/*
 * Wires the assortment feature into Koin: the remote data source and the interceptor that adds its
 * headers, three contributors that the repository merges, banner post processors, two JSON
 * DataStores told apart by name qualifiers, the view model, navigation and URL handling. The
 * repository receives every AssortmentContributor binding and the post processor every Processor
 * binding, so a new contributor or processing step needs only a new binding here.
 */
package com.ralnenix.blossom.assortment

import com.ralnenix.blossom.assortment.api.AssortmentContributor
import com.ralnenix.blossom.assortment.api.AssortmentNavigationHeaderContributor
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import com.ralnenix.blossom.assortment.api.AssortmentRemoteDataSource
import com.ralnenix.blossom.assortment.api.FilterAllBannerPostProcessor
import com.ralnenix.blossom.assortment.api.FilterUnresolvedBannerPostProcessor
import com.ralnenix.blossom.assortment.api.RemoteAssortmentContributor
import com.ralnenix.blossom.assortment.data.ApiAssortmentEntryToUiEntryConverter
import com.ralnenix.blossom.assortment.data.AssortmentRepository
import com.ralnenix.blossom.assortment.data.AssortmentRepositoryImpl
import com.ralnenix.blossom.assortment.data.BottomConfigurationAssortmentContributor
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.TopConfigurationAssortmentContributor
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.assortment.ui.AssortmentViewModel
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.ui.UiKoinModuleContributor
import com.ralnenix.blossom.user.impl.jsonDataStore
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The assortment beans (ModuleKtLambda0 case 15, with the bodies of KoinDefinitionLambda's cases 1
 * to 7): post processor and its banner filters, converter, the two DataStores, the assortment API,
 * its headers, the contributors, repository, view model, nav graph and URL handler.
 */
class AssortmentKoinModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        NavigationKoinModuleContributor::class.java,
        NetworkKoinModuleContributor::class.java,
        UiKoinModuleContributor::class.java,
    )

    override fun module(): Module = module {
        // getAll gathers every Processor binding, here the two banner filters at the end of the
        // module; as a factory, the list is gathered anew on each lookup.
        factory { AssortmentPostProcessor(getAll()) }
        factory { ApiAssortmentEntryToUiEntryConverter() }
        // The constant is both the qualifier and the store's name; the null default matches the
        // nullable Tab serializer, so no tab counts as selected until selectTab writes one.
        single(named(LAST_SELECTED_ITEM)) {
            jsonDataStore(androidContext(), LAST_SELECTED_ITEM, null, Tab.serializer().nullable)
        }
        // Starts as an empty map of stored entries keyed by string; as a single, one DataStore
        // instance serves this store.
        single(named(ENTRY_STORAGE)) {
            jsonDataStore(androidContext(), ENTRY_STORAGE, emptyMap(), MapSerializer(String.serializer(), UIAssortmentEntry.serializer()))
        }
        single { AssortmentRemoteDataSource(get(), getConfigStateFlow()) }
        // Bound as a NetworkInterceptorContributor so its interceptor joins the network stack; it
        // alters only requests whose URL starts with apiUrl.
        single { AssortmentNavigationHeaderContributor(get(), getConfigStateFlow()) } bind NetworkInterceptorContributor::class
        factory { AssortmentNavGraphContributor() } bind NavGraphContributor::class
        // The route arrives as a Koin parameter from the caller; its assortmentKey is null for the
        // root screen, otherwise the key of a stored entry. Both config state flows take their
        // types from the constructor's parameters.
        viewModel { (route: AssortmentRoute) ->
            AssortmentViewModel(
                get(), get(), get(), get(), route.assortmentKey, getConfigStateFlow(), getConfigStateFlow(),
                get(), get(), get(), get(),
            )
        }
        factory { AssortmentUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        // Positions 1, 0 and 2 make the repository order the entries as configured top entries,
        // API entries, configured bottom entries.
        single { RemoteAssortmentContributor(get()) } bind AssortmentContributor::class
        single { TopConfigurationAssortmentContributor(getConfigFlow()) } bind AssortmentContributor::class
        single { BottomConfigurationAssortmentContributor(getConfigFlow()) } bind AssortmentContributor::class
        // The two plain get() calls resolve the converter and the post processor; the named ones
        // pick the DataStores by qualifier.
        single<AssortmentRepository> {
            // Only one contributor per implementing class is kept.
            AssortmentRepositoryImpl(
                getAll<AssortmentContributor>().distinctBy { it::class }, get(), get(),
                get(named(LAST_SELECTED_ITEM)), get(named(ENTRY_STORAGE)),
            )
        }
        // Reads showBanners each time the entries are processed.
        single { FilterAllBannerPostProcessor(getConfigFlow()) } bind AssortmentPostProcessor.Processor::class
        single { FilterUnresolvedBannerPostProcessor() } bind AssortmentPostProcessor.Processor::class
    }

    /**
     * These names select the stored data; changing one points the bean at a different store.
     */
    private companion object {
        const val LAST_SELECTED_ITEM = "assortment_last_selected_item"
        const val ENTRY_STORAGE = "assortment_entry_storage"
    }
}
