package com.ralnenix.appkit.nativeui.model.domain

/**
 * A product as the native screens show it. A variant has the [parentId] of its master product;
 * a master product has a blank one. Written from its callers (mapping, tracking, screens).
 */
data class Product(
    val id: String,
    val sku: String,
    val title: String,
    val shortTitle: String,
    val brand: Brand?,
    val parentId: String,
    val url: String,
    val images: List<Image>,
    val price: Price,
    val availability: Availability,
    val flags: List<Flag.FlagType>,
    val individualDimensions: List<Dimension>,
    val fusedDimensions: List<Dimension>,
    val reviews: Reviews,
    val shortDescription: String,
    val paybackPoints: Int?,
    val breadcrumbs: List<String>,
    val shopTheLook: ShopTheLook? = null,
    val moreFromTheSeries: MoreFromTheSeries? = null,
    val queryName: String? = null,
    val isOriginProduct: Boolean = false,
    val isOptimisticFake: Boolean = false,
) {
    /** The master product's id; a master product is its own parent. */
    val safeParentId: String get() = parentId.ifBlank { id }

    val brandName: String? get() = brand?.name

    val rating: Rating? get() = reviews.rating

    data class Brand(
        val name: String,
        val description: String?,
    )
}

/** The products of a look, shown with its [image]. */
data class ShopTheLook(
    val image: Image?,
    val articles: List<Product>,
)

/** Other products of the same series. */
data class MoreFromTheSeries(
    val articles: List<Product>,
)

/** The single colour dimension of these dimensions, if there is exactly one. */
fun List<Dimension>.singleColorDimension(): Dimension? = singleOrNull { it.type == DimensionType.COLOR }

/** The single default (size) dimension of these dimensions, if there is exactly one. */
fun List<Dimension>.singleDefaultDimension(): Dimension? = singleOrNull { it.type == DimensionType.DEFAULT }
