package com.ralnenix.blossom.storefinder.data

import retrofit2.http.GET
import retrofit2.http.Url

/** The shop-finder API: the stores of the shop at the configured URL. */
interface StoreFinderApi {
    @GET
    suspend fun getStores(@Url url: String): StoresModel
}
