/*
 * Registers search's Koin beans. Remote suggestions and the local history, stored in a JSON
 * DataStore, feed the repository together with every shortcut contributor. The view model gets
 * that repository among its dependencies. Several beans are also bound to shared interfaces such
 * as PostCreate, UrlHandler, NavGraphContributor and NetworkInterceptorContributor, so that
 * whatever collects those types finds them. The view model is made per owner; all other beans are
 * singletons.
 */
package com.ralnenix.blossom.search

import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.search.api.BlossomSearchNavigator
import com.ralnenix.blossom.search.api.ClearSearchHistoryOnCountryChange
import com.ralnenix.blossom.search.api.DefaultEmptyCustomAction
import com.ralnenix.blossom.search.api.SearchCustomActionProvider
import com.ralnenix.blossom.search.api.SearchHistoryClear
import com.ralnenix.blossom.search.api.SearchTopAppBarActionProvider
import com.ralnenix.blossom.search.api.SearchUrlHandler
import com.ralnenix.blossom.search.repository.PriceFormatter
import com.ralnenix.blossom.search.repository.SearchLocalDataSource
import com.ralnenix.blossom.search.repository.SearchRemoteDataSource
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.blossom.search.repository.SearchRepositoryImpl
import com.ralnenix.blossom.search.repository.SearchShortcutContributor
import com.ralnenix.blossom.search.repository.SearchSuggestionPriceFormatter
import com.ralnenix.blossom.search.repository.data.history.SearchHistory
import com.ralnenix.blossom.search.repository.local.SearchLocalDataSourceImpl
import com.ralnenix.blossom.search.repository.remote.FeatureConfigShortcutsContributor
import com.ralnenix.blossom.search.repository.remote.SearchHeaderInterceptor
import com.ralnenix.blossom.search.repository.remote.SearchRemoteDataSourceImpl
import com.ralnenix.blossom.search.ui.SearchViewModel
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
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
import com.ralnenix.ogkit.search.api.SearchNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The search (PushKoinModuleContributorLambda0's last branch with the bodies of
 * PushKoinModuleContributorLambda1's cases 17 to 29): navigator, nav graph, the app bar's search
 * action, URL handler, suggestion API, history DataStore, shortcuts and the view model.
 */
class SearchKoinModuleContributor : KoinModuleContributor {
    /**
     * Declares the base, navigation and network contributors as dependencies of this module.
     */
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        NavigationKoinModuleContributor::class.java,
        NetworkKoinModuleContributor::class.java,
    )

    /**
     * Koin creates singles lazily, on first lookup. getConfigFlow and getConfigStateFlow take
     * their configuration type from the constructor parameter they fill.
     */
    override fun module(): Module = module {
        single<SearchNavigator> { BlossomSearchNavigator(get()) }
        // Also registered as a NavGraphContributor, so search's routes join the navigation graphs
        // collected under that type.
        single { SearchNavGraphContributor() } bind NavGraphContributor::class
        // getOrNull makes one dependency optional, so the app bar action is built even when that
        // bean is missing.
        single<AppBarActionProvider> { SearchTopAppBarActionProvider(get(), getConfigFlow(), getCoroutineScope(), getOrNull(), get()) }
        // One instance serves both PostCreate and SearchHistoryClear, so the clearing on country
        // change and any explicit clear share it.
        single { ClearSearchHistoryOnCountryChange(get(), get(), getCoroutineScope()) } binds arrayOf(PostCreate::class, SearchHistoryClear::class)
        single { SearchUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        single<SearchRemoteDataSource> { SearchRemoteDataSourceImpl(get(), getConfigStateFlow()) }
        // The history is kept in a JSON DataStore under SEARCH_HISTORY and starts as an empty
        // history when nothing is stored yet.
        single<SearchLocalDataSource> {
            SearchLocalDataSourceImpl(
                jsonDataStore(androidContext(), SEARCH_HISTORY, SearchHistory(emptyList()), SearchHistory.serializer()),
                getConfigStateFlow(),
            )
        }
        single<PriceFormatter> { SearchSuggestionPriceFormatter(get(), get()) }
        // Bound as a SearchShortcutContributor, so the repository's getAll below includes it.
        single { FeatureConfigShortcutsContributor(getConfigFlow()) } bind SearchShortcutContributor::class
        // getAll gathers every bean bound to SearchShortcutContributor.
        single<SearchRepository> {
            // Only one shortcut contributor per implementing class is kept.
            SearchRepositoryImpl(get(), get(), get(), getAll<SearchShortcutContributor>().distinctBy { it::class }, get())
        }
        // Bound as a NetworkInterceptorContributor, so it takes part wherever network interceptors
        // are collected.
        single { SearchHeaderInterceptor(get(), getConfigStateFlow(), get()) } bind NetworkInterceptorContributor::class
        // A viewModel definition gives each owner its own instance, unlike the singles. Its
        // getOrNull argument may be null.
        viewModel {
            SearchViewModel(get(), getConfigStateFlow(), getConfigStateFlow(), get(), getOrNull(), get(), get(), get(), get())
        }
        // The default custom action provider is the empty one.
        single<SearchCustomActionProvider> { DefaultEmptyCustomAction() }
    }

    private companion object {
        /**
         * The name under which the history DataStore is kept; a different name would point at a
         * different store than the one already saved.
         */
        const val SEARCH_HISTORY = "search_history"
    }
}
