/*
 * Registers the catalog scanner's Koin definitions: barcode and sync use cases, the barcode
 * matcher, the scanner repository, its network data source, two request interceptors, a URL
 * handler, a navigation graph, a search action and the scanner view model. Each single is made
 * once per Koin container and shared by everything that asks for it, while the factory gives a
 * fresh object on every request. The bind entries make some singles resolvable under a shared
 * platform type as well as their own class.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.blossom.catalogscanner.data.CatalogScannerRepository
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogRequestInterceptor
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogScannerNetworkDataSource
import com.ralnenix.blossom.catalogscanner.data.datasource.ImageDBRequestInterceptor
import com.ralnenix.blossom.catalogscanner.navigation.CatalogScannerNavGraphContributor
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerViewModel
import com.ralnenix.blossom.catalogscanner.utils.ARInfo
import com.ralnenix.blossom.search.SearchKoinModuleContributor
import com.ralnenix.blossom.search.api.SearchCustomActionProvider
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

class CatalogScannerKoinModuleContributor : KoinModuleContributor {

	override fun module(): Module = module {
		// Both arguments are resolved from the container by type when this single is first
		// requested; the matcher comes from the single below.
		single<ArticleInfoByBarcodeUseCase> {
			ArticleInfoByBarcodeUseCaseFactory.create(
				searchArticleUseCase = get(),
				barcodeMatcher = get(),
			)
		}

		// A new SyncUseCase is created on every request, so none of its state is shared between
		// callers.
		factory<SyncUseCase> {
			SyncUseCaseFactory.create()
		}

		single<BarcodeMatcher> {
			BarcodeMatcherFactory.create()
		}

		// The scanner's own definitions (MergedLambda case 23, with the bodies of
		// KoinDefinitionLambda 25-29 and DealsKoinModuleContributorLambda1 1-4).
		single { ARInfo(androidContext()) }
		// The plain get() calls are matched to constructor parameters by type, so reordering or
		// adding a parameter needs a matching definition somewhere in the container.
		viewModel {
			CatalogScannerViewModel(getConfigStateFlow(), getConfigStateFlow(), get(), get(), get(), get(), get(), get())
		}
		single { CatalogScannerRepository(get()) }
		// Made at start, so that its configuration has arrived when the view model asks for the catalogs.
		single(createdAtStart = true) { CatalogScannerNetworkDataSource(getConfigStateFlow(), get()) }
		// Bound to NetworkInterceptorContributor, so a lookup of that type can find this
		// interceptor alongside the one below.
		single { CatalogRequestInterceptor(getConfigStateFlow(), get()) } bind NetworkInterceptorContributor::class
		single { ImageDBRequestInterceptor(get()) } bind NetworkInterceptorContributor::class
		single { CatalogScannerUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
		single { CatalogScannerNavGraphContributor() } bind NavGraphContributor::class
		single<SearchCustomActionProvider> { CatalogScannerSearchAction(getConfigStateFlow(), get()) }
	}

	/**
	 * Names the search and network contributors as the ones this contributor depends on.
	 */
	override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
		SearchKoinModuleContributor::class.java,
		NetworkKoinModuleContributor::class.java,
	)
}
