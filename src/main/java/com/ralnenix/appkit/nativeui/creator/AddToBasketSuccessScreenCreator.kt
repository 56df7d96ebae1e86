/*
 * Turns a product into the add-to-basket success sheet's added-product content. createScreen
 * passes the product flow, the sheet's configs and this creator to collectComponents inside a
 * channelFlow. Product.toAddedProductLens narrows a product to a ProductLens, and
 * toAddedProductContent turns that lens into finished content.
 */
package com.ralnenix.appkit.nativeui.creator

import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** Builds the add-to-basket success sheet from the added product (JsonLambda cases 26 and 27). */
internal class AddToBasketSuccessScreenCreator(
    val recommendationsRepository: RecommendationsRepositoryImpl,
) {
    /** The fields of the product that the success screen reads. */
    data class ProductLens(
        val id: String,
        val shortTitle: String,
        val brandName: String?,
        val fusedDimensions: List<Dimension>,
        val individualDimensions: List<Dimension>,
        val price: Price,
        val images: List<Image>,
    )

    fun createScreen(
        products: Flow<Operation<Product>>,
        configs: ComponentConfigs<AddToBasketSuccessComponentConfig>,
    ): Flow<Result<AddToBasketSuccessScreen>> = channelFlow {
        collectComponents(products, this@AddToBasketSuccessScreenCreator, configs)
    }
}

/**
 * ProductLens is a data class, so two products that differ only outside these fields give equal
 * lenses; the brand contributes only its name.
 */
internal fun Product.toAddedProductLens() = AddToBasketSuccessScreenCreator.ProductLens(
    id,
    shortTitle,
    brand?.name,
    fusedDimensions,
    individualDimensions,
    price,
    images,
)

internal fun AddToBasketSuccessScreenCreator.ProductLens.toAddedProductContent(): LoadingComponent.State<AddedProduct.Content> {
    // For each fused dimension, keeps the value that leads to this very product (productId equal
    // to id); dimensions without one are dropped. E.g. "Größe" with S→"1", M→"2" and id "2" gives
    // ("Größe", "M").
    val selectedValues = fusedDimensions.mapNotNull { dimension ->
        dimension.values.firstOrNull { it.productId == id }?.let { value ->
            AddedProduct.Content.SelectedDimensionValue(dimension.name, value.text)
        }
    }
    // Without images, a placeholder Image is used whose url and thumbnail are the same text.
    val image = images.firstOrNull() ?: Image("no image provided", "no image provided")
    // Always Done, since the lens already holds everything.
    return LoadingComponent.State.Done(
        AddedProduct.Content(id, brandName, shortTitle, selectedValues, price, image)
    )
}
