/*
 * Maps each drawable resource name to its integer id as a static int field, for code that loads
 * icons or images. The fields are not final, so javac does not inline them into callers, and each
 * read fetches the field's current value. Ids ascend in the listed order but skip values in
 * places, so an id must be looked up by its name, not computed from a neighbour. The class has no
 * behaviour, and its private constructor keeps it from being instantiated.
 */
package app;

public final class R$drawable {
    /**
     * Names that begin with a size need a leading underscore because a Java identifier cannot
     * start with a digit. This 16x16 group runs one apart, from 2131230771 to 2131230782.
     */
    public static int _16x16_checkmark = 2131230771;
    public static int _16x16_chevron_down_primary = 2131230772;
    public static int _16x16_chevron_up_primary = 2131230773;
    public static int _16x16_closer_primary = 2131230774;
    public static int _16x16_error = 2131230775;
    public static int _16x16_info = 2131230776;
    public static int _16x16_placeholder_on_light = 2131230777;
    public static int _16x16_placeholder_primary = 2131230778;
    public static int _16x16_rating_half = 2131230779;
    public static int _16x16_rating_off = 2131230780;
    public static int _16x16_rating_on = 2131230781;
    public static int _16x16_unread = 2131230782;
    /**
     * The 24x24 group starts at 2131230783, one after the last 16x16 id, so the sized groups form
     * one unbroken run up to this point.
     */
    public static int _24x24_account = 2131230783;
    public static int _24x24_ae1 = 2131230784;
    public static int _24x24_ae2 = 2131230785;
    public static int _24x24_ae3 = 2131230786;
    public static int _24x24_arrow_left_disabled = 2131230787;
    public static int _24x24_arrow_left_on_dark = 2131230788;
    public static int _24x24_arrow_left_primary = 2131230789;
    public static int _24x24_arrow_right_disabled = 2131230790;
    public static int _24x24_arrow_right_on_dark = 2131230791;
    public static int _24x24_arrow_right_primary = 2131230792;
    public static int _24x24_arrow_up = 2131230793;
    public static int _24x24_bell = 2131230794;
    public static int _24x24_brand = 2131230795;
    public static int _24x24_camera = 2131230796;
    public static int _24x24_category = 2131230797;
    public static int _24x24_checkmark_on_dark = 2131230798;
    public static int _24x24_checkmark_primary = 2131230799;
    public static int _24x24_chevron_down_primary = 2131230800;
    public static int _24x24_chevron_left_primary = 2131230801;
    public static int _24x24_chevron_right_disabled = 2131230802;
    public static int _24x24_chevron_right_on_dark = 2131230803;
    public static int _24x24_chevron_right_primary = 2131230804;
    public static int _24x24_chevron_up_primary = 2131230805;
    public static int _24x24_clear = 2131230806;
    public static int _24x24_closer_primary = 2131230807;
    public static int _24x24_copy = 2131230808;
    public static int _24x24_danger = 2131230809;
    public static int _24x24_delivery_back_soon = 2131230810;
    public static int _24x24_delivery_default = 2131230811;
    public static int _24x24_delivery_mail = 2131230812;
    public static int _24x24_document = 2131230813;
    public static int _24x24_error = 2131230814;
    /**
     * The flag fields run one apart, from 2131230815 for _24x24_flag_at to 2131230835 for
     * _24x24_flag_ua: twenty-one fields with no gap.
     */
    public static int _24x24_flag_at = 2131230815;
    public static int _24x24_flag_be = 2131230816;
    public static int _24x24_flag_ch = 2131230817;
    public static int _24x24_flag_cz = 2131230818;
    public static int _24x24_flag_de = 2131230819;
    public static int _24x24_flag_dk = 2131230820;
    public static int _24x24_flag_en = 2131230821;
    public static int _24x24_flag_es = 2131230822;
    public static int _24x24_flag_fi = 2131230823;
    public static int _24x24_flag_fr = 2131230824;
    public static int _24x24_flag_hu = 2131230825;
    public static int _24x24_flag_it = 2131230826;
    public static int _24x24_flag_lu = 2131230827;
    public static int _24x24_flag_nl = 2131230828;
    public static int _24x24_flag_no = 2131230829;
    public static int _24x24_flag_pl = 2131230830;
    public static int _24x24_flag_ro = 2131230831;
    public static int _24x24_flag_ru = 2131230832;
    public static int _24x24_flag_se = 2131230833;
    public static int _24x24_flag_sk = 2131230834;
    public static int _24x24_flag_ua = 2131230835;
    public static int _24x24_hours = 2131230836;
    public static int _24x24_inbox = 2131230837;
    public static int _24x24_info_on_dark = 2131230838;
    public static int _24x24_info_on_light = 2131230839;
    public static int _24x24_instalment_calculator = 2131230840;
    public static int _24x24_location = 2131230841;
    public static int _24x24_locator = 2131230842;
    public static int _24x24_notification = 2131230843;
    public static int _24x24_payback = 2131230844;
    /**
     * The six sized pdp fields here, 2131230845 to 2131230850, share their suffixes with the 44x44
     * group further down.
     */
    public static int _24x24_pdp_animal_welfare = 2131230845;
    public static int _24x24_pdp_improved_production = 2131230846;
    public static int _24x24_pdp_organic_materials = 2131230847;
    public static int _24x24_pdp_recycled_materials = 2131230848;
    public static int _24x24_pdp_responsibly_sourced_materials = 2131230849;
    public static int _24x24_pdp_support_social_initiatives = 2131230850;
    public static int _24x24_pdp_usp1 = 2131230851;
    public static int _24x24_pdp_usp2 = 2131230852;
    public static int _24x24_pdp_usp3 = 2131230853;
    /**
     * The run skips a value here: 2131230853 is followed by 2131230855, so 2131230854 matches no
     * field in this class, and neighbour-plus-one arithmetic would miss.
     */
    public static int _24x24_placeholder_img = 2131230855;
    public static int _24x24_placeholder_on_dark = 2131230856;
    public static int _24x24_placeholder_on_light = 2131230857;
    public static int _24x24_placeholder_primary = 2131230858;
    public static int _24x24_play = 2131230859;
    public static int _24x24_rating_half = 2131230860;
    public static int _24x24_rating_off = 2131230861;
    public static int _24x24_rating_on = 2131230862;
    public static int _24x24_scan = 2131230863;
    public static int _24x24_search_black60 = 2131230864;
    public static int _24x24_search_on_light = 2131230865;
    public static int _24x24_search_primary = 2131230866;
    public static int _24x24_share_primary = 2131230867;
    public static int _24x24_success = 2131230868;
    /**
     * The active tab fields start at 2131230870, skipping 2131230869 after _24x24_success at
     * 2131230868.
     */
    public static int _24x24_tab_bar_active_tab1 = 2131230870;
    public static int _24x24_tab_bar_active_tab2 = 2131230871;
    public static int _24x24_tab_bar_active_tab3 = 2131230872;
    public static int _24x24_tab_bar_active_tab4 = 2131230873;
    /**
     * Tab five skips 2131230874, so the active tabs are not one apart all the way: tab four is
     * 2131230873 and tab five is 2131230875.
     */
    public static int _24x24_tab_bar_active_tab5 = 2131230875;
    public static int _24x24_tab_bar_inactive_tab1 = 2131230877;
    public static int _24x24_tab_bar_inactive_tab2 = 2131230878;
    public static int _24x24_tab_bar_inactive_tab3 = 2131230879;
    public static int _24x24_tab_bar_inactive_tab4 = 2131230880;
    /**
     * As with the active set, inactive tab five skips a value: 2131230880 for tab four, then
     * 2131230882.
     */
    public static int _24x24_tab_bar_inactive_tab5 = 2131230882;
    public static int _24x24_usp1 = 2131230883;
    public static int _24x24_usp2 = 2131230884;
    public static int _24x24_usp3 = 2131230885;
    /**
     * 2131230886 is unused here, between _24x24_usp3 at 2131230885 and this field.
     */
    public static int _24x24_warning = 2131230887;
    public static int _24x24_wishlist = 2131230888;
    public static int _24x24_wishlist_filled = 2131230889;
    public static int _24x24_zoom_in = 2131230890;
    public static int _24x24_zoom_out = 2131230891;
    /**
     * The 32x32 group is five consecutive ids, 2131230892 to 2131230896.
     */
    public static int _32x32_closer_on_dark = 2131230892;
    public static int _32x32_closer_primary = 2131230893;
    public static int _32x32_info = 2131230894;
    public static int _32x32_loader = 2131230895;
    public static int _32x32_voucher = 2131230896;
    /**
     * Each 44x44 pdp id is its 24x24 counterpart plus 52; for example, 2131230845 pairs with
     * 2131230897. This only follows from the listed values, so pair them by name.
     */
    public static int _44x44_pdp_animal_welfare = 2131230897;
    public static int _44x44_pdp_improved_production = 2131230898;
    public static int _44x44_pdp_organic_materials = 2131230899;
    public static int _44x44_pdp_recycled_materials = 2131230900;
    public static int _44x44_pdp_responsibly_sourced_materials = 2131230901;
    public static int _44x44_pdp_support_social_initiatives = 2131230902;
    /**
     * After the sized icons, ids jump from 2131230902 to 2131230982, leaving 79 values with no
     * field in this class.
     */
    public static int account_entry = 2131230982;
    public static int assortment_first_level_banner_category_default = 2131230987;
    public static int assortment_first_level_banner_category_fallback = 2131230988;
    public static int assortment_first_level_banner_christmas_default = 2131230989;
    public static int assortment_first_level_banner_christmas_end = 2131230990;
    public static int assortment_first_level_banner_christmas_start = 2131230991;
    public static int assortment_first_level_banner_promotile_default = 2131230992;
    public static int assortment_first_level_banner_promotile_end = 2131230993;
    public static int assortment_first_level_banner_promotile_start = 2131230994;
    /**
     * The second-level tiles start at 2131230996, skipping 2131230995 after the last first-level
     * banner at 2131230994.
     */
    public static int assortment_second_level_secondary_tile_1 = 2131230996;
    public static int assortment_second_level_secondary_tile_2 = 2131230997;
    public static int assortment_second_level_secondary_tile_3 = 2131230998;
    public static int assortment_second_level_secondary_tile_4 = 2131230999;
    /**
     * Seventeen consecutive ids, 2131231002 to 2131231018, with the step fields ordered by their
     * numeric suffix.
     */
    public static int bfg_arrow = 2131231002;
    public static int bfg_speachbubble = 2131231003;
    public static int bfg_step01 = 2131231004;
    public static int bfg_step02_01 = 2131231005;
    public static int bfg_step02_02 = 2131231006;
    public static int bfg_step02_03 = 2131231007;
    public static int bfg_step03_01 = 2131231008;
    public static int bfg_step03_02 = 2131231009;
    public static int bfg_step03_03 = 2131231010;
    public static int bfg_step04_01 = 2131231011;
    public static int bfg_step04_02 = 2131231012;
    public static int bfg_step04_03 = 2131231013;
    public static int bfg_step04_04 = 2131231014;
    public static int bfg_step04_05 = 2131231015;
    public static int bfg_step04_06 = 2131231016;
    public static int bfg_step04_07 = 2131231017;
    public static int bfg_step05_result = 2131231018;
    public static int catalog_scanner_catalog = 2131231027;
    public static int deals_onboarding_scratch = 2131231049;
    public static int deals_onboarding_shake = 2131231050;
    public static int deals_onboarding_tap = 2131231051;
    /**
     * The empty_state and error_state groups together form one unbroken run, 2131231057 to
     * 2131231065.
     */
    public static int empty_state_catalogscanner = 2131231057;
    public static int empty_state_empty_inbox = 2131231058;
    public static int empty_state_empty_search = 2131231059;
    public static int empty_state_error_search = 2131231060;
    public static int empty_state_shake_a_deal = 2131231061;
    public static int error_state_app_update = 2131231062;
    public static int error_state_generic = 2131231063;
    public static int error_state_illu_placeholder = 2131231064;
    public static int error_state_no_connection = 2131231065;
    /**
     * The id jumps from 2131231065 to 2131231179, so 113 values between them have no field here.
     */
    public static int ic_launcher = 2131231179;
    public static int ic_launcher_foreground = 2131231180;
    public static int inbox_thumbnail_fallback = 2131231199;
    /**
     * The launcher and logo fields are seven consecutive ids, 2131231202 to 2131231208.
     */
    public static int launcher_notification48x48 = 2131231202;
    public static int launcher_splashscreen72x72 = 2131231203;
    public static int logo_appicon = 2131231204;
    public static int logo_fallback_image = 2131231205;
    public static int logo_icon = 2131231206;
    public static int logo_navigation_bar = 2131231207;
    public static int logo_splashscreen = 2131231208;
    /**
     * Thirty-four consecutive ids, 2131231284 to 2131231317, one per pdp field in this run, with
     * no gaps.
     */
    public static int pdp_bio_baumwolle = 2131231284;
    public static int pdp_bio_re_sustainable_textiles_standard = 2131231285;
    public static int pdp_bluesign_product = 2131231286;
    public static int pdp_cotton_made_in_africa = 2131231287;
    public static int pdp_der_blaue_engel = 2131231288;
    public static int pdp_downpass = 2131231289;
    public static int pdp_econyl = 2131231290;
    public static int pdp_eu_ecolabel = 2131231291;
    public static int pdp_fairtrade_cotton = 2131231292;
    public static int pdp_global_organic_textile_standard_made_with_organic_materials = 2131231293;
    public static int pdp_global_organic_textile_standard_organic = 2131231294;
    public static int pdp_good_cashmere_standard = 2131231295;
    public static int pdp_grs_global_standard = 2131231296;
    public static int pdp_gruener_knopf = 2131231297;
    public static int pdp_leather_working_group = 2131231298;
    public static int pdp_lenzing_ecovero = 2131231299;
    public static int pdp_made_in_green_by_okeo_tex = 2131231300;
    public static int pdp_nachhaltige_viskose = 2131231301;
    public static int pdp_naturtextil_ivn_zertifiziert_best = 2131231302;
    public static int pdp_nordic_swan_ecolabel = 2131231303;
    public static int pdp_oeko_tex_organic_cotton = 2131231304;
    public static int pdp_organic_content_standard_ocs100 = 2131231305;
    public static int pdp_organic_content_standard_ocs_blended = 2131231306;
    public static int pdp_recyceltes_material = 2131231307;
    public static int pdp_recycled_claim_standard_rcs100 = 2131231308;
    public static int pdp_recycled_claim_standard_rcs_blended = 2131231309;
    public static int pdp_reponsible_down_standard = 2131231310;
    public static int pdp_repreve_unifi_inc = 2131231311;
    public static int pdp_responsible_wool_standard = 2131231312;
    public static int pdp_seaqual = 2131231313;
    public static int pdp_spinnova = 2131231314;
    public static int pdp_tencel_lyocell = 2131231315;
    public static int pdp_tencel_mit_refibra_technologie = 2131231316;
    public static int pdp_tencel_modal = 2131231317;
    /**
     * The push_promotion ids end at 2131231328, and shake_a_deal resumes at 2131231330, skipping
     * 2131231329.
     */
    public static int push_promotion_banner = 2131231326;
    public static int push_promotion_hand = 2131231327;
    public static int push_promotion_message = 2131231328;
    public static int shake_a_deal_offboarding = 2131231330;
    public static int shake_a_deal_onboarding = 2131231331;
    public static int shake_a_deal_promo_phone = 2131231332;
    public static int shake_a_deal_xmas_door = 2131231333;
    public static int storefinder_storepin = 2131231338;
    /**
     * The phone fields are 2131231379 to 2131231382; the tablet field skips 2131231383.
     */
    public static int welcome_view_phone1 = 2131231379;
    public static int welcome_view_phone2 = 2131231380;
    public static int welcome_view_phone3 = 2131231381;
    public static int welcome_view_phone4 = 2131231382;
    public static int welcome_view_tablet = 2131231384;

    /**
     * All members are static, so no instance is ever needed, and the private constructor blocks
     * any outside construction.
     */
    private R$drawable() {
    }
}
