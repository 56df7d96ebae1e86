package com.ralnenix.appkit.nativeui.api.dynamicyield

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.nativeui.ProductIdsFromUrlParser
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.isProductOnWishlist
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.tracking.NativeTrackingProviderImpl
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldEvent
import com.ralnenix.appkit.tracking.services.dynamicyield.Type
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSource
import com.ralnenix.appkit.tracking.services.dynamicyield.api.response.Choice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Asks Dynamic Yield, through the tracking's Dynamic Yield network source, for the choices of a
 * product page, and turns a recommendations choice's slots into carousel tiles: the product id
 * parsed from each slot's product URL, its wishlist state, name, brand and image.
 */
internal class DynamicYieldRepositoryImpl(
    private val dataSource: DynamicYieldNetworkDataSource,
    private val wishlistRepository: WishlistRepositoryImpl,
    private val nativeTrackingProvider: NativeTrackingProviderImpl,
    private val productIdsFromUrlParser: ProductIdsFromUrlParser,
) : DynamicYieldRepository {
    override suspend fun chooseVariations(
        sku: String,
        selectorNames: List<String>,
        selectorGroups: List<String>,
    ): Result<List<Choice>> = try {
        Result.Success(
            dataSource.chooseVariations(
                DynamicYieldEvent.PageView(type = Type.PRODUCT, location = "app://productDetail/$sku", data = listOf(sku)),
                selectorNames,
                selectorGroups,
            )
        )
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }

    override fun getRecommendations(
        choices: List<Choice>,
        config: DynamicYieldRecommendations.Config,
    ): Flow<Result<ProductRecommendations.Content>> {
        val choice = choices.filterIsInstance<Choice.RecommendationsChoice>().firstOrNull()
            ?: return flowOf(Result.Failure(IllegalArgumentException("Dynamic Yield chose no recommendations.")))
        // A recommendations variation's payload lists its products as slots with the requested
        // product data (brand, name, image_url, price, url).
        val slots = choice.variations.flatMap { variation ->
            variation.jsonObject["payload"]?.jsonObject?.get("data")?.jsonObject?.get("slots")?.jsonArray.orEmpty()
        }.map { it.jsonObject }
        val tiles = slots.mapNotNull { slot -> slot.toTile() }.take(config.maxEntries).map { (productId, tile) ->
            wishlistRepository.isProductOnWishlist(productId).map { tile.copy(isWishlisted = it.getOrElse(false)) }
        }
        val products = if (tiles.isEmpty()) flowOf(emptyList()) else combine(tiles) { it.toList() }
        return products.map { Result.Success(ProductRecommendations.Content(it, null, choice.name)) }
    }

    /** The slot's product as a tile, with its product id from the product URL; null if it has none. */
    private fun JsonObject.toTile(): Pair<String, ProductRecommendations.RecommendedProduct>? {
        val data = this["productData"]?.jsonObject ?: return null
        val url = data["url"]?.jsonPrimitive?.content ?: return null
        val ids = productIdsFromUrlParser.parse(url) ?: return null
        return ids.productId to ProductRecommendations.RecommendedProduct(
            productId = ids.productId,
            secondaryId = ids.variantId,
            title = data["name"]?.jsonPrimitive?.content.orEmpty(),
            brandName = data["brand"]?.jsonPrimitive?.content,
            price = null,
            image = Image(data["image_url"]?.jsonPrimitive?.content.orEmpty(), null),
            isWishlisted = false,
        )
    }
}
