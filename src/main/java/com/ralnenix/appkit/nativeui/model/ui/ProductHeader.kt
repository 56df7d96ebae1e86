/*
 * Models the product header block as a loading state that wraps the title, brand, optional sharing
 * link and wishlist data. It also carries a serializable Config object.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

data class ProductHeader(
    override val state: LoadingComponent.State<ProductHeader.Content>
): ProductDetailComponent, LoadingComponent<ProductHeader.Content> {
    override val config: ProductDetailComponentConfig = Config

    /**
     * No SerialName is set here, so kotlinx.serialization uses this object's fully qualified class
     * name, unlike the Config in ProductGallery.
     */
    @Serializable
    data object Config: ProductDetailComponentConfig

    data class Content(
        val title: String,
        val brandName: String?,
        val sharingData: SharingData?,
        val isWishlisted: Boolean,
        val productIdForWishlisting: String,
        val productId: String
    )

    data class SharingData(
        val url: String
    )
}
