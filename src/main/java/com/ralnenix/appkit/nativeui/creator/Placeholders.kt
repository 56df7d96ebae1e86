/*
 * Holds fixed sample contents for product and add-to-basket components, such as the added-product
 * content shown while that component is loading. The entries are built from a few shared values
 * (price, rating, colorNames and availability), so placeholders that show the same thing agree.
 * Kotlin initializes object properties in declaration order, so those shared values must stay
 * above the properties that read them; otherwise they would still be null when read.
 */
package com.ralnenix.appkit.nativeui.creator

import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Information
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.domain.Rating
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.appkit.nativeui.model.ui.ProductAvailability
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.appkit.nativeui.model.ui.ProductInformation
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews

/**
 * The counts and amounts below are literal sample values, so the magic-number check is suppressed
 * for the whole object.
 */
@Suppress("MagicNumber")
object Placeholders {
    /**
     * Reused by productPrice, the size variant, recommendedProduct and addedProduct.
     */
    val price = Price("EUR", 1000, null)
    /**
     * Reused by productRating and productReviews.
     */
    val rating = Rating(4.5f, 100, emptyMap())
    /**
     * Seven names give seven color links; the first, lavender, is the selected color in
     * productColorDimension and the color value in addedProduct.
     */
    val colorNames = listOf("lavender", "blue", "green", "red", "yellow", "black", "white")
    /**
     * The third argument is 20 characters of filler text. This availability is shared by every
     * color link, the size variant and productAvailability.
     */
    val availability = Availability(Availability.State.IN_STOCK, 100, "A".repeat(20), null)

    val productHeader: ProductHeader.Content = ProductHeader.Content(
        "Product title",
        "Examplebrand",
        null,
        false,
        "123456",
        "123456",
    )
    /**
     * Five gallery images, all built from empty strings.
     */
    val productGallery: ProductGallery.Content = ProductGallery.Content(
        (1..5).map { Image("", "") },
        emptyList(),
        false,
        "123456",
    )
    val productColorDimension: ProductColorDimension.Content = run {
        val color = colorNames.first()

        ProductColorDimension.Content(
            colorName = color,
            colors = colorNames.map {
                // isSelected is true only for the first name, and colorNames holds no duplicates,
                // so exactly one link is selected.
                ProductColorDimension.ColorLink(
                    colorName = it,
                    productId = "123456",
                    preview = ProductColorDimension.ColorLink.Preview.Thumbnail(""),
                    availability = availability,
                    isSelected = it == colorNames.first()
                )
            }
        )
    }

    val productRating: ProductRating.Content = ProductRating.Content(
        rating = rating,
        allReviewsUrl = "",
    )

    val productPrice: ProductPrice.Content = ProductPrice.Content(price)
    val productAvailability: ProductAvailability.Content = ProductAvailability.Content(availability)
    val productDimensions: ProductDimensions.FlatDimension = run {
        // A single size variant, S, marked as selected; addedProduct reports the same size.
        val dimension = ProductDimensions.ProductDimension(
            title = "Größe",
            variants = listOf(
                ProductDimensions.ProductDimension.VariantLink(
                    title = "S",
                    sku = "123456",
                    price = price,
                    availability = availability,
                    isSelected = true
                )
            )
        )
        ProductDimensions.FlatDimension(
            dimension = dimension,
            isCurrentlySelected = false,
            sku = "123456",
            parentSku = ""
        )
    }
    /**
     * The important-information segment is filler: a 10-character title and three 20-character
     * lines joined by newlines, 62 characters in all.
     */
    val productInformation: ProductInformation.Content = ProductInformation.Content(
        description = ProductInformation.Description(
            title = "123456",
            description = "",
            bulletPoints = listOf(),
            meta = listOf()
        ),
        details = ProductInformation.Details(
            information = Information.AttributesTable(
                attributes = listOf()
            )
        ),
        brandInfo = ProductInformation.Brand(name = "Examplebrand", brandInformation = null),
        importantInformation = ProductInformation.ImportantInformation(
            segments = listOf(
                ProductInformation.ImportantInformation.DistributingCompany(
                    title = run { "A".repeat(10) }, description = List(3) { "A".repeat(20) }.joinToString("\n")
                ))
        ),
    )
    /**
     * Two identical five-star reviews, each with 200 characters of text.
     */
    val productReviews: ProductReviews.Content.Reviews = ProductReviews.Content.Reviews(
        ratingCount = 100,
        rating = rating,
        reviews = List(2) { Review(rating = 5, text = "A".repeat(200), title = null, reviewerName = null, dateTime = null) },
        reviewsLink = "",
    )
    val recommendedProduct = ProductRecommendations.RecommendedProduct(
        productId = "123456",
        secondaryId = "789012",
        title = "Product title",
        brandName = "Examplebrand",
        price = price,
        image = Image("", ""),
        isWishlisted = false,
    )
    /**
     * Six references to the same recommendedProduct fill the list.
     */
    val productRecommendations: ProductRecommendations.Content = ProductRecommendations.Content(
        products = List(6) { recommendedProduct },
        image = null,
        trackingId = "",
    )
    /**
     * Differs from productRecommendations only in having an image.
     */
    val shopTheLookRecommendations = productRecommendations.copy(image = Image("", null))
    val addedProduct: AddedProduct.Content = run {
        val color = colorNames.first()
        // Selected dimensions pair Farbe with the first color and Größe with S, matching
        // productColorDimension and productDimensions.
        AddedProduct.Content(
            sku = "123456",
            brandName = "Examplebrand",
            name = "Product title",
            selectedDimensions = listOf(
                AddedProduct.Content.SelectedDimensionValue(dimension = "Farbe", value = color),
                AddedProduct.Content.SelectedDimensionValue(dimension = "Größe", value = "S")
            ),
            price = price,
            image = Image("", "")
        )
    }
}
