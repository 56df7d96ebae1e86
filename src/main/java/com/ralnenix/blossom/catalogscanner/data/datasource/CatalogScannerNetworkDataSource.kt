/*
 * Fetches the catalog list and the image database through the session's Retrofit API and wraps
 * each outcome in Either. An empty endpoint fails at once with an UnexpectedException, and any
 * error thrown during the call, HTTP failures included, is mapped with toOGKitError. The catalog
 * endpoint comes from the current configuration, while the caller supplies the image database URL.
 */
package com.ralnenix.blossom.catalogscanner.data.datasource

import com.ralnenix.blossom.catalogscanner.CatalogScannerFeatureConfiguration
import com.ralnenix.blossom.catalogscanner.model.Catalogs
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.flow.StateFlow

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

internal class CatalogScannerNetworkDataSource(
    private val catalogScannerConfig: StateFlow<CatalogScannerFeatureConfiguration>,
    private val sessionRepository: SessionRepository,
) {

    suspend fun getCatalogs(): Either<Catalogs> = with(catalogScannerConfig.value.catalogEndpoint) {
        if (this.isEmpty()) return Either.Error(OGKitError.UnexpectedException(IllegalStateException("Wrong endpoint")))
        try {
            Either.Success(
                sessionRepository.getApi<CatalogApi>().getCatalogs(this)
            )
        } catch (e: Throwable) {
            Either.Error(e.toOGKitError())
        }
    }

    suspend fun getImageDatabase(endpoint: String): Either<ByteArray?> = with(endpoint) {
        if (this.isEmpty()) return Either.Error(OGKitError.UnexpectedException(IllegalStateException("Wrong endpoint")))
        try {
            val response: Response<ResponseBody> = sessionRepository.getApi<CatalogApi>().getImageDB(this)
            // An HTTP error status becomes an Error, as the catalogs' request throws for one.
            if (!response.isSuccessful) throw HttpException(response)
            response.body()?.source()?.inputStream()?.use {
                // The buffer starts at the larger of the default buffer size and the bytes
                // available now, e.g. 8192 when nothing is buffered yet, and grows as copyTo
                // writes more.
                val byteArrayOutputStream = ByteArrayOutputStream(
                    maxOf(DEFAULT_BUFFER_SIZE, it.available())
                )

                it.copyTo(
                    out = byteArrayOutputStream,
                )

                // Returning from inside use closes the stream before the bytes leave the method.
                return Either.Success(byteArrayOutputStream.toByteArray())
            }
            // A successful answer without a body is a Success with null, not an Error.
            Either.Success(null)
        } catch (e: Throwable) {
            Either.Error(e.toOGKitError())
        }
    }

}
