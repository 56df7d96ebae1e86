package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The product just put into the basket, with the dimension values it was chosen in. */
data class AddedProduct(
    override val state: LoadingComponent.State<AddedProduct.Content>,
) : LoadingComponent<AddedProduct.Content> {
    val config: AddToBasketSuccessComponentConfig = Config

    @Serializable
    @SerialName("AddedProduct")
    data object Config : AddToBasketSuccessComponentConfig

    data class Content(
        val sku: String,
        val brandName: String?,
        val name: String,
        val selectedDimensions: List<SelectedDimensionValue>,
        val price: Price,
        val image: Image,
    ) {
        /** The [value] chosen in the [dimension] (e.g. "Größe" to "S"). */
        data class SelectedDimensionValue(val dimension: String, val value: String)
    }
}
