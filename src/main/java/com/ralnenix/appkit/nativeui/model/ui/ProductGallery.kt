/*
 * Models the product gallery block as a loading state that wraps Content. It also carries a Config
 * object that is serialized under the name ProductGallery.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class ProductGallery(
    override val state: LoadingComponent.State<ProductGallery.Content>
): ProductDetailComponent, LoadingComponent<ProductGallery.Content> {
    /**
     * Each instance returns the same singleton Config, whatever its state.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("ProductGallery")
    data object Config: ProductDetailComponentConfig

    data class Content(
        val images: List<Any>,
        val flags: List<Any>,
        val isWishlisted: Boolean,
        val productIdForWishlisting: String
    )
}
