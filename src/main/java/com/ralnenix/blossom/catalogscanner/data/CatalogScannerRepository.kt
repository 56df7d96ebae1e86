/*
 * Passes catalog and image database requests straight to the network data source and returns its
 * Either results as they are.
 */
package com.ralnenix.blossom.catalogscanner.data

import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogScannerNetworkDataSource

internal class CatalogScannerRepository(
    private val networkDataSource: CatalogScannerNetworkDataSource,
) {

    suspend fun getCatalogs() = networkDataSource.getCatalogs()

    suspend fun getImageDatabase(imagesUrl: String) = networkDataSource.getImageDatabase(imagesUrl)

}
