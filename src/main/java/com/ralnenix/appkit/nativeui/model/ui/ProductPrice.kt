package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Price

/** The product's price, with the conditions link of its [config]. */
data class ProductPrice(
    override val state: LoadingComponent.State<ProductPrice.Content>,
    override val config: ProductPriceConfig,
) : ProductDetailComponent, LoadingComponent<ProductPrice.Content> {
    data class Content(val price: Price)
}
