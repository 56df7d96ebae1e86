package com.ralnenix.blossom.brafittingguide.api

import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The bra-fitting API at the configured URL: its sizes and categories, and a selection's recommendation. */
interface BraFittingGuideApi {
    @GET
    suspend fun getConfig(@Url url: String): BfgConfig

    @GET
    suspend fun getRecommendation(
        @Url url: String,
        @Query("category") category: String,
        @Query("underbust") underBustSize: String,
        @Query("cup") cupSize: String,
        @Query("underbustFit") underBustFit: String,
        @Query("cupFit") cupFit: String,
    ): BraFittingRecommendation
}
