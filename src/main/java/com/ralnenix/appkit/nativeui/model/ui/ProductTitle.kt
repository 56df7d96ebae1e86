/*
 * Models the product page's title component, whose loaded content is just the title text.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

/** The product's title on the page. */
data class ProductTitle(
    override val state: LoadingComponent.State<ProductTitle.Content>
) : ProductDetailComponent, LoadingComponent<ProductTitle.Content> {
    /**
     * Not a constructor parameter, so every title shares the single, settings-free Config object.
     */
    override val config: ProductDetailComponentConfig = Config

    data class Content(val title: String)

    @Serializable
    data object Config : ProductDetailComponentConfig
}
