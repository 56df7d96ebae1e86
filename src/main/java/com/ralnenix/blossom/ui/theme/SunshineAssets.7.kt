package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Theme asset set whose constructor arguments all have defaults, so a theme can pass only the
 * entries it replaces by name and keep the rest. Default arguments are evaluated on every call, so
 * each SunshineAssets or _24x24 built without arguments creates its own Inbox, Pdp and nested
 * group instances rather than sharing one. The nested _24x24 class is not held by any property
 * here and must be constructed on its own. Within it, pdpUsps keeps the order of its listOf call:
 * index 0 is the pdp_usp1 drawable and index 3 is pdp_usp4. Replacing it with a shorter or
 * reordered list changes which drawable each index yields.
 */
class SunshineAssets(
    val inbox: Inbox = Inbox(),
    val pdp: Pdp = Pdp(),
) {
    // 24x24 icon assets; every entry defaults to its bundled drawable or section.
    class _24x24(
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
    )

}
