/*
 * Models the four kinds of deal a campaign can hold. kotlinx.serialization picks the subclass from
 * the "type" value: code, product, promo or voucher. The shared abstract properties let callers
 * show any deal's image, call to action and legal texts without knowing its kind. Fields of one
 * kind only, such as code, additionalInfo or badge, need a check of the subclass first.
 */
package com.ralnenix.appkit.deals.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One deal of a campaign, named by its "type"; [url] is where selecting it leads. */
@Serializable
sealed class Deal {
    abstract val _id: String
    abstract val url: String
    abstract val image: Asset.Image
    abstract val ctaText: Asset.Text
    /**
     * Optional in every subclass and null when the JSON omits it; legalHeader works the same way.
     */
    abstract val legalText: Asset.Text?
    abstract val legalHeader: Asset.Text?

    /** A [code] to copy and use at the checkout. */
    @Serializable
    @SerialName("code")
    data class Code(
        @SerialName("id") override val _id: String,
        val code: String,
        override val url: String,
        override val image: Asset.Image,
        override val ctaText: Asset.Text,
        val additionalInfo: Asset.Text? = null,
        override val legalText: Asset.Text? = null,
        override val legalHeader: Asset.Text? = null,
    ) : Deal()

    /**
     * Product and Voucher may carry a badge text; neither has a code to copy.
     */
    @Serializable
    @SerialName("product")
    data class Product(
        @SerialName("id") override val _id: String,
        override val url: String,
        override val image: Asset.Image,
        override val ctaText: Asset.Text,
        val badge: Asset.Text? = null,
        override val legalText: Asset.Text? = null,
        override val legalHeader: Asset.Text? = null,
    ) : Deal()

    /**
     * Carries only the shared fields.
     */
    @Serializable
    @SerialName("promo")
    data class Promo(
        @SerialName("id") override val _id: String,
        override val url: String,
        override val image: Asset.Image,
        override val ctaText: Asset.Text,
        override val legalText: Asset.Text? = null,
        override val legalHeader: Asset.Text? = null,
    ) : Deal()

    @Serializable
    @SerialName("voucher")
    data class Voucher(
        @SerialName("id") override val _id: String,
        override val url: String,
        override val image: Asset.Image,
        override val ctaText: Asset.Text,
        val badge: Asset.Text? = null,
        override val legalText: Asset.Text? = null,
        override val legalHeader: Asset.Text? = null,
    ) : Deal()
}
