/*
 * Hands out the Retrofit instance bound in the Koin scope that baseUrlScope returns for the base
 * URL the state flow holds at call time.
 */
package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit

class RetrofitProvider constructor(
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val okHttpClientProvider: OkHttpClientProvider
) : KoinComponent {
    suspend fun getRetrofit(): Retrofit = baseUrlScope(getKoin(), baseUrl.value).get<Retrofit>()

}
