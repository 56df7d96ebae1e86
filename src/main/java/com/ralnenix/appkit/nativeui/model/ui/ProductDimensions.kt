package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The product's variants to choose from, by dimension (size, cup, ...). */
data class ProductDimensions(
    override val state: LoadingComponent.State<ProductDimensions.Content>,
    override val config: Config,
) : ProductDetailComponent, LoadingComponent<ProductDimensions.Content> {
    @Serializable
    @SerialName("ProductDimensions")
    data object Config : ProductDetailComponentConfig

    sealed interface Content

    /** One dimension, the variant [sku] of the product [parentSku] being chosen in it. */
    data class FlatDimension(
        val dimension: ProductDimension,
        val isCurrentlySelected: Boolean,
        val sku: String,
        val parentSku: String,
    ) : Content

    /** Dimensions whose choices depend on each other, one [Entry] each. */
    data class NestedDimensions(val entries: List<Entry>) : Content {
        data class Entry(val dimension: ProductDimension)
    }

    /** A dimension [title] with the [variants] that its values lead to. */
    data class ProductDimension(
        val title: String,
        val variants: List<VariantLink>,
    ) {
        data class VariantLink(
            val title: String,
            val sku: String,
            val price: Price,
            val availability: Availability,
            val isSelected: Boolean,
        )
    }
}
