/*
 * Declares the Retrofit calls for the catalog list and the image database, each given a full URL;
 * the database download is streamed.
 */
package com.ralnenix.blossom.catalogscanner.data.datasource

import com.ralnenix.blossom.catalogscanner.model.Catalogs

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface CatalogApi {

    @GET
    suspend fun getCatalogs(@Url endPoint: String): Catalogs

    @Streaming
    @GET
    suspend fun getImageDB(@Url endPoint: String): Response<ResponseBody>

}
