/*
 * Groups a theme's drawable resources into immutable data classes by icon size, so UI code reaches
 * an icon through a property path such as arrowLeft.primary on a _24x24 instance. Each leaf
 * AssetDefinition is an AssetDefinition.Drawable that wraps one R.drawable id as a constructor
 * default, so a no-argument construction gives the full set and copy(...) can swap single icons
 * while keeping the rest. Icons with colour or state variants sit one level deeper, in small
 * nested data classes whose property names give the variant. Every property is a val, so nothing
 * here holds mutable state and no call order matters.
 */
package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Holds no properties or methods of its own and serves only as the outer namespace for the two
 * size groups. _16x16 and _24x24 are nested rather than inner classes, so they can be constructed
 * without an instance of SunshineAssets.
 */
class SunshineAssets {
    /**
     * Icon 16x16 px.
     */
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

        /**
         * Wraps the single primary variant in its own type, so the 16 px chevron is read as
         * chevronDown.primary, the same shape the 24 px set uses. A variant added here with a
         * default leaves existing readers of primary and the no-argument constructor unchanged.
         */
        data class ChevronDown(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_chevron_down_primary),
        )

        /**
         * Here primary is public, while in the 24 px ChevronUp it is private. The two are distinct
         * types because each is nested in its own size class, so a value of one cannot be assigned
         * to a field of the other.
         */
        data class ChevronUp(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_chevron_up_primary),
        )

        /**
         * Offers primary, while the 24 px Closer offers only white, so code that picks a closer by
         * size must also pick the variant that exists at that size.
         */
        data class Closer(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_closer_primary),
        )

        /**
         * Two variants, onLight and primary, each with its own default, so copy(onLight = ...)
         * replaces one and keeps the other.
         */
        data class Placeholder(
            val onLight: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_placeholder_on_light),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_placeholder_primary),
        )

        /**
         * Holds three rating states as separate drawables, with Off and On capitalised as
         * declared, so they are read as rating.Off and rating.On beside rating.half.
         */
        data class Rating(
            val Off: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_off),
            val On: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_on),
            val half: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_rating_half),
        )
    }

    /**
     * Icon 24x24 px.
     */
    data class _24x24(
        val Ae1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae_1),
        val Ae2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae_2),
        val Ae3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_ae_3),
        private val account: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_account),
        val arrowLeft: ArrowLeft = ArrowLeft(),
        val arrowUp: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_up),
        val bell: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_bell),
        val brand: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_brand),
        val camera: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_camera),
        val category: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_category),
        val checkmark: Checkmark = Checkmark(),
        val chevronDown: ChevronDown = ChevronDown(),
        private val chevronLeft: ChevronLeft = ChevronLeft(),
        private val chevronRight: ChevronRight = ChevronRight(),
        val chevronUp: ChevronUp = ChevronUp(),
        val clear: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_clear),
        val closer: Closer = Closer(),
        private val copy: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_copy),
        val danger: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_danger),
        val delivery: Delivery = Delivery(),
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
        val info: Info = Info(),
        val instalmentCalculator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_instalment_calculator),
        val location: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_location),
        val locator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_locator),
        val notification: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_notification),
        private val payback: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_payback),
        val pdp: Pdp = Pdp(),
        val pdpUsps: List<AssetDefinition> = listOf(
            AssetDefinition.Drawable(R.drawable._24x24_usp_1),
            AssetDefinition.Drawable(R.drawable._24x24_usp_2),
            AssetDefinition.Drawable(R.drawable._24x24_usp_3),
        ),
        val placeholder: Placeholder = Placeholder(),
        private val placeholderImg: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_img),
        val play: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_play),
        val rating: Rating = Rating(),
        val scan: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_scan),
        val search: Search = Search(),
        val share: Share = Share(),
        val success: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_success),
        val tabBar: TabBar = TabBar(),
        private val usp1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp_1),
        private val usp2: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp_2),
        private val usp3: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_usp_3),
        val voucher: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_voucher),
        val warning: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_warning),
        val wishlist: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist),
        val wishlistFilled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist_filled),
        val zoomIn: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_in),
        val zoomOut: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_out),
    ) {

        // Unlike most groups here, which expose one variant, this one offers two public variants,
        // primary and secondary.
        data class ArrowLeft(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_primary),
            val secondary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_secondary),
        )

        // Only a white variant exists at 24 px, while the 16 px checkmark is a plain
        // AssetDefinition, so the path is checkmark.white here but checkmark directly at 16 px.
        data class Checkmark(
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_white),
        )

        // Holds one public primary variant, read as chevronDown.primary from a _24x24 instance.
        data class ChevronDown(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_down_primary),
        )

        // Both variants are private constructor properties. They can be supplied at construction
        // or through copy, and they take part in equals, hashCode and toString, but no code
        // outside this class can read them. The chevronLeft field that holds this group in _24x24
        // is private as well.
        data class ChevronLeft(
            private val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_left_primary),
            private val secondary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_left_secondary),
        )

        // Follows the same access rule as ChevronLeft: primary is private, and the chevronRight
        // field that holds this group is private too, so neither can be read from outside.
        data class ChevronRight(
            private val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_primary),
        )

        // Here primary is private while the chevronUp field in _24x24 is public, so callers can
        // reach this ChevronUp instance but not the drawable inside it.
        data class ChevronUp(
            private val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_up_primary),
        )

        // Offers only a white variant, while the 16 px Closer offers primary instead.
        data class Closer(
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_closer_white),
        )

        // Visibility is mixed: central is public and car is private, so delivery.central is the
        // only entry that can be read from outside.
        data class Delivery(
            private val car: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_car),
            val central: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_central),
        )

        // In _24x24, info is this group, whereas in _16x16 it is a plain AssetDefinition, so code
        // that switches between sizes must add or drop the .white step.
        data class Info(
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_info_white),
        )

        // Holds two independent public icons, charity and card. Alongside this group, _24x24
        // carries pdpUsps, a list whose indexes 0, 1 and 2 hold the usp_1, usp_2 and usp_3
        // drawables, the same ids as its private usp1 to usp3 fields.
        data class Pdp(
            val charity: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_charity),

            val card: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_pdp_card),
        )

        // At 24 px only a white variant exists, while the 16 px Placeholder offers onLight and
        // primary. _24x24 also carries a private placeholderImg outside this group.
        data class Placeholder(
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_placeholder_white),
        )

        // Uses the same three state names as the 16 px Rating, but each default points at a 24 px
        // drawable id, so code can switch sizes without renaming Off, On or half.
        data class Rating(
            val Off: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_off),
            val On: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_on),
            val half: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_rating_half),
        )

        // Offers only a white variant, and _24x24 has no plain search field, so the path is always
        // search.white.
        data class Search(
            val white: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_search_white),
        )

        // Offers only a primary variant, read as share.primary.
        data class Share(
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_share_primary),
        )

        // cart is private, so tabBar exposes no readable drawable outside this class, though cart
        // can still be set through the constructor or copy.
        data class TabBar(
            private val cart: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_tab_bar_cart),
        )
    }

}
