/*
 * Turns a flow of products into the dimension-picker state. Each product is narrowed to a
 * ProductLens, and repeats are dropped. The lens is then switched to the content flow from
 * toContent, such as loadProductDimensions. That content is kept only when it offers more than one
 * variant, and it is wrapped in a Done state.
 */
package com.ralnenix.appkit.nativeui.creator.productdetail

import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.isProductOnWishlist
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.singleDefaultDimension
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions.ProductDimension
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The fields of the product that shape its dimensions. */
data class ProductLens(
    val id: String,
    val parentId: String,
    val individualDimensions: List<Dimension>,
    val fusedDimensions: List<Dimension>,
)

/**
 * Maps domain [Dimension] to UI [ProductDimension]
 */
fun toProductDimension(
    dimension: Dimension,
    lens: ProductLens
): ProductDimension {
    /**
     * Each choice becomes a link, and the link is selected when the choice's productId equals the
     * lens id, so the variant for the current product shows as chosen.
     */
    return ProductDimension(
        title = dimension.name,
        variants = dimension.values.map { choice ->
            ProductDimension.VariantLink(
                title = choice.text,
                sku = choice.productId,
                isSelected = choice.productId == lens.id,
                availability = choice.availability,
                price = choice.price
            )
        }
    )
}

/**
 * Creates the dimensions component. Voucher dimensions are always shown, other dimensions only
 * when there is more than one variant to choose from.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun createProductDimensions(
    products: Flow<Product>,
    toContent: (ProductLens) -> Flow<ProductDimensions.Content?>,
) = products
    .map {
        // Narrowing to these four fields lets distinctUntilChanged compare by data-class equality,
        // so product updates that change other fields neither restart toContent nor cancel its
        // flow.
        ProductLens(
            it.id,
            it.parentId,
            it.individualDimensions,
            it.fusedDimensions,
        )
    }
    .distinctUntilChanged()
    .flatMapLatest { lens -> toContent(lens) }
    .map { content ->
        val shown = when (content) {
            is ProductDimensions.NestedDimensions -> content.takeIf { nested ->
                nested.entries.flatMap { it.dimension.variants }.size > 1
            }
            is ProductDimensions.FlatDimension -> content.takeIf { it.dimension.variants.size > 1 }
            // Null content from toContent passes straight through as null.
            null -> null
        }
        // Only kept content becomes Done. A flat dimension with one variant emits null, while
        // nested entries with one variant each across two entries count 2 and are shown.
        shown?.let { LoadingComponent.State.Done(it) }
    }

/**
 * The product's single default (size) dimension with the product's wishlist state; a product
 * without one gets null, and no wishlist lookup is made.
 */
internal fun loadProductDimensions(
    wishlistRepository: WishlistRepositoryImpl,
    productLens: ProductLens,
): Flow<ProductDimensions.Content?> {
    val defaultDimension = productLens.fusedDimensions.singleDefaultDimension() ?: return flowOf(null)
    // Every wishlist emission rebuilds the flat dimension, and a result holding no value falls
    // back to false (not on wishlist).
    return wishlistRepository.isProductOnWishlist(productLens.id).map { result ->
        ProductDimensions.FlatDimension(
            toProductDimension(defaultDimension, productLens),
            result.getOrElse(false),
            productLens.id,
            productLens.parentId,
        )
    }
}
