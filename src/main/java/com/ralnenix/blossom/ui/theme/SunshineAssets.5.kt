package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

// Asset groups of the Sunshine theme, each with its default drawable assets.
class SunshineAssets(
    val storefinder: Storefinder = Storefinder(),
) {

    /**
     * Product detail page label assets, one per property. Unlike the other groups here, no
     * property has a default drawable, so every instance must be built with all thirty-four assets
     * passed explicitly, and adding a property breaks every existing call site until it is
     * supplied. As a data class, two instances with equal assets compare equal, and copy() can
     * swap single labels. SunshineAssets holds only a Storefinder, so a Pdp has to be created and
     * passed around separately.
     */
    data class Pdp(
        val bioBaumwolle: AssetDefinition,
        val bioReSustainableTextilesStandard: AssetDefinition,
        val bluesignProduct: AssetDefinition,
        val cottonMadeInAfrica: AssetDefinition,
        val derBlaueEngel: AssetDefinition,
        val downpass: AssetDefinition,
        val econyl: AssetDefinition,
        val euEcolabel: AssetDefinition,
        val fairtradeCotton: AssetDefinition,
        val globalOrganicTextileStandardMadeWithOrganicMaterials: AssetDefinition,
        val globalOrganicTextileStandardOrganic: AssetDefinition,
        val goodCashmereStandard: AssetDefinition,
        val grsGlobalStandard: AssetDefinition,
        val gruenerKnopf: AssetDefinition,
        val leatherWorkingGroup: AssetDefinition,
        val lenzingEcovero: AssetDefinition,
        val madeInGreenByOkeoTex: AssetDefinition,
        val nachhaltigeViskose: AssetDefinition,
        val naturtextilIvnZertifiziertBest: AssetDefinition,
        val nordicSwanEcolabel: AssetDefinition,
        val oekoTexOrganicCotton: AssetDefinition,
        val organicContentStandardOcs100: AssetDefinition,
        val organicContentStandardOcsBlended: AssetDefinition,
        val recyceltesMaterial: AssetDefinition,
        val recycledClaimStandardRcs100: AssetDefinition,
        val recycledClaimStandardRcsBlended: AssetDefinition,
        val reponsibleDownStandard: AssetDefinition,
        val repreveUnifiInc: AssetDefinition,
        val responsibleWoolStandard: AssetDefinition,
        val seaqual: AssetDefinition,
        val spinnova: AssetDefinition,
        val tencelLyocell: AssetDefinition,
        val tencelMitRefibraTechnologie: AssetDefinition,
        val tencelModal: AssetDefinition,
    )

    // Push promotion images, defaulting to the bundled drawables.
    data class PushPromotion(
        val banner: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_banner),
        val hand: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_hand),
        val message: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_message),
    )

    // Store finder pin image, defaulting to the bundled drawable.
    data class Storefinder(
        val storepin: AssetDefinition = AssetDefinition.Drawable(R.drawable.storefinder_storepin),
    )

    // Tap-a-deal onboarding overlay, defaulting to the bundled drawable.
    data class TapADeal(
        val onboardingOverlay: AssetDefinition = AssetDefinition.Drawable(R.drawable.tap_a_deal_onboarding_overlay),
    )

    // Welcome view images for phone and tablet layouts.
    data class WelcomeView(
        val phone: List<AssetDefinition> = listOf(AssetDefinition.Drawable(R.drawable.welcome_view_phone1)),
        val tablet: List<AssetDefinition> = listOf(AssetDefinition.Drawable(R.drawable.welcome_view_tablet)),
    )

}
