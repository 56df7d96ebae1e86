package com.ralnenix.blossom.assortment.api

import kotlinx.coroutines.flow.Flow

/** A source of assortment entries; the repository shows those of all contributors, by ascending [position]. */
interface AssortmentContributor {
    val position: Int

    val entries: Flow<List<ApiAssortmentEntry>>
}
