/*
 * Builds a tree of image asset definitions for the theme. The top-level class groups them by
 * section, and the 24x24 group maps each icon to a bundled drawable resource or a remote URL.
 * Small nested classes hold state variants such as primary, onDark and disabled. Every member has
 * a default, so a no-argument constructor call yields the full set, and a caller can replace any
 * entry by passing its own AssetDefinition. Objects are created eagerly: building the top level at
 * once builds each nested group, and URL entries read shared config at that moment.
 */
package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Defaults are evaluated on each constructor call, so two SunshineAssets built without arguments
 * get separate group objects rather than shared ones.
 */
public class SunshineAssets(
    public val _24x24: _24x24 = _24x24(),
    public val inbox: Inbox = Inbox(),
    public val pdp: Pdp = Pdp(),
) {
    /**
     * As a data class, equals, hashCode, toString and copy cover every constructor parameter, the
     * private ones included. copy can therefore override a private icon, but no outside caller can
     * read that icon back; callers read only the public nested groups. Ae2 is a fixed absolute
     * URL. Ae3 is interpolated when its default is evaluated, so OgKit.config.assetBaseUrl must
     * hold its final value before the first instance is built, and later changes do not reach
     * existing objects. pdpUsps keeps a fixed order: index 0 is pdp_24x24_usp_return_invoice and
     * index 2 is pdp_24x24_usp_secure_shopping.
     */
    public data class _24x24(
        private val Ae1: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chatbot_logo),
        private val Ae2: AssetDefinition = AssetDefinition.Url("https://assets.shop.example/quickpulse/assets/images/icon.png"),
        private val Ae3: AssetDefinition = AssetDefinition.Url("${OgKit.config.assetBaseUrl}/headless/media/sample-app/adp-loading-animation_1.2.16.svg"),
        private val account: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_account),
        private val arrowUp: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_up),
        private val bell: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_bell),
        private val brand: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_brand),
        private val camera: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_camera),
        private val category: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_category),
        private val clear: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_clear),
        private val copy: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_copy),
        private val danger: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_danger),
        private val document: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_document),
        private val error: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_error),
        private val flagAt: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_at),
        private val flagBe: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_be),
        private val flagCh: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_ch),
        private val flagCz: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_cz),
        private val flagDe: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_de),
        private val flagDk: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_dk),
        private val flagEn: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_en),
        private val flagEs: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_es),
        private val flagFi: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_fi),
        private val flagFr: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_fr),
        private val flagHu: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_hu),
        private val flagIt: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_it),
        private val flagLu: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_lu),
        private val flagNl: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_nl),
        private val flagNo: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_no),
        private val flagPl: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_pl),
        private val flagRo: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_ro),
        private val flagRu: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_ru),
        private val flagSe: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_se),
        private val flagSk: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_sk),
        private val flagUa: AssetDefinition = AssetDefinition.Drawable(R.drawable.flag_24x24_ua),
        private val hours: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_hours),
        private val inbox: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_inbox),
        private val instalmentCalculator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_instalment_calculator),
        private val location: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_location),
        private val locator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_locator),
        private val notification: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_notification),
        private val payback: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_payback),
        private val placeholderImg: AssetDefinition = AssetDefinition.Drawable(R.drawable.placeholder_img),
        private val play: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_play),
        private val scan: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_scan),
        private val success: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_success),
        private val usp1: AssetDefinition = AssetDefinition.Drawable(R.drawable.usp_1_24x24),
        private val usp2: AssetDefinition = AssetDefinition.Drawable(R.drawable.usp_2_24x24),
        private val usp3: AssetDefinition = AssetDefinition.Drawable(R.drawable.usp_3_24x24),
        private val voucher: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_voucher),
        private val warning: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_warning),
        private val wishlist: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist),
        private val wishlistFilled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_wishlist_filled),
        private val zoomIn: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_in),
        private val zoomOut: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_zoom_out),
        private val pdpUsps: List<AssetDefinition> = listOf(
            AssetDefinition.Drawable(R.drawable.pdp_24x24_usp_return_invoice),
            AssetDefinition.Drawable(R.drawable.pdp_24x24_usp_return_pencil),
            AssetDefinition.Drawable(R.drawable.pdp_24x24_usp_secure_shopping),
        ),
        public val arrowLeft: ArrowLeft = ArrowLeft(),
        public val checkmark: Checkmark = Checkmark(),
        public val chevronDown: ChevronDown = ChevronDown(),
        public val chevronLeft: ChevronLeft = ChevronLeft(),
        public val chevronRight: ChevronRight = ChevronRight(),
        public val chevronUp: ChevronUp = ChevronUp(),
        public val closer: Closer = Closer(),
        public val delivery: Delivery = Delivery(),
        public val info: Info = Info(),
        public val pdp: Pdp = Pdp(),
        public val placeholder: Placeholder = Placeholder(),
        public val rating: Rating = Rating(),
        public val search: Search = Search(),
        public val share: Share = Share(),
        public val tabBar: TabBar = TabBar(),
    ) {
        // Only primary is readable from outside. disabled and onDark are private: they can still
        // be set through the constructor or copy, and they take part in equals and toString, but
        // they are not exposed.
        public data class ArrowLeft(
            private val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_disabled),
            private val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_on_dark),
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_primary),
        )

        // Unlike ArrowLeft, both variants are public, so callers can choose either one directly.
        public data class Checkmark(
            public val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_on_dark),
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_checkmark_primary),
        )

        // Holds a single public primary drawable. A new state should be added as another parameter
        // with a default, so that existing no-argument calls keep compiling.
        public data class ChevronDown(
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_down_primary),
        )

        // Mirrors ChevronDown. A fresh instance is created for each _24x24 that does not pass its
        // own.
        public data class ChevronLeft(
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_left_primary),
        )

        // Uses the same visibility split as ArrowLeft: primary is public, while disabled and
        // onDark stay private.
        public data class ChevronRight(
            private val disabled: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_disabled),
            private val onDark: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_on_dark),
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_right_primary),
        )

        // Its only entry, primary, is private, so outside code cannot read the drawable. The
        // instance is still part of _24x24's value and counts in its equals and hashCode.
        public data class ChevronUp(
            private val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_chevron_up_primary),
        )

        // Changing this resource changes the default for every _24x24 built afterwards. Instances
        // already built keep the definition they were created with.
        public data class Closer(
            public val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_closer_primary),
        )
    }
}
