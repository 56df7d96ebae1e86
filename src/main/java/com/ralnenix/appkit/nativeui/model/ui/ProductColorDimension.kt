package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The product's colours as tiles, the current one [Content.colorName] selected. */
data class ProductColorDimension(
    override val state: LoadingComponent.State<ProductColorDimension.Content>,
) : ProductDetailComponent, LoadingComponent<ProductColorDimension.Content> {
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("ProductColorDimension")
    data object Config : ProductDetailComponentConfig

    data class Content(
        val colorName: String,
        val colors: List<ColorLink>,
    )

    /** A colour and the variant [productId] it leads to, shown by its [preview] image. */
    data class ColorLink(
        val colorName: String,
        val productId: String,
        val preview: Preview?,
        val availability: Availability,
        val isSelected: Boolean,
    ) {
        sealed interface Preview {
            val url: String

            data class Thumbnail(override val url: String) : Preview
        }
    }
}
