package com.ralnenix.blossom.catalogscanner

import com.ralnenix.blossom.search.SearchKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

class CatalogScannerKoinModuleContributor : KoinModuleContributor {

	override fun module(): Module = module {
		// Koin resolves this on first injection, so BarcodeMatcher may be declared below it.
		// searchArticleUseCase is not declared here and must come from another loaded module.
		single<ArticleInfoByBarcodeUseCase> {
			ArticleInfoByBarcodeUseCaseFactory.create(
				searchArticleUseCase = get(),
				barcodeMatcher = get(),
			)
		}

		// Unlike the singles, each injection gets a new SyncUseCase.
		factory<SyncUseCase> {
			SyncUseCaseFactory.create()
		}

		single<BarcodeMatcher> {
			BarcodeMatcherFactory.create()
		}
	}

	override fun dependencies(): List<Class<*>> = listOf(
		SearchKoinModuleContributor::class.java,
		NetworkKoinModuleContributor::class.java,
	)
}
