package com.ralnenix.appkit.nativeui.api.lascana

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.http.NoOpCookiesBridge
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calls the configured REST backend with its headers and the cookies of the web views (the
 * customer's session), and decodes the JSON answer. Written from the wishlist and basket callers;
 * the ktor client that LascanaHttpClientProviderImpl builds is not on the class path, so OkHttp
 * carries the calls.
 */
open class LascanaRestApi(private val configProvider: OGNativeConfigProvider) {
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    protected suspend fun <T> call(method: String, path: String, decode: (Json, String) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                val config = configProvider.configState.value
                val url = config.restBackend.url.trimEnd('/') + path
                val cookies = (config.cookiesBridge ?: NoOpCookiesBridge).getCookies(url)
                    .entries.joinToString("; ") { (key, value) -> "$key=${value.replace("\"", "")}" }
                val request = Request.Builder()
                    .url(url)
                    .method(method, if (method == "GET" || method == "DELETE") null else "".toRequestBody())
                    .apply { config.restBackend.headers.forEach { (key, value) -> header(key, value) } }
                    .apply { if (cookies.isNotEmpty()) header("Cookie", cookies) }
                    .build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Result.Failure(IllegalStateException("$method $path failed: ${response.code}"))
                    } else {
                        Result.Success(decode(json, response.body!!.string()))
                    }
                }
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
}

/** The customer's wishlist on the REST backend. */
class LascanaWishlistApiImpl(configProvider: OGNativeConfigProvider) : LascanaRestApi(configProvider) {
    private fun decode(json: Json, body: String) =
        Wishlist(json.decodeFromString(WishlistResponse.serializer(), body).wishlistItems.map { it.articleId })

    suspend fun getWishlist(): Result<Wishlist> = call("GET", "/wishlist", ::decode)

    suspend fun addToWishlist(id: String): Result<Wishlist> = call("POST", "/wishlist/$id", ::decode)

    suspend fun removeFromWishlist(id: String): Result<Wishlist> = call("DELETE", "/wishlist/$id", ::decode)
}

/** The customer's basket on the REST backend; a voucher is added like a product, with its code. */
class LascanaBasketApiImpl(configProvider: OGNativeConfigProvider) : LascanaRestApi(configProvider) {
    @Serializable
    internal data class BasketResponse(val basketItems: List<WishlistResponse.WishlistItem>, val itemCount: Int)

    private fun decode(json: Json, body: String) =
        json.decodeFromString(BasketResponse.serializer(), body).let { Basket(it.basketItems.map { item -> item.articleId }, it.itemCount) }

    suspend fun getBasket(): Result<Basket> = call("GET", "/basket", ::decode)

    suspend fun addToBasket(id: String, voucherCode: String?): Result<Basket> =
        call("POST", "/basket/$id" + (voucherCode?.let { "?voucherCode=$it" } ?: ""), ::decode)
}
