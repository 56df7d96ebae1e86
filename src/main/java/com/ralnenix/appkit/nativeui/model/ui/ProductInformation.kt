/*
 * The product information section, a loading component. Its content needs a description, while
 * details, brand and legal information may be null, and its config object takes no settings.
 */
package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Information
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The product's description, details, brand and legally required information. */
data class ProductInformation(
    override val state: LoadingComponent.State<ProductInformation.Content>,
) : ProductDetailComponent, LoadingComponent<ProductInformation.Content> {
    /**
     * This sits in the class body, so it is always Config and is left out of the data class's
     * equals, hashCode and copy.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("ProductInformation")
    data object Config : ProductDetailComponentConfig

    data class Content(
        val description: Description,
        val details: Details?,
        val brandInfo: Brand?,
        val importantInformation: ImportantInformation?,
    )

    data class Description(
        val title: String,
        val description: String,
        val bulletPoints: List<String>,
        val meta: List<String>,
    )

    data class Details(val information: Information)

    data class Brand(val name: String, val brandInformation: String?)

    /** The information the law asks for, such as who distributes the product. */
    data class ImportantInformation(val segments: List<Segment>) {
        /**
         * This interface is sealed, so a when over segments must cover each case.
         * DistributingCompany is the only case declared here.
         */
        sealed interface Segment

        data class DistributingCompany(val title: String, val description: String) : Segment
    }
}
