/*
 * Turns the Lascana GraphQL product data into the domain Product. The detail overload builds one
 * dimension per variant label, plus one fused dimension, and shares the price, availability and
 * review conversions with the minimal overload. Shop-the-look and more-from-the-series articles go
 * through the minimal overload, which gives every detail-only field an empty or unknown default.
 * The class holds no state, so its methods can be called in any order.
 */
package com.ralnenix.appkit.nativeui.api.lascana

import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.AvailabilityFields
import com.ralnenix.appkit.nativeui.lascana.fragment.CompletePrice
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingData
import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.DimensionType
import com.ralnenix.appkit.nativeui.model.domain.Flag
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.MoreFromTheSeries
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.Rating
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.domain.Reviews
import com.ralnenix.appkit.nativeui.model.domain.ShopTheLook
import kotlin.math.roundToInt

/**
 * Maps the Lascana GraphQL types to the native domain model. Written from its callers
 * (LascanaNativeApiImpl, the dimension comparators and the Koin lambdas that read its types).
 */
internal class ModelMapping {

    /** One value of one variant label, e.g. ("Farbe", "schwarz"). */
    data class VariantLabelValue(val label: String, val value: String)

    fun toProduct(product: ProductDetailQuery.Product, queryName: String? = null): Product {
        /**
         * Value i of a variant belongs to label i, and a variant with fewer values is left out of
         * the later labels. distinctBy keeps the first variant seen for each text, so that
         * variant's id, availability and price stand for it. Example: labels Farbe, Größe and
         * variants (schwarz, S), (schwarz, M), (rot, S) give Farbe = schwarz from the first
         * variant plus rot, and Größe = S from the first variant plus M.
         */
        val individualDimensions = product.variantLabels.mapIndexed { index, label ->
            Dimension(
                name = label,
                type = dimensionType(label),
                values = product.variants
                    .mapNotNull { variant ->
                        variant.variantInfo.variantValues.getOrNull(index)?.let { VariantLabelValue(label, it) to variant }
                    }
                    .distinctBy { (labelValue, _) -> labelValue.value }
                    .map { (labelValue, variant) -> variant.toDimensionValue(labelValue.value) }
                    .sortedWith(DimensionValueComparator.INSTANCE),
            )
        }
        // All labels in one dimension: one value per variant, its values joined.
        val fusedDimensions = if (product.variantLabels.size <= 1) {
            // With no labels both lists are empty; with one label, fusing would give the same
            // dimension, so the individual list is reused.
            individualDimensions
        } else {
            // Every variant gives one value here, with no duplicates removed and no sorting, and
            // the type stays DEFAULT even if a label is a colour. Example: a variant with values
            // schwarz, M gives "schwarz / M" under "Farbe / Größe".
            listOf(
                Dimension(
                    name = product.variantLabels.joinToString(" / "),
                    type = DimensionType.DEFAULT,
                    values = product.variants.map { variant ->
                        variant.toDimensionValue(variant.variantInfo.variantValues.joinToString(" / "))
                    },
                ),
            )
        }
        /**
         * A missing sku falls back to the id. Flag types are matched to FlagType entries by name
         * ignoring case, and an unmatched type is dropped. Payback points round to the nearest
         * whole number with halves going up, e.g. 12.5 gives 13.
         */
        return Product(
            id = product.id,
            sku = product.sku ?: product.id,
            title = product.title,
            shortTitle = product.title,
            brand = product.manufacturer?.let { Product.Brand(it.title, it.shortdesc) },
            parentId = product.parentId,
            url = product.seo.url,
            images = product.imageGallery.images.map { Image(it.image, it.icon) },
            price = product.completePrice.toPrice(),
            availability = product.availabilityFields.toAvailability(),
            flags = product.flags
                .sortedWith(DimensionValueComparator(1))
                .mapNotNull { flag -> Flag.FlagType.entries.firstOrNull { it.name.equals(flag.type, ignoreCase = true) } },
            individualDimensions = individualDimensions,
            fusedDimensions = fusedDimensions,
            reviews = getReviews(product.ratingData),
            shortDescription = product.shortDescription,
            paybackPoints = product.paybackPoints.roundToInt(),
            breadcrumbs = product.breadcrumb,
            shopTheLook = product.shopTheLook?.let { look ->
                ShopTheLook(look.mainImagePath?.let { Image(it, null) }, look.articles.map { toProduct(it.minimalProduct) })
            },
            moreFromTheSeries = product.moreFromSeries?.let { series ->
                MoreFromTheSeries(series.articles.map { toProduct(it.article.minimalProduct) })
            },
            queryName = queryName,
        )
    }

    /**
     * The url and short description are empty, availability is UNKNOWN with quantity 0, and there
     * are no dimensions, flags, rating or image icons, so these products offer no variant choice.
     */
    fun toProduct(product: MinimalProduct): Product = Product(
        id = product.id,
        sku = product.sku ?: product.id,
        title = product.title,
        shortTitle = product.title,
        brand = product.manufacturer?.let { Product.Brand(it.title, null) },
        parentId = product.parentId,
        url = "",
        images = product.imageGallery.images.map { Image(it.image, null) },
        price = product.completePrice.toPrice(),
        availability = Availability(Availability.State.UNKNOWN, 0),
        flags = emptyList(),
        individualDimensions = emptyList(),
        fusedDimensions = emptyList(),
        reviews = Reviews(null, emptyList()),
        shortDescription = "",
        paybackPoints = null,
        breadcrumbs = emptyList(),
    )

    /** The reviews, newest first; no rating while nobody has rated the product. */
    fun getReviews(ratingData: RatingData): Reviews = Reviews(
        rating = ratingData.rating.takeIf { it.count > 0 }?.let { rating ->
            Rating(
                averageRating = rating.rating.toFloat(),
                count = rating.count,
                ratingDistribution = ratingData.reviews.groupingBy { it.rating }.eachCount(),
            )
        },
        reviews = ratingData.reviews
            .map { Review(it.rating, it.text, it.title, it.reviewer?.firstName, it.createAt) }
            .sortedByDescending { it.dateTime },
    )

    /**
     * The caller supplies the text (one label's value or all values joined); the id, availability
     * and price are the variant's own, not the parent's.
     */
    private fun ProductDetailQuery.Variant.toDimensionValue(text: String) = Dimension.Value(
        text = text,
        productId = id,
        availability = variantInfo.availabilityFields.toAvailability(),
        price = variantInfo.completePrice.toPrice(),
    )

    /**
     * Compared ignoring case, so "FARBE" or "color" give COLOR; any other label, such as "Colour",
     * is DEFAULT.
     */
    private fun dimensionType(label: String) =
        if (label.equals("Farbe", ignoreCase = true) || label.equals("Color", ignoreCase = true)) {
            DimensionType.COLOR
        } else {
            DimensionType.DEFAULT
        }

    /** Prices come as decimal amounts and are kept in cents. */
    private fun CompletePrice.toPrice() = Price(
        currency = price.priceFields.currency.name,
        value = (price.priceFields.price * 100).roundToInt(),
        oldValue = listPrice?.priceFields?.price?.let { (it * 100).roundToInt() },
    )

    /** A stock status of -1 marks a product that is sold out for good. */
    private fun AvailabilityFields.toAvailability() = Availability(
        state = when {
            // Checked first, so -1 wins even with stock left: stock 5 with status -1 is
            // permanently out of stock.
            stock.stockStatus == -1 -> Availability.State.PERMANENTLY_OUT_OF_STOCK
            // Covers any other status, e.g. stock 0 with status 1.
            stock.stock <= 0 -> Availability.State.TEMPORARILY_OUT_OF_STOCK
            // Status 1 means low stock only when stock is above zero.
            stock.stockStatus == 1 -> Availability.State.LOW_STOCK
            else -> Availability.State.IN_STOCK
        },
        quantity = stock.stock.toInt(),
        message = deliveryInformation,
        notifyMeUrl = flyouts.reminder,
    )
}
