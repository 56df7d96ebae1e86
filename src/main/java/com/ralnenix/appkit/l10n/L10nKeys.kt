/*
 * Builds each translation key by joining a group's path and a text's name with a dot, then passes
 * the key and any placeholder pairs to _l10nHolder.resolve. Top-level groups are singleton
 * objects, reached through the OGL10n extensions at the end. Nested groups are objects, or
 * L10nTitled, L10nLabel and L10nFits instances, and each one's constructor repeats the parent's
 * full path. A change to a parent path must therefore be copied into every child literal. Texts
 * are getters, so nothing is stored and each read resolves again.
 */
package com.ralnenix.appkit.l10n

/*
 * Named accessors of the translation keys, e.g. l10n.bfg.cupSize.loose.title: each group of keys
 * is an object reached from OGL10n, each text a property (a function where the text takes
 * placeholders) that resolves its key through OGL10n on every read.
 */

/** A group of translation keys under [path]. */
open class L10nKeys(val path: String) {
    /** The text of [name] in this group, its placeholders replaced by [params]. */
    fun text(name: String, vararg params: Pair<String, String>) = _l10nHolder.resolve("$path.$name", *params)
}

/** A full [key]'s text, read inside a group: `with(l10n.deals) { string("deals.x") }`. */
fun L10nKeys.string(key: String, vararg params: Pair<String, String>) = _l10nHolder.resolve(key, *params)

/** A full [key]'s text, read inside a group: `l10n.settings.getString("settings.info")`. */
fun L10nKeys.getString(key: String, vararg params: Pair<String, String>) = _l10nHolder.resolve(key, *params)

/** The items of a list text, one a line. */
fun String.asList(): List<String> = lines().map { it.trim() }.filter { it.isNotEmpty() }

/** A group whose texts are a title and a description. */
class L10nTitled(path: String) : L10nKeys(path) {
    /**
     * Resolves "<path>.title"; for AccountKeys.loginButton that is "account.loginButton.title".
     */
    val title get() = text("title")
    val description get() = text("description")
}

/** A group whose only text is its accessibility label. */
class L10nLabel(path: String) : L10nKeys(path) {
    /**
     * For ErrorKeys.general this resolves "error.generic.accessibility", the same key that
     * ErrorKeys.accessibility reads.
     */
    val accessibility get() = text("accessibility")
}

/** Fits as a bra fitting answer names them. */
class L10nFits(path: String) : L10nKeys(path) {
    /**
     * Each fit is built from the parent path, so BfgKeys.cupSize.tight.title resolves
     * "bfg.cupSize.tight.title".
     */
    val tight = L10nTitled("$path.tight")
    val well = L10nTitled("$path.well")
    val loose = L10nTitled("$path.loose")
}

/**
 * Nested objects spell out their whole path, so GeneralKeys.banner.code.copy resolves
 * "general.banner.code.copy".
 */
object GeneralKeys : L10nKeys("general") {
    val close get() = text("close")
    val cancel get() = text("cancel")
    val back get() = text("back")
    /**
     * Returns the nested object, so callers can chain l10n.general.banner.code in the same shape
     * as the dotted key.
     */
    val banner get() = BannerKeys
    object BannerKeys : L10nKeys("general.banner") {
        val code get() = CodeKeys
        object CodeKeys : L10nKeys("general.banner.code") {
            val copy get() = text("copy")
            val didCopy get() = text("didCopy")
        }
    }
}

object ErrorKeys : L10nKeys("error") {
    /**
     * getString adds no group prefix, so it is given the full key; through text the same string
     * would resolve "error.error.generic.accessibility".
     */
    val accessibility get() = getString("error.generic.accessibility")
    val general = L10nLabel("error.generic")
    /**
     * Resolves "error.generic.reload.accessibility"; the constructor takes the full key prefix,
     * not one relative to "error".
     */
    val reloaded = L10nLabel("error.generic.reload")
    val loadingFailed = L10nLabel("error.loadingFailed")
    val loadingSucceeded = L10nLabel("error.loadingSucceeded")
}

object SearchKeys : L10nKeys("search") {
    /**
     * A name may span levels: this resolves "search.input.hint" without an input group.
     */
    val hint get() = text("input.hint")
}

/**
 * Has no named texts; its keys are read in full through the string and getString extensions.
 */
object SettingsKeys : L10nKeys("settings")

object ProductDetailKeys : L10nKeys("productDetail") {
    /**
     * Resolves "productDetail.color.title" and "productDetail.color.description". This is a
     * different group from ColorsKeys below, whose path ends in "colors".
     */
    val color = L10nTitled("productDetail.color")
    val colors get() = ColorsKeys
    object ColorsKeys : L10nKeys("productDetail.colors") {
        val changed = L10nLabel("productDetail.colors.changed")
        /**
         * Resolves "productDetail.colors.accessibility". Each pair names its placeholder with the
         * "%{...}" marks, e.g. "%{numberOfColors}" to "5", and counts are passed as strings.
         */
        fun accessibility(name: String, numberOfCurrentColor: String, numberOfColors: String, availabilityInfo: String) =
            text("accessibility", "%{name}" to name, "%{numberOfCurrentColor}" to numberOfCurrentColor,
                "%{numberOfColors}" to numberOfColors, "%{availabilityInfo}" to availabilityInfo)
    }
    /**
     * Inside ProductDetailKeys the name ErrorKeys means this nested object, not the top-level one.
     * Its texts resolve under "productDetail.error", e.g. "productDetail.error.addToBasket".
     */
    val error get() = ErrorKeys
    object ErrorKeys : L10nKeys("productDetail.error") {
        val addToBasket get() = text("addToBasket")
        val slowLoadingBannerText get() = text("slowLoadingBannerText")
        val giftCardAlreadyInBasket get() = text("giftCardAlreadyInBasket")
        val giftCardNameTooLong get() = text("giftCardNameTooLong")
        val giftCardProductAlreadyInBasket get() = text("giftCardProductAlreadyInBasket")
        val giftCardSameValueAlreadyInBasket get() = text("giftCardSameValueAlreadyInBasket")
        val itemCountExceeded get() = text("itemCountExceeded")
        val productUnavailable get() = text("productUnavailable")
    }
    val wishlist get() = WishlistKeys
    object WishlistKeys : L10nKeys("productDetail.wishlist") {
        /**
         * The property is named for the button's action, while its key names the current state:
         * the add button reads
         * "productDetail.wishlist.button.title.isNotWishlisted.accessibility".
         */
        val addButton = L10nLabel("productDetail.wishlist.button.title.isNotWishlisted")
        val removeButton = L10nLabel("productDetail.wishlist.button.title.isWishlisted")
        val added = L10nLabel("productDetail.wishlist.added")
        val removed = L10nLabel("productDetail.wishlist.removed")
    }
    val share get() = ShareKeys
    object ShareKeys : L10nKeys("productDetail.share") {
        val button = L10nLabel("productDetail.share.button")
    }
    val recommendation get() = RecommendationKeys
    object RecommendationKeys : L10nKeys("productDetail.recommendation") {
        val product = L10nLabel("productDetail.recommendation.product")
        val shopTheLook get() = ShopTheLookKeys
        object ShopTheLookKeys : L10nKeys("productDetail.recommendation.shopTheLook") {
            /**
             * Takes one placeholder, e.g. "%{numberOfProducts}" to "4", under
             * "productDetail.recommendation.shopTheLook.accessibility".
             */
            fun accessibility(numberOfProducts: String) = text("accessibility", "%{numberOfProducts}" to numberOfProducts)
        }
    }
    val shopUsps get() = ShopUspsKeys
    object ShopUspsKeys : L10nKeys("productDetail.shopUsps") {
        val title get() = text("title")
        val usps get() = text("usps")
    }
    val basketSuccessView get() = BasketSuccessViewKeys
    object BasketSuccessViewKeys : L10nKeys("productDetail.basketSuccessView") {
        val title get() = text("title")
        val continueShopping get() = text("continueShopping")
        val goToBasket get() = text("goToBasket")
    }
}

/** A review's label for accessibility: its rating and date. */
fun ProductDetailKeys.accessibility(rating: String, date: String) =
    text("review.accessibility", "%{rating}" to rating, "%{date}" to date)

object ProductReviewKeys : L10nKeys("productReview")

/**
 * Its list and map labels resolve "shopFinder.listView.accessibility" and
 * "shopFinder.mapView.accessibility".
 */
object ShopFinderKeys : L10nKeys("shopFinder") {
    val title get() = text("title")
    val listView = L10nLabel("shopFinder.listView")
    val mapView = L10nLabel("shopFinder.mapView")
    val overview get() = OverviewKeys
    object OverviewKeys : L10nKeys("shopFinder.overview") {
        val storesList = L10nLabel("shopFinder.overview.storesList")
    }
}

object InboxKeys : L10nKeys("inbox") {
    val overview get() = OverviewKeys
    object OverviewKeys : L10nKeys("inbox.overview") {
        val message get() = MessageKeys
        object MessageKeys : L10nKeys("inbox.overview.message") {
            val read get() = ReadKeys
            /**
             * Read and unread messages each have a contentDescription key; this one is
             * "inbox.overview.message.read.contentDescription".
             */
            object ReadKeys : L10nKeys("inbox.overview.message.read") {
                val contentDescription get() = text("contentDescription")
            }
            val unread get() = UnreadKeys
            object UnreadKeys : L10nKeys("inbox.overview.message.unread") {
                val contentDescription get() = text("contentDescription")
            }
        }
    }
}

object CatalogScannerKeys : L10nKeys("catalogScanner") {
    /**
     * Resolves "catalogScanner.scan.title" and "catalogScanner.scan.description".
     */
    val scan = L10nTitled("catalogScanner.scan")
    val onboarding get() = OnboardingKeys
    object OnboardingKeys : L10nKeys("catalogScanner.onboarding") {
        val title get() = text("title")
        val message get() = text("message")
        val scanButton get() = text("scanButton")
        val orderbutton get() = text("orderbutton")
    }
}

object PushPromotionKeys : L10nKeys("pushPromotion") {
    val banner get() = BannerKeys
    object BannerKeys : L10nKeys("pushPromotion.banner") {
        val title get() = text("title")
        val headingAccessibility get() = text("headingAccessibility")
        val copy get() = text("copy")
        val descriptionAccessibility get() = text("descriptionAccessibility")
        val confirm get() = text("confirm")
    }
}

object PushNotificationsKeys : L10nKeys("pushNotifications")

object AccountKeys : L10nKeys("account") {
    /**
     * loginButton and settings each give a title and a description, e.g.
     * "account.settings.description".
     */
    val loginButton = L10nTitled("account.loginButton")
    val customerAccountEntry get() = CustomerAccountEntryKeys
    object CustomerAccountEntryKeys : L10nKeys("account.customerAccountEntry") {
        val title get() = text("title")
        val subtitle get() = text("subtitle")
    }
    val settings = L10nTitled("account.settings")
}

object NavigationKeys : L10nKeys("navigation") {
    /**
     * Named title, but the key it reads is "navigation.assortment.title".
     */
    val title get() = text("assortment.title")
    val toastNoSupportedAppForLinkFound get() = text("toastNoSupportedAppForLinkFound")
}

object DealsKeys : L10nKeys("deals")

object BfgKeys : L10nKeys("bfg") {
    /**
     * cupSize and underbustFit share L10nFits, so each has tight, well and loose texts, e.g.
     * "bfg.underbustFit.loose.description".
     */
    val cupSize = L10nFits("bfg.cupSize")
    val underbustFit = L10nFits("bfg.underbustFit")
    val fitHelper get() = FitHelperKeys
    object FitHelperKeys : L10nKeys("bfg.fitHelper") {
        /**
         * Accessibility labels such as "bfg.fitHelper.cupSize.accessibility", separate from the
         * fit texts of BfgKeys.cupSize.
         */
        val cupSize = L10nLabel("bfg.fitHelper.cupSize")
        val underbust = L10nLabel("bfg.fitHelper.underbust")
    }
}

object AssortmentKeys : L10nKeys("assortment")

object CountrySelectionKeys : L10nKeys("countrySelection") {
    val title get() = text("title")
    val dialogPositiveButton get() = text("dialogPositiveButton")
    val dialogNeutralButton get() = text("dialogNeutralButton")
    /**
     * Fills "%{name}", "%{newShop}" and "%{currentShop}" in the text of
     * "countrySelection.dialogMessage".
     */
    fun dialogMessage(name: String, newShop: String, currentShop: String) =
        text("dialogMessage", "%{name}" to name, "%{newShop}" to newShop, "%{currentShop}" to currentShop)
}

/**
 * Not the same object as CatalogScannerKeys.OnboardingKeys: this one has no named texts, and its
 * path is "onboarding".
 */
object OnboardingKeys : L10nKeys("onboarding")

/**
 * Each extension ignores its OGL10n receiver and returns a singleton, so l10n.general is always
 * GeneralKeys.
 */
val OGL10n.general get() = GeneralKeys
val OGL10n.error get() = ErrorKeys
val OGL10n.search get() = SearchKeys
val OGL10n.settings get() = SettingsKeys
val OGL10n.productDetail get() = ProductDetailKeys
val OGL10n.productReview get() = ProductReviewKeys
val OGL10n.shopFinder get() = ShopFinderKeys
val OGL10n.inbox get() = InboxKeys
val OGL10n.catalogScanner get() = CatalogScannerKeys
val OGL10n.pushPromotion get() = PushPromotionKeys
val OGL10n.pushNotifications get() = PushNotificationsKeys
val OGL10n.account get() = AccountKeys
val OGL10n.navigation get() = NavigationKeys
val OGL10n.deals get() = DealsKeys
val OGL10n.bfg get() = BfgKeys
val OGL10n.assortment get() = AssortmentKeys
val OGL10n.countrySelection get() = CountrySelectionKeys
val OGL10n.onboarding get() = OnboardingKeys
