/*
 * The product's delivery availability, shown as a loading component; its config takes no settings.
 */
package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether and how soon the product can be delivered. */
data class ProductAvailability(
    override val state: LoadingComponent.State<ProductAvailability.Content>,
) : ProductDetailComponent, LoadingComponent<ProductAvailability.Content> {
    /**
     * This is declared in the body rather than the constructor, so it always holds Config and
     * stays out of equals, hashCode and copy.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("ProductAvailability")
    data object Config : ProductDetailComponentConfig

    data class Content(val availability: Availability)
}
