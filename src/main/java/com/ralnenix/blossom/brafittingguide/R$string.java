/*
 * Integer IDs of the bra fitting guide's string resources, grouped by screen: category entry, size
 * selection, underbust fit, cup fit and result. The header and detail texts come in loose, tight
 * and well variants.
 */
package com.ralnenix.blossom.brafittingguide;

public final class R$string {
    /**
     * This matches app_commit_id in the base and modallogin string classes, because every module's
     * IDs point into one merged resource table.
     */
    public static int app_commit_id = 2131951665;
    public static int braFittingGuide_category_button = 2131951716;
    public static int braFittingGuide_category_title = 2131951718;
    public static int braFittingGuide_contentDescription_closeButton = 2131951720;
    public static int braFittingGuide_cupFit_cupFitTitle = 2131951723;
    public static int braFittingGuide_cupFit_title_buttonNextStep = 2131951724;
    /**
     * Cup details come as header and text triples for loose, tight and well. A fit state picks one
     * header and the text with the same suffix.
     */
    public static int braFittingGuide_cup_details_header_loose = 2131951725;
    public static int braFittingGuide_cup_details_header_tight = 2131951726;
    public static int braFittingGuide_cup_details_header_well = 2131951727;
    public static int braFittingGuide_cup_details_text_loose = 2131951728;
    public static int braFittingGuide_cup_details_text_tight = 2131951729;
    public static int braFittingGuide_cup_details_text_well = 2131951730;
    public static int braFittingGuide_result_contentDescription_mainImage = 2131951731;
    /**
     * Result detail IDs cover a header, a title, and one line each for cup, strap and underbust.
     */
    public static int braFittingGuide_result_details_cup = 2131951733;
    public static int braFittingGuide_result_details_header = 2131951734;
    public static int braFittingGuide_result_details_strap = 2131951735;
    public static int braFittingGuide_result_details_title = 2131951736;
    public static int braFittingGuide_result_details_underbust = 2131951737;
    public static int braFittingGuide_result_inspired = 2131951738;
    public static int braFittingGuide_result_show_matching_products = 2131951739;
    public static int braFittingGuide_result_store = 2131951740;
    public static int braFittingGuide_result_title = 2131951741;
    /**
     * Size selection IDs hold titles and button labels, plus the cup and underbust size labels and
     * an image content description.
     */
    public static int braFittingGuide_sizeSelection_braCupSizeTitle = 2131951742;
    public static int braFittingGuide_sizeSelection_contentDescription_sizeSelectionImage = 2131951743;
    public static int braFittingGuide_sizeSelection_cupSize = 2131951744;
    public static int braFittingGuide_sizeSelection_title_buttonMeasure = 2131951745;
    public static int braFittingGuide_sizeSelection_title_buttonNextStep = 2131951746;
    public static int braFittingGuide_sizeSelection_underbustSize = 2131951747;
    /**
     * The underbust fit options use the same loose, tight and well suffixes as the underbust
     * detail headers and texts below.
     */
    public static int braFittingGuide_underBustFit_loose = 2131951748;
    public static int braFittingGuide_underBustFit_tight = 2131951749;
    public static int braFittingGuide_underBustFit_title_buttonNextStep = 2131951750;
    public static int braFittingGuide_underBustFit_underBustFitTitle = 2131951751;
    public static int braFittingGuide_underBustFit_well = 2131951752;
    public static int braFittingGuide_underbust_details_header_loose = 2131951753;
    public static int braFittingGuide_underbust_details_header_tight = 2131951754;
    public static int braFittingGuide_underbust_details_header_well = 2131951755;
    public static int braFittingGuide_underbust_details_text_loose = 2131951756;
    public static int braFittingGuide_underbust_details_text_tight = 2131951757;
    public static int braFittingGuide_underbust_details_text_well = 2131951758;

    private R$string() {
    }
}
