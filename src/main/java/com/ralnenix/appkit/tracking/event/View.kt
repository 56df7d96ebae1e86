/*
 * Defines the closed set of view-tracking events: full-screen page views, overlays such as
 * permission dialogs, and two product-detail events. Each event turns itself into a key/value map
 * through describe(). The map starts from a base map from describeEvent() or describe(this), then
 * the event's own fields are added with Map plus, so on a shared key the event's value wins.
 * BraFittingGuideStep and the two product-detail data classes are the only types with per-instance
 * values; the rest are data objects fixed by constructor arguments. Every type is @Serializable,
 * so the sealed-class serializer picks the subtype by its serial name.
 */
package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class View : OGEvent {
    /**
     * Each overlay object fixes three strings in its constructor; only scenario may be null.
     */
    @Serializable
    sealed class Overlay(val category: String, val detail: String, val scenario: String?) : View() {
        /**
         * Describes as category "Push", detail "PushOptIn", scenario "ScreenViews"; every Push
         * overlay below uses the same category and differs in detail and scenario.
         */
        @Serializable
        public data object PushSystemDialogScreenViews :
            Overlay("Push", "PushOptIn", "ScreenViews")

        @Serializable
        public data object PushSystemDialogOnboarding :
            Overlay("Push", "PushOptIn", "Onboarding")

        @Serializable
        public data object PushSystemDialogOrderConfirmation :
            Overlay("Push", "PushOptIn", "OrderConfirmation")

        @Serializable
        public data object PushSystemDialogPromotionWebBridge :
            Overlay("Push", "PushOptIn", "PromotionWebBridge")

        /**
         * Shares scenario "PromotionWebBridge" with PushSystemDialogPromotionWebBridge, so detail
         * "PushInfoLayer" versus "PushOptIn" is the only value separating the two in describe().
         */
        @Serializable
        public data object PushPromotionLayerPromotionWebBridge :
            Overlay("Push", "PushInfoLayer", "PromotionWebBridge")

        @Serializable
        public data object PushPromotionLayerScreenViews :
            Overlay("Push", "PushInfoLayer", "ScreenViews")

        @Serializable
        public data object PushPromotionLayerOnboarding :
            Overlay("Push", "PushInfoLayer", "Onboarding")

        @Serializable
        public data object PushPromotionLayerOrderConfirmation :
            Overlay("Push", "PushInfoLayer", "OrderConfirmation")

        @Serializable
        public data object PushSystemDialogAccount :
            Overlay("Push", "PushOptIn", "Account")

        /**
         * Reports the same category and detail pair as the PushSystemDialog objects, so scenario
         * "OverviewCTA" alone distinguishes it.
         */
        @Serializable
        public data object SystemPermissionPushOverviewCTA :
            Overlay("Push", "PushOptIn", "OverviewCTA")

        @Serializable
        public data object SystemPermissionPushFirstLoadExperiment :
            Overlay("Push", "PushOptIn", "FirstLoadExperiment")

        @Serializable
        public data object SystemPermissionPushInfoCTA :
            Overlay("Push", "PushOptIn", "InfoCTA")

        /**
         * One of two overlays outside category "Push"; it describes as "Att", "AttOptIn",
         * "Onboarding".
         */
        @Serializable
        public data object ATTSystemDialog : Overlay("Att", "AttOptIn", "Onboarding")

        /**
         * Passes null for scenario, so describe() yields a "scenario" key mapped to null rather
         * than leaving the key out.
         */
        @Serializable
        public data object CatalogScannerProductOverlay :
            Overlay("CatalogScanner", "CatalogScanner_Results", null)

        // The generic event description, extended by the overlay fields
        final override fun describe(): Map<String, Any?> = describeEvent() + mapOf(
            "category" to category,
            "scenario" to scenario,
            "detail" to detail
        )
    }

    /**
     * A Screen represents a view that fills the entire screen in the same way as Activity or Fragment.
     */
    @Serializable
    public sealed class Screen(
        public val pageType: PageType,
        public val pageTitle: String? = null
    ) : View() {
        /**
         * Empty companion object; it gives View.Screen a companion that extension functions can
         * target.
         */
        public companion object;

        /**
         * Starts from describe(this) and adds pageType and pageTitle; a screen without a title
         * still gets a "pageTitle" key with value null. Subclasses such as BraFittingGuideStep
         * extend this map through super.describe().
         */
        override fun describe(): Map<String, Any?> = describe(this) +
            mapOf("pageType" to pageType, "pageTitle" to pageTitle)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Login")
        public data object Login : Screen(pageType = PageType.Login)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.OrderConfirmation")
        public data object OrderConfirmation : Screen(pageType = PageType.OrderConfirmation)

        /**
         * One of five screens with PageType.ProductDetail; pageTitle "Confirmation", "Gallery",
         * "Reviews", "Variants" or null for ProductDetailPage is what tells them apart in
         * describe().
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailConfirmation")
        public data object ProductDetailConfirmation : Screen(pageType = PageType.ProductDetail, pageTitle = "Confirmation")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailGallery")
        public data object ProductDetailGallery : Screen(pageType = PageType.ProductDetail, pageTitle = "Gallery")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailPage")
        public data object ProductDetailPage : Screen(pageType = PageType.ProductDetail)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailReviews")
        public data object ProductDetailReviews : Screen(pageType = PageType.ProductDetail, pageTitle = "Reviews")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailVariants")
        public data object ProductDetailVariants : Screen(pageType = PageType.ProductDetail, pageTitle = "Variants")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductList")
        public data object ProductList : Screen(pageType = PageType.ProductListing)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductListOfSearchResult")
        public data object ProductListOfSearchResult : Screen(pageType = PageType.SearchResult)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Registration")
        public data object Registration : Screen(pageType = PageType.CustomerRegistration)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Search")
        public data object Search : Screen(pageType = PageType.Search)

        /**
         * The three store-locator screens share PageType.StoreLocator and differ only by
         * pageTitle.
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreDetail")
        public data object StorefinderStoreDetail : Screen(pageType = PageType.StoreLocator, pageTitle = "StoreDetail")

        @Serializable
        public data object StorefinderStoreOverviewList : Screen(PageType.StoreLocator, "StoreOverviewList") {
            // Returns the bare object name, the same form a data object prints by default.
            override fun toString(): String = "StorefinderStoreOverviewList"
        }

        @Serializable
        public data object StorefinderStoreOverviewMap : Screen(PageType.StoreLocator, "StoreOverviewMap") {
            override fun toString(): String = "StorefinderStoreOverviewMap"
        }

        /**
         * The only screen with per-instance state: pageTitle is built from step, so step 3 gives
         * pageTitle "Step 3".
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.BraFittingGuideStep")
        public class BraFittingGuideStep(
                public val step: Int
        ) : Screen(PageType.BraFittingGuide, "Step $step") {
            /**
             * Adds "step" to Screen's map; for step 3 the result holds pageType BraFittingGuide,
             * pageTitle "Step 3" and step 3, plus whatever describe(this) supplies.
             */
            override fun describe(): Map<String, Any?> {
                return super.describe() + mapOf(
                        "step" to step
                )
            }

            /**
             * Equality compares step alone; pageType is constant and pageTitle is derived from
             * step, so two instances with equal step carry identical values.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BraFittingGuideStep) return false

                if (step != other.step) return false

                return true
            }

            /**
             * Uses step itself as the hash, consistent with equals comparing only step.
             */
            override fun hashCode(): Int {
                return step
            }

            /**
             * Leaves out pageType and pageTitle, since both follow from step.
             */
            override fun toString(): String {
                return "BraFittingGuideStep(step=$step)"
            }


        }

        /**
         * CatalogScannerIntro and CatalogScannerScan share PageType.CatalogScanner and differ by
         * pageTitle "Intro" or "Scan".
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerIntro")
        public data object CatalogScannerIntro : Screen(PageType.CatalogScanner, "Intro")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerScan")
        public data object CatalogScannerScan : Screen(PageType.CatalogScanner, "Scan")

        /**
         * Passes null for pageTitle explicitly, the same value the constructor default would give.
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu")
        public data object CategoryMenu : Screen(PageType.CategoryOverview, null)

        /** The account tab's menu of service entries. */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.AccountMenu")
        public data object AccountMenu : Screen(PageType.Account, null)

        /** The cart page of the web shop. */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Basket")
        public data object Basket : Screen(PageType.Cart, null)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Checkout")
        public data object Checkout : Screen(PageType.Checkout, null)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CountryScreen")
        public data object CountryScreen : Screen(PageType.CountryOverview, null)

        /**
         * The three Deals screens share PageType.Deals; pageTitle "Onboarding", "OnboardingVideo"
         * or "Overview" separates them.
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboarding")
        public data object DealsOnboarding : Screen(PageType.Deals, "Onboarding")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboardingVideo")
        public data object DealsOnboardingVideo : Screen(PageType.Deals, "OnboardingVideo")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOverview")
        public data object DealsOverview : Screen(PageType.Deals, "Overview")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Error")
        public data object Error : Screen(PageType.Error, null)

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Home")
        public data object Home : Screen(PageType.Homepage, null)

        /**
         * Inbox screens share PageType.Inbox and differ by pageTitle "Message" or "Overview".
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxMessage")
        public data object InAppInboxMessage : Screen(PageType.Inbox, "Message")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxOverview")
        public data object InAppInboxOverview : Screen(PageType.Inbox, "Overview")

        @Serializable
        public data object Welcome : Screen(PageType.Onboarding, null) {
            override fun toString(): String = "Welcome"
        }

        @Serializable
        public data object Wishlist : Screen(PageType.Wishlist, null) {
            override fun toString(): String = "Wishlist"
        }
    }

    /** The product detail page showed [item]. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.View.ProductDetailViewItem")
    public data class ProductDetailViewItem(
        val viewedItem: ECommerceItem,
        val additionalParameters: Map<String, CustomParameter> = emptyMap(),
    ) : View() {
        /**
         * Read-only alias of viewedItem with no backing field, so it is neither serialized nor
         * part of the data class's equals.
         */
        val item: ECommerceItem get() = viewedItem

        /**
         * Adds only item.id on top of the base map; additionalParameters take part in
         * serialization and equality but never reach describe().
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("item" to item.id)
    }

    /** A promotion for [item] came into view on the product detail page. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.View.ProductDetailPromotion")
    public data class ProductDetailPromotion(
        val promotedItem: ECommerceItem?,
        val promotionId: String?,
        val promotionName: String?,
        val creativeSlot: String?,
        val creativeName: String? = null,
        val additionalParameters: Map<String, CustomParameter> = emptyMap(),
    ) : View() {
        /**
         * Alias of promotedItem without a backing field; it is null whenever promotedItem is.
         */
        val item: ECommerceItem? get() = promotedItem

        /**
         * Adds only promotionId, which may be null; the item, promotion name, creative fields and
         * additionalParameters stay out of the map.
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("promotionId" to promotionId)
    }
}
