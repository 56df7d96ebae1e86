package com.ralnenix.blossom.catalogscanner

import com.ralnenix.blossom.search.repository.SearchRepository

/**
 * The catalog scanner's use cases that its Koin module provides: an article's info by a scanned
 * barcode (the barcode matcher checks the code, the search finds the article), and the sync.
 */
class ArticleInfoByBarcodeUseCase(
    val searchArticleUseCase: SearchRepository,
    val barcodeMatcher: BarcodeMatcher,
)

class SyncUseCase

class BarcodeMatcher

object ArticleInfoByBarcodeUseCaseFactory {
    fun create(searchArticleUseCase: SearchRepository, barcodeMatcher: BarcodeMatcher) =
        ArticleInfoByBarcodeUseCase(searchArticleUseCase, barcodeMatcher)
}

object SyncUseCaseFactory {
    fun create() = SyncUseCase()
}

object BarcodeMatcherFactory {
    fun create() = BarcodeMatcher()
}
