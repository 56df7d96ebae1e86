package com.ralnenix.blossom.assortment.api

import kotlinx.coroutines.flow.flow

/** The assortment API's entries, asked anew for each collection; a failure reaches the collector. */
class RemoteAssortmentContributor(private val dataSource: AssortmentRemoteDataSource) : AssortmentContributor {
    override val position = 1

    override val entries = flow { emit(dataSource.getAssortment()) }
}
