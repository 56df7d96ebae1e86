/*
 * Describes, as a tree of immutable data classes, every bundled image the UI can show, grouped
 * first by screen area and then by icon size. Each leaf defaults to an AssetDefinition.Drawable
 * that wraps a generated R.drawable id, so SunshineAssets() with no arguments yields the full
 * default set. A caller swaps single images by passing named arguments or by chaining copy calls
 * down the nesting. All properties are val and no state is shared, so an instance can be passed
 * around and read freely once built; the UI reads leaves by path, for example
 * assets.__24x24.tabBar.cart.
 */
package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Root of the tree; each parameter holds one group and defaults to that group's own no-argument
 * constructor. Default expressions are evaluated on every call, so each SunshineAssets() builds a
 * fresh set of nested objects. To change one leaf, copy the branch: SunshineAssets().copy(logo =
 * Logo(icon = x)) replaces only logo.icon, and the other four Logo members and all other groups
 * keep their defaults. Properties whose names start with a digit-size pattern carry two
 * underscores (__16x16) while their types carry one (_16x16), because Kotlin names cannot begin
 * with a digit.
 */
data class SunshineAssets(
    val bfg: Bfg = Bfg(),
    val catalogScanner: CatalogScanner = CatalogScanner(),
    val deals: Deals = Deals(),
    val emptyState: EmptyState = EmptyState(),
    val errorState: ErrorState = ErrorState(),
    val fullwidth: Fullwidth = Fullwidth(),
    val inbox: Inbox = Inbox(),
    val launcher: Launcher = Launcher(),
    val logo: Logo = Logo(),
    val pdp: Pdp = Pdp(),
    val pushPromotion: PushPromotion = PushPromotion(),
    val storefinder: Storefinder = Storefinder(),
    val tapADeal: TapADeal = TapADeal(),
    val welcomeView: WelcomeView = WelcomeView(),
    val __16x16: _16x16 = _16x16(),
    val __24x24: _24x24 = _24x24(),
    val __32x32: _32x32 = _32x32(),
    val __44x44: _44x44 = _44x44(),
) {
    /**
     * Seventeen images: arrow, speachbubble, step01, three step02 frames, three step03 frames,
     * seven step04 frames and step05Result. The stepNN_MM suffix pairs a step with a frame, so
     * step04_07 is the seventh frame of step 4; nothing here holds those frames in a list, so code
     * that walks them must name each property. Drawable resource names must be lowercase, so
     * step05Result maps to bfg_step05_result; renaming the file breaks compilation here, because
     * the R field disappears.
     */
    data class Bfg(
        val arrow: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_arrow),
        val speachbubble: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_speachbubble),
        val step01: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step01),
        val step02_01: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step02_01),
        val step02_02: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step02_02),
        val step02_03: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step02_03),
        val step03_01: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step03_01),
        val step03_02: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step03_02),
        val step03_03: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step03_03),
        val step04_01: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_01),
        val step04_02: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_02),
        val step04_03: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_03),
        val step04_04: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_04),
        val step04_05: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_05),
        val step04_06: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_06),
        val step04_07: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step04_07),
        val step05Result: AssetDefinition = AssetDefinition.Drawable(R.drawable.bfg_step05_result),
    )

    /**
     * Holds one image. It is a different drawable from EmptyState.catalogscanner, so changing one
     * does not change the other.
     */
    data class CatalogScanner(
        val catalog: AssetDefinition = AssetDefinition.Drawable(R.drawable.catalog_scanner_catalog),
    )

    /**
     * Adds a level only for onboarding, so the images are reached as
     * assets.deals.onboarding.scratch. Overriding one of them needs a nested copy, e.g.
     * deals.copy(onboarding = deals.onboarding.copy(shake = x)).
     */
    data class Deals(
        val onboarding: Onboarding = Onboarding(),
    ) {
        // Callers may pass these images as named arguments, so Tap keeps its capital letter.
        data class Onboarding(
            val Tap: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_tap),
            val scratch: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_scratch),
            val shake: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_shake),
        )
    }

    /**
     * Four illustrations for screens with no content. errorSearch lives here and not in
     * ErrorState, so a search failure reads assets.emptyState.errorSearch.
     */
    data class EmptyState(
        val catalogscanner: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_catalogscanner),
        val emptyInbox: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_empty_inbox),
        val emptySearch: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_empty_search),
        val errorSearch: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_error_search),
    )

    /**
     * Four illustrations for failure screens; illuPlaceholder is one of them and draws from
     * error_state_illu_placeholder, not from any of the Placeholder types under the size groups.
     */
    data class ErrorState(
        val appUpdate: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_app_update),
        val generic: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_generic),
        val illuPlaceholder: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_illu_placeholder),
        val noConnection: AssetDefinition = AssetDefinition.Drawable(R.drawable.error_state_no_connection),
    )

    /**
     * Holds only primary, which in turn holds only icon, so the three button images sit three
     * levels down, e.g. assets.fullwidth.primary.icon.pressed.
     */
    data class Fullwidth(
        val primary: Primary = Primary(),
    ) {
        /**
         * Exists only to hold the icon group. Replacing one state needs a copy at every level:
         * fullwidth.copy(primary = fullwidth.primary.copy(icon =
         * fullwidth.primary.icon.copy(disabled = x))).
         */
        data class Primary(
            val icon: Icon = Icon(),
        ) {
            /**
             * One image per button state: default, disabled and pressed. Nothing here chooses
             * between them; the reader picks the property that matches the current state. Changing
             * the declaration order changes component1 to component3, and with them any
             * destructuring such as val (normal, off, down) = icon.
             */
            data class Icon(
                val default: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_default),
                val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_disabled),
                val pressed: AssetDefinition = AssetDefinition.Drawable(R.drawable.fullwidth_primary_icon_pressed),
            )
        }
    }

    /**
     * Wraps the single thumbnail image in its own type, so the path is
     * assets.inbox.thumbnail.fallback.
     */
    data class Inbox(
        val thumbnail: Thumbnail = Thumbnail(),
    ) {
        /**
         * Holds one image, inbox_thumbnail_fallback, and no other thumbnail states.
         */
        data class Thumbnail(
            val fallback: AssetDefinition = AssetDefinition.Drawable(R.drawable.inbox_thumbnail_fallback),
        )
    }

    /**
     * The two flat entries carry their size in the property name (48x48, 72x72), while the 108x108
     * image sits under its own nested type reached as assets.launcher.__108x108.alpha. Adding
     * another size means choosing one of these two patterns; readers must follow whichever is
     * used.
     */
    data class Launcher(
        val notification48x48: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_notification48x48),
        val splashscreen72x72: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_splashscreen72x72),
        val __108x108: _108x108 = _108x108(),
    ) {
        /**
         * Holds one image, launcher_108x108_alpha; the property name uses two leading underscores
         * and the type one, the same scheme as the root size groups.
         */
        data class _108x108(
            val alpha: AssetDefinition = AssetDefinition.Drawable(R.drawable.launcher_108x108_alpha),
        )
    }

    /**
     * Five brand images for the app icon, splash screen, navigation bar, a small icon and a
     * fallback. Logo.icon and Logo.appicon point to different drawables.
     */
    data class Logo(
        val appicon: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_appicon),
        val fallbackImage: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_fallback_image),
        val icon: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_icon),
        val navigationBar: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_navigation_bar),
        val splashscreen: AssetDefinition = AssetDefinition.Drawable(R.drawable.logo_splashscreen),
    )

    // Product badges; every entry defaults to its bundled drawable.
    data class Pdp(
        val bioBaumwolle: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_bio_baumwolle),
        val bioReSustainableTextilesStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_bio_re_sustainable_textiles_standard),
        val bluesignProduct: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_bluesign_product),
        val cottonMadeInAfrica: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_cotton_made_in_africa),
        val derBlaueEngel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_der_blaue_engel),
        val downpass: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_downpass),
        val econyl: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_econyl),
        val euEcolabel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_eu_ecolabel),
        val fairtradeCotton: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_fairtrade_cotton),
        val globalOrganicTextileStandardMadeWithOrganicMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_global_organic_textile_standard_made_with_organic_materials),
        val globalOrganicTextileStandardOrganic: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_global_organic_textile_standard_organic),
        val goodCashmereStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_good_cashmere_standard),
        val grsGlobalStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_grs_global_standard),
        val gruenerKnopf: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_gruener_knopf),
        val leatherWorkingGroup: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_leather_working_group),
        val lenzingEcovero: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_lenzing_ecovero),
        val madeInGreenByOkeoTex: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_made_in_green_by_okeo_tex),
        val nachhaltigeViskose: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_nachhaltige_viskose),
        val naturtextilIvnZertifiziertBest: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_naturtextil_ivn_zertifiziert_best),
        val nordicSwanEcolabel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_nordic_swan_ecolabel),
        val oekoTexOrganicCotton: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_oeko_tex_organic_cotton),
        val organicContentStandardOcs100: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_organic_content_standard_ocs100),
        val organicContentStandardOcsBlended: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_organic_content_standard_ocs_blended),
        val recyceltesMaterial: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_recyceltes_material),
        val recycledClaimStandardRcs100: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_recycled_claim_standard_rcs100),
        val recycledClaimStandardRcsBlended: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_recycled_claim_standard_rcs_blended),
        val reponsibleDownStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_reponsible_down_standard),
        val repreveUnifiInc: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_repreve_unifi_inc),
        val responsibleWoolStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_responsible_wool_standard),
        val seaqual: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_seaqual),
        val spinnova: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_spinnova),
        val tencelLyocell: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_tencel_lyocell),
        val tencelMitRefibraTechnologie: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_tencel_mit_refibra_technologie),
        val tencelModal: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_tencel_modal),
    )

    /**
     * Three images, banner, hand and message, each from its own push_promotion_ drawable;
     * replacing one leaves the other two at their defaults.
     */
    data class PushPromotion(
        val banner: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_banner),
        val hand: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_hand),
        val message: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_message),
    )

    /**
     * Holds one image, the store pin drawable.
     */
    data class Storefinder(
        val storepin: AssetDefinition = AssetDefinition.Drawable(R.drawable.storefinder_storepin),
    )

    /**
     * Holds one image, the onboarding overlay, kept apart from Deals.Onboarding and its three
     * images.
     */
    data class TapADeal(
        val onboardingOverlay: AssetDefinition = AssetDefinition.Drawable(R.drawable.tap_a_deal_onboarding_overlay),
    )

    /**
     * The only group apart from _24x24.pdpUsps whose leaves are lists. phone and tablet are
     * separate lists, and each default has exactly one element, so index 0 is welcome_view_phone1
     * for phone and welcome_view_tablet for tablet. Nothing here checks the size, so a caller may
     * pass emptyList() or several images, and code that reads the lists must handle whatever count
     * arrives.
     */
    data class WelcomeView(
        val phone: List<AssetDefinition> = listOf(AssetDefinition.Drawable(R.drawable.welcome_view_phone1)),
        val tablet: List<AssetDefinition> = listOf(AssetDefinition.Drawable(R.drawable.welcome_view_tablet)),
    )

    // Icon 16x16 px.
    data class _16x16(
        val checkmark: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_checkmark),
        val error: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_error),
        val info: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_info),
        val unread: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_unread),
        val chevronDown: ChevronDown = ChevronDown(),
        val chevronUp: ChevronUp = ChevronUp(),
        val closer: Closer = Closer(),
        val placeholder: Placeholder = Placeholder(),
        val rating: Rating = Rating(),
    ) {
        // Holds one image, primary, for the 16 px down chevron.
        data class ChevronDown(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_chevron_down_primary),
        )
        // Holds one image, primary, for the 16 px up chevron; its layout matches ChevronDown, but
        // the two types are not interchangeable.
        data class ChevronUp(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_chevron_up_primary),
        )
        // The 16 px closer has only a primary variant, while _24x24.Closer adds white and
        // _32x32.Closer adds onDark; code that moves an icon between sizes must check the variant
        // exists.
        data class Closer(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_closer_primary),
        )
        // Two variants, onLight and primary; the 24 px Placeholder adds onDark and white.
        data class Placeholder(
            val onLight: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_placeholder_on_light),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_placeholder_primary),
        )
        // Declaration order is off, on, half, so val (a, b, c) = rating gives a = off, b = on and
        // c = half. A star row that draws, say, 3.5 out of 5 would use on three times, half once
        // and off once. Reordering these parameters changes every positional call and
        // destructuring.
        data class Rating(
            val off: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_off),
            val on: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_on),
            val half: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_half),
        )
    }

    // Icon 24x24 px. pdpUsps keeps the order of its listOf call: index 0 is pdp_usp1.
    data class _24x24(
        val Ae1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae1),
        val Ae2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae2),
        val Ae3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae3),
        val account: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_account),
        val arrowUp: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_up),
        val bell: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_bell),
        val brand: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_brand),
        val camera: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_camera),
        val category: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_category),
        val clear: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_clear),
        val copy: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_copy),
        val danger: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_danger),
        val document: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_document),
        val error: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_error),
        val flagAt: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_at),
        val flagBe: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_be),
        val flagCh: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_ch),
        val flagCz: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_cz),
        val flagDe: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_de),
        val flagDk: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_dk),
        val flagEn: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_en),
        val flagEs: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_es),
        val flagFi: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_fi),
        val flagFr: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_fr),
        val flagHu: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_hu),
        val flagIt: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_it),
        val flagLu: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_lu),
        val flagNl: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_nl),
        val flagNo: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_no),
        val flagPl: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_pl),
        val flagRo: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_ro),
        val flagRu: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_ru),
        val flagSe: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_se),
        val flagSk: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_sk),
        val flagUa: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_flag_ua),
        val hours: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_hours),
        val inbox: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_inbox),
        val instalmentCalculator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_instalment_calculator),
        val location: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_location),
        val locator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_locator),
        val notification: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_notification),
        val payback: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_payback),
        val placeholderImg: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_img),
        val play: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_play),
        val scan: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_scan),
        val success: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_success),
        val usp1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp1),
        val usp2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp2),
        val usp3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp3),
        val voucher: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_voucher),
        val warning: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_warning),
        val wishlist: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist),
        val wishlistFilled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist_filled),
        val zoomIn: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_in),
        val zoomOut: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_out),
        val pdpUsps: List<AssetDefinition> = listOf(
            AssetDefinition.Drawable(R.drawable._24x24_pdp_usp1),
            AssetDefinition.Drawable(R.drawable._24x24_pdp_usp2),
            AssetDefinition.Drawable(R.drawable._24x24_pdp_usp3),
            AssetDefinition.Drawable(R.drawable._24x24_pdp_usp4),
        ),
        val arrowLeft: ArrowLeft = ArrowLeft(),
        val checkmark: Checkmark = Checkmark(),
        val chevronDown: ChevronDown = ChevronDown(),
        val chevronLeft: ChevronLeft = ChevronLeft(),
        val chevronRight: ChevronRight = ChevronRight(),
        val chevronUp: ChevronUp = ChevronUp(),
        val closer: Closer = Closer(),
        val delivery: Delivery = Delivery(),
        val info: Info = Info(),
        val pdp: Pdp = Pdp(),
        val placeholder: Placeholder = Placeholder(),
        val rating: Rating = Rating(),
        val search: Search = Search(),
        val share: Share = Share(),
        val tabBar: TabBar = TabBar(),
    ) {
        // Four variants: disabled, onDark, primary and secondary. Variant sets differ per icon:
        // ChevronLeft has only primary and secondary, while ChevronRight has disabled, onDark and
        // primary, so no shared variant name is guaranteed across types.
        data class ArrowLeft(
            val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_disabled),
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_on_dark),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_primary),
            val secondary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_secondary),
        )
        // Three variants: onDark, primary and white; the 16 px checkmark is a single flat image,
        // not a group.
        data class Checkmark(
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_on_dark),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_primary),
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_white),
        )
        // A separate type from _16x16.ChevronDown even though the name and shape match.
        data class ChevronDown(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_down_primary),
        )
        // Two variants, primary and secondary; it has no disabled or onDark image, unlike
        // ChevronRight.
        data class ChevronLeft(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_left_primary),
            val secondary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_left_secondary),
        )
        // Three variants: disabled, onDark and primary; it has no secondary, unlike ChevronLeft.
        data class ChevronRight(
            val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_disabled),
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_on_dark),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_primary),
        )
        // Holds only primary, matching ChevronDown of this size.
        data class ChevronUp(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_up_primary),
        )
        // Two variants, primary and white, unlike the 32 px Closer, which has onDark and primary.
        data class Closer(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_closer_primary),
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_closer_white),
        )
        // Five delivery images: backSoon, car, central, default and mail. Mapping a delivery kind
        // to one of them happens outside this type.
        data class Delivery(
            val backSoon: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_back_soon),
            val car: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_car),
            val central: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_central),
            val default: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_default),
            val mail: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_mail),
        )
        // Three variants: onDark, onLight and white. The flat info images of the 16 px and 32 px
        // groups are single images, not groups like this one.
        data class Info(
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_info_on_dark),
            val onLight: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_info_on_light),
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_info_white),
        )
        // Eight 24 px images. The 44 px Pdp has six of the same names but lacks card and charity,
        // so code that picks a size at runtime cannot read those two from the larger group.
        data class Pdp(
            val animalWelfare: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_animal_welfare),
            val card: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_card),
            val charity: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_charity),
            val improvedProduction: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_improved_production),
            val organicMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_organic_materials),
            val recycledMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_recycled_materials),
            val responsiblySourcedMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_responsibly_sourced_materials),
            val supportSocialInitiatives: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_support_social_initiatives),
        )
        // Four variants: onDark, onLight, primary and white; it keeps onLight and primary from the
        // 16 px group and adds onDark and white.
        data class Placeholder(
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_on_dark),
            val onLight: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_on_light),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_primary),
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_white),
        )
        // Same member names as _16x16.Rating, but a distinct type.
        data class Rating(
            val off: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_off),
            val on: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_on),
            val half: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_half),
        )
        // Four variants; black60 sits beside the role-named variants onLight, primary and white.
        data class Search(
            val black60: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_search_black60),
            val onLight: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_search_on_light),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_search_primary),
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_search_white),
        )
        // Holds one image, primary, for the share icon.
        data class Share(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_share_primary),
        )
        // Tabs are numbered 1 to 5, each with an active and an inactive drawable.
        data class TabBar(
            val activeTab1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_active_tab1),
            val activeTab2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_active_tab2),
            val activeTab3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_active_tab3),
            val activeTab4: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_active_tab4),
            val activeTab5: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_active_tab5),
            val inactiveTab1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_inactive_tab1),
            val inactiveTab2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_inactive_tab2),
            val inactiveTab3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_inactive_tab3),
            val inactiveTab4: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_inactive_tab4),
            val inactiveTab5: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_inactive_tab5),
            val cart: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_cart),
        )
    }

    /**
     * Three flat images, info, loader and voucher, plus one nested Closer group. info and voucher
     * here are different drawables from their 24 px namesakes.
     */
    data class _32x32(
        val info: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_info),
        val loader: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_loader),
        val voucher: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_voucher),
        val closer: Closer = Closer(),
    ) {
        /**
         * Two variants, onDark and primary. Its layout differs from both smaller Closer types, so
         * code that moves between sizes cannot swap one Closer for another.
         */
        data class Closer(
            val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_closer_on_dark),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_closer_primary),
        )
    }

    /**
     * Holds only the pdp group, reached as assets.__44x44.pdp.
     */
    data class _44x44(
        val pdp: Pdp = Pdp(),
    ) {
        /**
         * Six images whose names match part of _24x24.Pdp; pairing the two sizes by name works for
         * these six only, since card and charity have no 44 px version here.
         */
        data class Pdp(
            val animalWelfare: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_animal_welfare),
            val improvedProduction: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_improved_production),
            val organicMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_organic_materials),
            val recycledMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_recycled_materials),
            val responsiblySourcedMaterials: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_responsibly_sourced_materials),
            val supportSocialInitiatives: AssetDefinition = AssetDefinition.Drawable(R.drawable._44x44_pdp_support_social_initiatives),
        )
    }
}
