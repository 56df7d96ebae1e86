/*
 * Holds a theme's image assets as a tree of immutable data classes. Every constructor parameter
 * shown has a default, so `SunshineAssets()` builds a complete set. Leaves are AssetDefinition
 * values, and the non-null defaults each wrap a drawable resource ID from this module's R class. A
 * theme changes a single branch through `copy` and leaves the rest at their defaults. Pdp works
 * differently: its badge icons all default to null, and getIconForBadgeName maps a BadgeName to
 * one of them, so callers must handle a null icon.
 */
package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Each property defaults to a new instance of its nested class, so two default-built
 * SunshineAssets are equal under data-class equality. Every level is immutable, so changing one
 * drawable deep in the tree takes chained copies. For example, `assets.copy(logo =
 * assets.logo.copy(icon = x))` swaps one icon and keeps every other asset.
 */
data class SunshineAssets(
    val badges: Badges = Badges(),
    val buttons: Buttons = Buttons(),
    val checkout: Checkout = Checkout(),
    val drawerMenu: DrawerMenu = DrawerMenu(),
    val errorState: ErrorState = ErrorState(),
    val fullwidth: Fullwidth = Fullwidth(),
    val inbox: Inbox = Inbox(),
    val launcher: Launcher = Launcher(),
    val logo: Logo = Logo(),
    val myAccount: MyAccount = MyAccount(),
    val notification: Notification = Notification(),
    val onboarding: Onboarding = Onboarding(),
    val pdp: Pdp = Pdp(),
    val plp: Plp = Plp(),
    val reauthentication: Reauthentication = Reauthentication(),
    val removed: Removed = Removed(),
    val returnsCreate: ReturnsCreate = ReturnsCreate(),
    val returnsDetails: ReturnsDetails = ReturnsDetails(),
    val returnsSearch: ReturnsSearch = ReturnsSearch(),
    val returnsSettings: ReturnsSettings = ReturnsSettings(),
    val searchResultItem: SearchResultItem = SearchResultItem(),
    val searchResultItemRemoved: SearchResultItemRemoved = SearchResultItemRemoved(),
    val shippingInformation: ShippingInformation = ShippingInformation(),
    val voiceSearch: VoiceSearch = VoiceSearch(),
) {
    
    /**
     * Each of the four drawables can be overridden on its own, for example
     * `ErrorState(noConnection = x)`, and the other three keep their default resources.
     */
    data class ErrorState(
        val appUpdate: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_app_update),
        val generic: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_generic),
        val illuPlaceholder: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_illu_placeholder),
        val noConnection: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_no_connection),
    )
    
    /**
     * Has only one branch, primary, which leads to the icon states below.
     */
    data class Fullwidth(
        val primary: Primary = Primary(),
    ) {
        /**
         * Wraps the icon state set in a class, so a theme can replace the whole set at once with
         * `copy(icon = ...)`.
         */
        data class Primary(
            val icon: Icon = Icon(),
        ) {
            /**
             * Gives one drawable for each visual state: default, disabled and pressed. Choosing
             * which state to show is left to the caller, since this class only stores the three
             * values.
             */
            data class Icon(
                val default: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_default),
                val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_disabled),
                val pressed: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_pressed),
            )
        }
    }
    
    /**
     * Keeps the fallback under Thumbnail rather than directly on Inbox, so reaching it takes two
     * steps: `inbox.thumbnail.fallback`.
     */
    data class Inbox(
        val thumbnail: Thumbnail = Thumbnail(),
    ) {
        /**
         * Has fallback as its only asset and defaults it to a bundled drawable, so it is never
         * null unless a caller passes something else.
         */
        data class Thumbnail(
            val fallback: AssetDefinition = AssetDefinition.Drawable(R.drawable.inbox_thumbnail_fallback),
        )
    }
    
    /**
     * A Kotlin identifier can't begin with a digit, so the 108x108 group is named __108x108 and
     * its type _108x108. That group holds only the alpha drawable, unlike the two sized entries
     * here, which are direct fields.
     */
    data class Launcher(
        val notification48x48: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_notification48x48),
        val splashscreen72x72: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_splashscreen72x72),
        val __108x108: _108x108 = _108x108(),
    ) {
        /**
         * Contains a single alpha variant, so `launcher.__108x108.alpha` is the only asset at this
         * size.
         */
        data class _108x108(
            val alpha: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_108x108_alpha),
        )
    }
    
    /**
     * Every logo variant defaults to a separate drawable, so replacing one, such as splashscreen,
     * does not affect the navigationBar or appicon images.
     */
    data class Logo(
        val appicon: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_appicon),
        val fallbackImage: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_fallback_image),
        val icon: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_icon),
        val navigationBar: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_navigation_bar),
        val splashscreen: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_splashscreen),
    )
    
    /**
     * Every badge icon defaults to null, so a default Pdp shows no certification icons until a
     * theme supplies them. Each parameter matches a BadgeName case, and getIconForBadgeName below
     * reads them.
     */
    data class Pdp(
        val bioBaumwolle: AssetDefinition? = null,
        val bioReSustainableTextilesStandard: AssetDefinition? = null,
        val bluesignProduct: AssetDefinition? = null,
        val cottonMadeInAfrica: AssetDefinition? = null,
        val derBlaueEngel: AssetDefinition? = null,
        val downpass: AssetDefinition? = null,
        val econyl: AssetDefinition? = null,
        val euEcolabel: AssetDefinition? = null,
        val fairtradeCotton: AssetDefinition? = null,
        val globalOrganicTextileStandardMadeWithOrganicMaterials: AssetDefinition? = null,
        val globalOrganicTextileStandardOrganic: AssetDefinition? = null,
        val goodCashmereStandard: AssetDefinition? = null,
        val grsGlobalStandard: AssetDefinition? = null,
        val gruenerKnopf: AssetDefinition? = null,
        val leatherWorkingGroup: AssetDefinition? = null,
        val lenzingEcovero: AssetDefinition? = null,
        val madeInGreenByOkeoTex: AssetDefinition? = null,
        val nachhaltigeViskose: AssetDefinition? = null,
        val naturtextilIvnZertifiziertBest: AssetDefinition? = null,
        val nordicSwanEcolabel: AssetDefinition? = null,
        val oekoTexOrganicCotton: AssetDefinition? = null,
        val organicContentStandardOcs100: AssetDefinition? = null,
        val organicContentStandardOcsBlended: AssetDefinition? = null,
        val recyceltesMaterial: AssetDefinition? = null,
        val recycledClaimStandardRcs100: AssetDefinition? = null,
        val recycledClaimStandardRcsBlended: AssetDefinition? = null,
        val reponsibleDownStandard: AssetDefinition? = null,
        val repreveUnifiInc: AssetDefinition? = null,
        val responsibleWoolStandard: AssetDefinition? = null,
        val seaqual: AssetDefinition? = null,
        val spinnova: AssetDefinition? = null,
        val tencelLyocell: AssetDefinition? = null,
        val tencelMitRefibraTechnologie: AssetDefinition? = null,
        val tencelModal: AssetDefinition? = null,
    ) {
        // This is a `when` expression with `is` branches and no else, so it compiles only because
        // it covers every subtype of the sealed BadgeName. Adding a subtype breaks the build here
        // until that subtype is mapped. WovenNationTestedSilkManufacturer and Unknown always
        // return null, whatever the theme sets. Any other badge returns null unless its icon was
        // passed in. For example, `Pdp(econyl = x).getIconForBadgeName(BadgeName.Econyl)` returns
        // x, while BadgeName.Seaqual returns null.
        fun getIconForBadgeName(name: BadgeName): AssetDefinition? = when (name) {
            is BadgeName.BioBaumwolle             -> bioBaumwolle
            is BadgeName.BioReSustainableTextilesStandard -> bioReSustainableTextilesStandard
            is BadgeName.BluesignProduct          -> bluesignProduct
            is BadgeName.CottonMadeInAfrica       -> cottonMadeInAfrica
            is BadgeName.DerBlaueEngel            -> derBlaueEngel
            is BadgeName.Downpass                 -> downpass
            is BadgeName.Econyl                   -> econyl
            is BadgeName.EuEcolabel               -> euEcolabel
            is BadgeName.FairtradeCotton          -> fairtradeCotton
            is BadgeName.GlobalOrganicTextileStandardMadeWithOrganicMaterials -> globalOrganicTextileStandardMadeWithOrganicMaterials
            is BadgeName.GlobalOrganicTextileStandardOrganic -> globalOrganicTextileStandardOrganic
            is BadgeName.GoodCashmereStandard     -> goodCashmereStandard
            is BadgeName.GrsGlobalStandard        -> grsGlobalStandard
            is BadgeName.GruenerKnopf             -> gruenerKnopf
            is BadgeName.LeatherWorkingGroup      -> leatherWorkingGroup
            is BadgeName.LenzingEcovero           -> lenzingEcovero
            is BadgeName.MadeInGreenByOkeoTex     -> madeInGreenByOkeoTex
            is BadgeName.NachhaltigeViskose       -> nachhaltigeViskose
            is BadgeName.NaturtextilIvnZertifiziertBest -> naturtextilIvnZertifiziertBest
            is BadgeName.NordicSwanEcolabel       -> nordicSwanEcolabel
            is BadgeName.OekoTexOrganicCotton     -> oekoTexOrganicCotton
            is BadgeName.OrganicContentStandardOcs100 -> organicContentStandardOcs100
            is BadgeName.OrganicContentStandardOcsBlended -> organicContentStandardOcsBlended
            is BadgeName.RecyceltesMaterial       -> recyceltesMaterial
            is BadgeName.RecycledClaimStandardRcs100 -> recycledClaimStandardRcs100
            is BadgeName.RecycledClaimStandardRcsBlended -> recycledClaimStandardRcsBlended
            is BadgeName.ReponsibleDownStandard   -> reponsibleDownStandard
            is BadgeName.RepreveUnifiInc          -> repreveUnifiInc
            is BadgeName.ResponsibleWoolStandard  -> responsibleWoolStandard
            is BadgeName.Seaqual                  -> seaqual
            is BadgeName.Spinnova                 -> spinnova
            is BadgeName.TencelLyocell            -> tencelLyocell
            is BadgeName.TencelMitRefibraTechnologie -> tencelMitRefibraTechnologie
            is BadgeName.TencelModal              -> tencelModal
            is BadgeName.WovenNationTestedSilkManufacturer -> null
            is BadgeName.Unknown -> null
        }
    }
    
}
