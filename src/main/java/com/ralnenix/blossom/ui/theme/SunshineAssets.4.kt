package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Pdp is a nested class, not an inner one, so SunshineAssets.Pdp() can be built without a
 * SunshineAssets instance. Named arguments replace single badges while the rest keep their
 * drawables.
 */
class SunshineAssets {
    // Badge assets; every entry defaults to its bundled drawable.
    class Pdp(
        val bioBaumwolle: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_bio_baumwolle),
        val bioReSustainableTextilesStandard: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_bio_re_sustainable_textiles_standard),
        val bluesignProduct: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_bluesign_product),
        val cottonMadeInAfrica: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_cotton_made_in_africa),
        val derBlaueEngel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_der_blaue_engel),
        val downpass: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_downpass),
        val econyl: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_econyl),
        val euEcolabel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_eu_ecolabel),
        val fairtradeCotton: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_fairtrade_cotton),
        val globalOrganicTextileStandardMadeWithOrganicMaterials: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_global_organic_textile_standard_made_with_organic_materials),
        val globalOrganicTextileStandardOrganic: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_global_organic_textile_standard_organic),
        val goodCashmereStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_good_cashmere_standard),
        val grsGlobalStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_grs_global_standard),
        val gruenerKnopf: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_gruener_knopf),
        val leatherWorkingGroup: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_leather_working_group),
        val lenzingEcovero: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_lenzing_ecovero),
        val madeInGreenByOkeoTex: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_made_in_green_by_okeo_tex),
        val nachhaltigeViskose: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_nachhaltige_viskose),
        val naturtextilIvnZertifiziertBest: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_naturtextil_ivn_zertifiziert_best),
        val nordicSwanEcolabel: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_nordic_swan_ecolabel),
        val oekoTexOrganicCotton: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_oeko_tex_organic_cotton),
        val organicContentStandardOcs100: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_organic_content_standard_ocs100),
        val organicContentStandardOcsBlended: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_organic_content_standard_ocs_blended),
        val recyceltesMaterial: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_recyceltes_material),
        val recycledClaimStandardRcs100: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_recycled_claim_standard_rcs100),
        val recycledClaimStandardRcsBlended: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_recycled_claim_standard_rcs_blended),
        val reponsibleDownStandard: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_reponsible_down_standard),
        val repreveUnifiInc: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_repreve_unifi_inc),
        val responsibleWoolStandard: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_responsible_wool_standard),
        val seaqual: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_seaqual),
        val spinnova: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_spinnova),
        val tencelLyocell: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_tencel_lyocell),
        val tencelMitRefibraTechnologie: AssetDefinition =
            AssetDefinition.Drawable(R.drawable.pdp_tencel_mit_refibra_technologie),
        val tencelModal: AssetDefinition = AssetDefinition.Drawable(R.drawable.pdp_tencel_modal),
    ) {
        // Two Pdp instances are equal only when all 34 badge properties are equal, each compared
        // with AssetDefinition's own equals. A property added to the constructor needs its own
        // check below. Otherwise two instances that differ only in that badge would compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This also returns false for null. Pdp is final, so only another Pdp gets past this
            // point, and the smart cast lets the checks below read other's properties directly.
            if (other !is Pdp) return false

            // The checks run in constructor order and stop at the first badge that differs. Their
            // order changes only how soon a mismatch returns, never the result. For example, two
            // default instances where only seaqual was overridden pass 29 checks and fail at
            // seaqual.
            if (bioBaumwolle != other.bioBaumwolle) return false
            if (bioReSustainableTextilesStandard != other.bioReSustainableTextilesStandard) return false
            if (bluesignProduct != other.bluesignProduct) return false
            if (cottonMadeInAfrica != other.cottonMadeInAfrica) return false
            if (derBlaueEngel != other.derBlaueEngel) return false
            if (downpass != other.downpass) return false
            if (econyl != other.econyl) return false
            if (euEcolabel != other.euEcolabel) return false
            if (fairtradeCotton != other.fairtradeCotton) return false
            if (globalOrganicTextileStandardMadeWithOrganicMaterials !=
                other.globalOrganicTextileStandardMadeWithOrganicMaterials
            ) return false
            if (globalOrganicTextileStandardOrganic != other.globalOrganicTextileStandardOrganic) return false
            if (goodCashmereStandard != other.goodCashmereStandard) return false
            if (grsGlobalStandard != other.grsGlobalStandard) return false
            if (gruenerKnopf != other.gruenerKnopf) return false
            if (leatherWorkingGroup != other.leatherWorkingGroup) return false
            if (lenzingEcovero != other.lenzingEcovero) return false
            if (madeInGreenByOkeoTex != other.madeInGreenByOkeoTex) return false
            if (nachhaltigeViskose != other.nachhaltigeViskose) return false
            if (naturtextilIvnZertifiziertBest != other.naturtextilIvnZertifiziertBest) return false
            if (nordicSwanEcolabel != other.nordicSwanEcolabel) return false
            if (oekoTexOrganicCotton != other.oekoTexOrganicCotton) return false
            if (organicContentStandardOcs100 != other.organicContentStandardOcs100) return false
            if (organicContentStandardOcsBlended != other.organicContentStandardOcsBlended) return false
            if (recyceltesMaterial != other.recyceltesMaterial) return false
            if (recycledClaimStandardRcs100 != other.recycledClaimStandardRcs100) return false
            if (recycledClaimStandardRcsBlended != other.recycledClaimStandardRcsBlended) return false
            if (reponsibleDownStandard != other.reponsibleDownStandard) return false
            if (repreveUnifiInc != other.repreveUnifiInc) return false
            if (responsibleWoolStandard != other.responsibleWoolStandard) return false
            if (seaqual != other.seaqual) return false
            if (spinnova != other.spinnova) return false
            if (tencelLyocell != other.tencelLyocell) return false
            if (tencelMitRefibraTechnologie != other.tencelMitRefibraTechnologie) return false
            if (tencelModal != other.tencelModal) return false

            // Reached only when every badge matched. Two instances built with no arguments land
            // here, provided the default drawables compare equal.
            return true
        }
    }
}
