/*
 * Declares the interaction events the app can hand to OGTrackingDealer.trackEvent. They are all
 * nested in the sealed class Interaction, so kotlinx.serialization can encode and decode them
 * polymorphically by their serial names. Subclasses of Interaction fix their category, scenario,
 * detail and label through the superclass constructor, and Interaction.describe puts those four
 * values into the description map after the generic event name. The other nested types, such as
 * Search, Purchase and the cart and wishlist events, implement OGEvent directly and carry none of
 * the four fields. Each of them builds its own description from describe(this) plus the key fields
 * it holds.
 */
package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Something the user did, sent by the services as its category, scenario, detail and label.
 */
@Serializable
public sealed class Interaction(
    public val category: String,
    public val scenario: String? = null,
    public val detail: String? = null,
    public val label: String? = null,
) : OGEvent {

    /**
     * Starts from the top-level describe(event), which gives only the simple class name under
     * "event", then adds the four fields, with null where a subclass leaves one out. For example,
     * AccountPushEnable describes as event AccountPushEnable, category Account, scenario Push,
     * detail Enable, label null. The member takes no argument, so describe(this) resolves to the
     * top-level function rather than to itself.
     */
    override fun describe(): Map<String, Any?> = describe(this) + mapOf(
        "category" to category,
        "scenario" to scenario,
        "detail" to detail,
        "label" to label,
    )

    /** A search that the user started; [suggestionType] tells how. */
    @Serializable
    public sealed class Search(public val suggestionType: String?) : OGEvent {
        // Search is an OGEvent of its own, not an Interaction, so its description has no category,
        // scenario, detail or label: only the event name and suggestionType.
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("suggestionType" to suggestionType)

        // suggestionType is fixed per object: History here, and Category, Product and Term for the
        // three suggestion selections below.
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.HistorySelected")
        public data object HistorySelected : Search("History")

        // Passes null as suggestionType, so its description carries a null suggestionType beside
        // the search term.
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.QuerySubmit")
        public data class QuerySubmit(
            public val searchTerm: String,
        ) : Search(null) {

            // Extends Search.describe rather than replacing it, so QuerySubmit("shoes") describes
            // as event QuerySubmit, suggestionType null, searchTerm shoes.
            public override fun describe(): Map<String, Any?> = super.describe() + mapOf("searchTerm" to searchTerm)
        }

        // The SerialName strings spell out the nested class path, so the encoded type name stays
        // the same even if the Kotlin class is renamed or moved.
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionCategorySelected")
        public data object SuggestionCategorySelected : Search("Category")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionProductSelected")
        public data object SuggestionProductSelected : Search("Product")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionTermSelected")
        public data object SuggestionTermSelected : Search("Term")
    }

    /**
     * A plain class, not a data class, whose scenario is built from the step:
     * BraFittingGuideContinue(3) sends category BraFittingGuide, scenario Step 3, detail Continue
     * and no label. Its equals, hashCode and toString are written out below.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideContinue")
    public class BraFittingGuideContinue(val currentStep: Int) : Interaction("BraFittingGuide", "Step $currentStep", "Continue", null) {
        /**
         * Equality looks only at currentStep and at this exact type. Continue(2) equals another
         * Continue(2) but never BraFittingGuideInfo(2), and the inherited fields follow from the
         * step, so they need no comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is BraFittingGuideContinue) return false
            return currentStep == other.currentStep
        }

        /**
         * Hashes the same single value that equals compares, so equal events land in the same
         * bucket, as sets and maps of events need.
         */
        override fun hashCode(): Int {
            return currentStep.hashCode()
        }

        /**
         * Prints in the form a data class would use, for example
         * BraFittingGuideContinue(currentStep=3).
         */
        override fun toString(): String {
            return "BraFittingGuideContinue(currentStep=$currentStep)"
        }
    }

    /**
     * The three finish objects share category BraFittingGuide and detail Finish and differ only in
     * the label: Inspiration, MatchingProducts or Storefinder.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishInspiration")
    public data object BraFittingGuideFinishInspiration : Interaction(
        "BraFittingGuide",
        null,
        "Finish",
        "Inspiration"
    )

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishProducts")
    public data object BraFittingGuideFinishProducts : Interaction(
        "BraFittingGuide",
        null,
        "Finish",
        "MatchingProducts"
    )

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishStorefinder")
    public data object BraFittingGuideFinishStorefinder : Interaction(
        "BraFittingGuide",
        null,
        "Finish",
        "Storefinder"
    )

    /**
     * Unlike the step events, the size help action has no scenario, so it carries no step number.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideHelpSize")
    public data object BraFittingGuideHelpSize : Interaction(
        "BraFittingGuide",
        null,
        "SizeHelp",
        null
    )

    /**
     * Follows the same pattern as BraFittingGuideContinue, with detail Info: the step goes into
     * the scenario, and equality, hash and text depend on currentStep alone.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideInfo")
    public class BraFittingGuideInfo(val currentStep: Int) : Interaction("BraFittingGuide", "Step $currentStep", "Info", null) {
        /**
         * The is-check keeps a Continue event with the same step from counting as equal to this
         * one.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is BraFittingGuideInfo) return false
            return currentStep == other.currentStep
        }

        override fun hashCode(): Int {
            return currentStep.hashCode()
        }

        override fun toString(): String {
            return "BraFittingGuideInfo(currentStep=$currentStep)"
        }
    }

    /**
     * The cart tab selection. The other SelectTab objects, including the named-argument Home
     * entry, follow the same pattern of Navigation, SelectTab and the tab name as label.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CartBottomNavigationEntry")
    public data object CartBottomNavigationEntry : Interaction(
        "Navigation",
        null,
        "SelectTab",
        "Cart"
    )

    /**
     * The catalog scanner events differ only in detail, and their scenario and label stay null.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerOrderCatalog")
    public data object CatalogScannerOrderCatalog : Interaction(
        "CatalogScanner",
        null,
        "OrderCatalog",
        null
    )

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerScan")
    public data object CatalogScannerScan : Interaction(
        "CatalogScanner",
        null,
        "Scan",
        null
    )

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerSelectProduct")
    public data object CatalogScannerSelectProduct : Interaction(
        "CatalogScanner",
        null,
        "SelectProduct",
        null
    )

    /**
     * User selects a product
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectProduct")
    data object DealsSelectProduct : Interaction(
        category = "Deals",
        detail = "SelectDeal",
        label = "Product",
    )

    /**
     * User selects a Promotion
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectPromo")
    data object DealsSelectPromo : Interaction(
        category = "Deals",
        detail = "SelectDeal",
        label = "Promotion",
    )

    /**
     * User selects a voucher
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectVoucher")
    data object DealsSelectVoucher : Interaction(
        category = "Deals",
        detail = "SelectDeal",
        label = "Voucher",
    )

    /**
     * User swiped through the Deals page
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSwipe")
    data object DealsSwipe : Interaction(
        category = "Deals",
        detail = "Swipe",
    )

    /**
     * User scratched to unlock the content of the deal
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockScratch")
    data object DealsUnlockScratch : Interaction(
        category = "Deals",
        detail = "Unlock",
        label = "Scratch",
    )

    /**
     * User shook the phone to unlock the content of the deal
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockShake")
    data object DealsUnlockShake : Interaction(
        category = "Deals",
        detail = "Unlock",
        label = "Shake",
    )

    /**
     * User tapped to unlock the content of the deal
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockTap")
    data object DealsUnlockTap : Interaction(
        category = "Deals",
        detail = "Unlock",
        label = "Tap",
    )

    /**
     * Event for deleting an inbox message
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DeleteInboxMessage")
    data object DeleteInboxMessage : Interaction(
        category = "Inbox",
        detail = "DeleteMessage"
    )

    /**
     * User selects a Home entry in the bottom navigation
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.HomeBottomNavigationEntry")
    data object HomeBottomNavigationEntry : Interaction(
        category = "Navigation",
        detail = "SelectTab",
        label = "Home",
    )

    /**
     * Login interaction on the Homepage
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.HomeLogin")
    data object HomeLogin : Interaction(
        category = "Homepage",
        detail = "Login",
    )

    /**
     * User was logged in successfully
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.LoggedIn")
    data object LoggedIn : OGEvent {
        /**
         * LoggedIn implements OGEvent directly, so it is described by its name alone and sends no
         * category or label.
         */
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /**
     * User was logged out successfully
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.LoggedOut")
    data object LoggedOut : OGEvent {
        /**
         * Like LoggedIn, described by its name only.
         */
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /**
     * A completed purchase: its value and currency (the Adjust service sends them as revenue)
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Purchase")
    data class Purchase(val value: Double, val currency: String) : OGEvent {
        /**
         * value and currency are not added to the description, which holds only the event name, so
         * a service that reads the amount has to take it from the event itself.
         */
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /**
     * This object and the following PushSystem, Reset, OpenInbox, OpenSearch and PPL objects have
     * no SerialName, so kotlinx.serialization uses their qualified class name. Renaming or moving
     * one of them changes its encoded type name, unlike the objects with an explicit SerialName.
     */
    @Serializable
    data object PushSystemCloseOnboarding : Interaction("PushOptIn", "Onboarding", "Decline", null)

    @Serializable
    data object PushSystemCloseOrderConfirmation : Interaction("PushOptIn", "OrderConfirmation", "Decline", null)

    @Serializable
    data object PushSystemCloseScreenViews : Interaction("PushOptIn", "ScreenViews", "Decline", null)

    @Serializable
    data object PushSystemCloseWebBridge : Interaction("PushOptIn", "PromotionWebBridge", "Decline", null)

    /**
     * The Confirm and Decline objects pair up by scenario: Onboarding, OrderConfirmation,
     * ScreenViews, PromotionWebBridge and Account. The Account decline is PushSystemCloseAccount
     * further down, which does carry a SerialName.
     */
    @Serializable
    data object PushSystemConfirmAccount : Interaction("PushOptIn", "Account", "Confirm", null)

    @Serializable
    data object PushSystemConfirmOnboarding : Interaction("PushOptIn", "Onboarding", "Confirm", null)

    @Serializable
    data object PushSystemConfirmOrderConfirmation : Interaction("PushOptIn", "OrderConfirmation", "Confirm", null)

    @Serializable
    data object PushSystemConfirmScreenViews : Interaction("PushOptIn", "ScreenViews", "Confirm", null)

    @Serializable
    data object PushSystemConfirmWebBridge : Interaction("PushOptIn", "PromotionWebBridge", "Confirm", null)

    /**
     * The Reset events use detail ResetTab with the tab as label, matching the labels of the
     * SelectTab events.
     */
    @Serializable
    data object ResetAccountTab : Interaction("Navigation", null, "ResetTab", "Account")

    @Serializable
    data object ResetAssortmentTab : Interaction("Navigation", null, "ResetTab", "Assortment")

    @Serializable
    data object ResetCartTab : Interaction("Navigation", null, "ResetTab", "Cart")

    @Serializable
    data object ResetHomeTab : Interaction("Navigation", null, "ResetTab", "Home")

    @Serializable
    data object ResetWishlistTab : Interaction("Navigation", null, "ResetTab", "Wishlist")

    /**
     * The inbox icon on the homepage sets scenario Homepage, while selecting a message sets none.
     */
    @Serializable
    public data object OpenInboxHome : Interaction("Inbox", "Homepage", "Icon", null)

    @Serializable
    public data object OpenInboxMessage : Interaction("Inbox", null, "SelectMessage", null)

    /**
     * Bar and Icon record, as the detail, which control opened the search.
     */
    @Serializable
    public data object OpenSearchBar : Interaction("Search", null, "Bar", null)

    @Serializable
    public data object OpenSearchIcon : Interaction("Search", null, "Icon", null)

    /**
     * The PPL events use category PushInfoLayer. Closing sends detail Close and confirming sends
     * Okay, for the same four scenarios as the PushSystem events.
     */
    @Serializable
    public data object PPLCloseOnboarding : Interaction("PushInfoLayer", "Onboarding", "Close", null)

    @Serializable
    public data object PPLCloseOrderConfirmation : Interaction("PushInfoLayer", "OrderConfirmation", "Close", null)

    @Serializable
    public data object PPLCloseScreenViews : Interaction("PushInfoLayer", "ScreenViews", "Close", null)

    @Serializable
    public data object PPLCloseWebBridge : Interaction("PushInfoLayer", "PromotionWebBridge", "Close", null)

    @Serializable
    public data object PPLConfirmOnboarding : Interaction("PushInfoLayer", "Onboarding", "Okay", null)

    @Serializable
    public data object PPLConfirmOrderConfirmation : Interaction("PushInfoLayer", "OrderConfirmation", "Okay", null)

    @Serializable
    public data object PPLConfirmScreenViews : Interaction("PushInfoLayer", "ScreenViews", "Okay", null)

    @Serializable
    public data object PPLConfirmWebBridge : Interaction("PushInfoLayer", "PromotionWebBridge", "Okay", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountBottomNavigationEntry")
    public data object AccountBottomNavigationEntry : Interaction("Navigation", null, "SelectTab", "Account")

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AssortmentBottomNavigationEntry")
    public data object AssortmentBottomNavigationEntry : Interaction("Navigation", null, "SelectTab", "Assortment")

    /**
     * The Wishlist entry completes the five SelectTab tabs: Home, Cart, Account, Assortment and
     * Wishlist.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WishlistBottomNavigationEntry")
    public data object WishlistBottomNavigationEntry : Interaction("Navigation", null, "SelectTab", "Wishlist")

    /**
     * The login events differ by category, which names the screen where login was started, with
     * detail Login and no scenario.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountLogin")
    public data object AccountLogin : Interaction("Account", null, "Login", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.BasketLogin")
    public data object BasketLogin : Interaction("Basket", null, "Login", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WishlistLogin")
    public data object WishlistLogin : Interaction("Wishlist", null, "Login", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountLogout")
    public data object AccountLogout : Interaction("Account", null, "Logout", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountCountryChange")
    public data object AccountCountryChange : Interaction("Account", null, "ChangeCountry", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountPushEnable")
    public data object AccountPushEnable : Interaction("Account", "Push", "Enable", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AccountPushDisable")
    public data object AccountPushDisable : Interaction("Account", "Push", "Disable", null)

    /**
     * The system dialog events use category AttOptIn and scenario Onboarding, with detail Confirm
     * or Decline.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogConfirm")
    public data object AttSystemDialogConfirm : Interaction("AttOptIn", "Onboarding", "Confirm", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogDecline")
    public data object AttSystemDialogDecline : Interaction("AttOptIn", "Onboarding", "Decline", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseAccount")
    public data object PushSystemCloseAccount : Interaction("PushOptIn", "Account", "Decline", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.Back")
    public data object Back : Interaction("Navigation", null, "Back", null)

    /**
     * Copying a deal code records where it happened as the scenario, either Cart or Overview.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeCart")
    public data object DealsCopyCodeCart : Interaction("Deals", "Cart", "CopyCode", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeOverview")
    public data object DealsCopyCodeOverview : Interaction("Deals", "Overview", "CopyCode", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectCode")
    public data object DealsSelectCode : Interaction("Deals", null, "SelectDeal", "Code")

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailUseMediaGallery")
    public data object ProductDetailUseMediaGallery : Interaction("ProductDetail", null, "UseMediaGallery", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailViewReviews")
    public data object ProductDetailViewReviews : Interaction("ProductDetail", null, "ViewReviews", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SearchCancel")
    public data object SearchCancel : Interaction("Search", null, "Cancel", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SearchClear")
    public data object SearchClear : Interaction("Search", null, "Clear", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SearchCustomActionButtonCatalogScanner")
    public data object SearchCustomActionButtonCatalogScanner : Interaction("Search", null, "CustomActionButton", "CatalogScanner")

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SearchDeleteHistory")
    public data object SearchDeleteHistory : Interaction("Search", null, "DeleteHistory", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.StoreLocatorSelectStore")
    public data object StoreLocatorSelectStore : Interaction("StoreLocator", null, "SelectStore", null)

    /**
     * The Welcome screen actions share category Onboarding and scenario Welcome, and only the
     * detail names the action.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WelcomeChangeCountry")
    public data object WelcomeChangeCountry : Interaction("Onboarding", "Welcome", "ChangeCountry", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WelcomeLogin")
    public data object WelcomeLogin : Interaction("Onboarding", "Welcome", "Login", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WelcomeRegister")
    public data object WelcomeRegister : Interaction("Onboarding", "Welcome", "Register", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.WelcomeSkip")
    public data object WelcomeSkip : Interaction("Onboarding", "Welcome", "Skip", null)

    /**
     * The SystemPermissionPush events share category PushOptIn with the PushSystem objects, so a
     * service tells them apart only by their scenarios: FirstLoadExperiment, InfoCTA and
     * OverviewCTA.
     */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushFirstLoadExperimentConfirmation")
    public data object SystemPermissionPushFirstLoadExperimentConfirmation : Interaction("PushOptIn", "FirstLoadExperiment", "Confirm", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushFirstLoadExperimentDecline")
    public data object SystemPermissionPushFirstLoadExperimentDecline : Interaction("PushOptIn", "FirstLoadExperiment", "Decline", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushInfoCTAConfirmation")
    public data object SystemPermissionPushInfoCTAConfirmation : Interaction("PushOptIn", "InfoCTA", "Confirm", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushInfoCTADecline")
    public data object SystemPermissionPushInfoCTADecline : Interaction("PushOptIn", "InfoCTA", "Decline", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushOverviewCTAConfirmation")
    public data object SystemPermissionPushOverviewCTAConfirmation : Interaction("PushOptIn", "OverviewCTA", "Confirm", null)

    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.SystemPermissionPushOverviewCTADecline")
    public data object SystemPermissionPushOverviewCTADecline : Interaction("PushOptIn", "OverviewCTA", "Decline", null)

    /** A category tile of the assortment, named by its label. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CategoryMenuEntry")
    public data class CategoryMenuEntry(val entry: String) : Interaction("Assortment", null, "SelectCategory", entry)

    /** A subcategory of the assortment, named by its label. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CategorySubMenuEntry")
    public data class CategorySubMenuEntry(val entry: String) : Interaction("Assortment", null, "SelectSubCategory", entry)

    /** A banner of the assortment, named by its id. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.CategoryBannerEntry")
    public data class CategoryBannerEntry(val entry: String) : Interaction("Assortment", null, "SelectBanner", entry)


    /** An item went into the cart, with no item known. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AddToCart")
    public data object AddToCart : OGEvent {
        // AddToCart carries no item and is described by its name only. ProductListAddToCart below
        // is the form with an item.
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /** An item went onto the wishlist, with no item known. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.AddToWishlist")
    public data object AddToWishlist : OGEvent {
        /**
         * The wishlist counterpart of AddToCart, described by its name only.
         */
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /** [item] went into the cart. */
    @Serializable
    public sealed class AddItemToCart : OGEvent {
        /**
         * Each subclass supplies the item it added, and describe reads only that item's id.
         */
        public abstract val item: ECommerceItem
        /**
         * Extra parameters carried on the event for the services. They are not part of the
         * description.
         */
        public abstract val additionalParameters: Map<String, CustomParameter>

        /**
         * ProductListAddToCart(ECommerceItem(id = "123")) describes as event ProductListAddToCart,
         * item 123. The price, currency and other item fields stay out of the map.
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("item" to item.id)
    }

    /** [item] went into the cart from a product list or page outside the web shop. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductListAddToCart")
    public data class ProductListAddToCart(
        val addedItem: ECommerceItem,
        override val additionalParameters: Map<String, CustomParameter> = emptyMap(),
    ) : AddItemToCart() {
        /**
         * A getter over the constructor property, so item and addedItem are the same object. Only
         * addedItem, having a backing field, takes part in the data class's equals, copy and
         * serialization.
         */
        override val item: ECommerceItem get() = addedItem
    }

    /** [item] went onto the wishlist. */
    @Serializable
    public sealed class AddItemToWishlist : OGEvent {
        public abstract val item: ECommerceItem
        public abstract val additionalParameters: Map<String, CustomParameter>

        /**
         * Mirrors AddItemToCart.describe: the event name plus the item id.
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("item" to item.id)
    }

    /** [item] went onto the wishlist from a product list or page outside the web shop. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductListAddToWishlist")
    public data class ProductListAddToWishlist(
        val addedItem: ECommerceItem,
        override val additionalParameters: Map<String, CustomParameter> = emptyMap(),
    ) : AddItemToWishlist() {
        /**
         * As in ProductListAddToCart, item only reads addedItem, which stays the one serialized
         * and compared property.
         */
        override val item: ECommerceItem get() = addedItem
    }

    /** The user shared a product. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ShareProduct")
    public data object ShareProduct : OGEvent {
        /**
         * Described by its name only, because the event holds no product.
         */
        override fun describe(): Map<String, Any?> = describe(this)
    }

    /** The user selected a promotion for [item] on the product detail page. */
    @Serializable
    @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailSelectPromotion")
    public data class ProductDetailSelectPromotion(
        val promotedItem: ECommerceItem?,
        val promotionId: String?,
        val promotionName: String?,
        val creativeSlot: String?,
        val creativeName: String? = null,
        val additionalParameters: Map<String, CustomParameter> = emptyMap(),
    ) : OGEvent {
        /**
         * Exposes promotedItem under the name item, like the cart and wishlist events. It is null
         * when the promotion has no item.
         */
        val item: ECommerceItem? get() = promotedItem

        /**
         * Only promotionId goes into the description. The item, promotion name, slot and creative
         * stay on the event.
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("promotionId" to promotionId)
    }

    /** The user selected another variant of a product; [listId] tells from which list. */
    @Serializable
    public sealed class ProductDetailSelectVariant(public val listId: String) : OGEvent {
        /**
         * Subclasses pass listId through the constructor and give productId and productName as
         * data class properties.
         */
        public abstract val productId: String
        public abstract val productName: String

        /**
         * Builds a new ECommerceItem on each read, with the product name as id and productId in
         * its own field. ByColor("p1", "Shirt").item has id Shirt and productId p1, with every
         * other field at its default.
         */
        public val item: ECommerceItem get() = ECommerceItem(id = productName, productId = productId)

        /**
         * ByColor("p1", "Shirt") describes as event ByColor, productId p1, listId color. The
         * product name is left out.
         */
        override fun describe(): Map<String, Any?> = describe(this) + mapOf("productId" to productId, "listId" to listId)

        /**
         * listId is the fixed string color here and size for BySize.
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailSelectVariant.ByColor")
        public data class ByColor(override val productId: String, override val productName: String) : ProductDetailSelectVariant("color")

        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailSelectVariant.BySize")
        public data class BySize(override val productId: String, override val productName: String) : ProductDetailSelectVariant("size")

        /**
         * The recommendation id becomes the listId, so ByRecommendations("r7", "p1", "Shirt")
         * reports listId r7 and keeps r7 as its own property too.
         */
        @Serializable
        @SerialName("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailSelectVariant.ByRecommendations")
        public data class ByRecommendations(
            val recommendationId: String,
            override val productId: String,
            override val productName: String,
        ) : ProductDetailSelectVariant(recommendationId)
    }
}
