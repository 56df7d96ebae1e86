package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Each asset is a constructor default, so a theme can replace a single drawable through copy() or
 * a named argument and keep the rest.
 */
class SunshineAssets(
    private val pdp: Pdp,
) {
    class _24x24 {
        /**
         * Tabs are numbered 1 to 5, and each position has both an active and an inactive drawable,
         * so adding a tab means adding both.
         */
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
        )
    }

    /**
     * loader is private but still counts in equals, hashCode and toString, so two instances that
     * differ only in loader are not equal.
     */
    data class _32x32(
        val info: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_info),
        private val loader: AssetDefinition =
            AssetDefinition.Drawable(R.drawable._32x32_loader),
        val voucher: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_voucher),
        val closer: Closer = Closer(),
    ) {
        /**
         * onDark is private but still counts in equality, as loader does above.
         */
        data class Closer(
            private val onDark: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._32x32_closer_on_dark),
            val primary: AssetDefinition = AssetDefinition.Drawable(R.drawable._32x32_closer_primary),
        )
    }

    data class _44x44(
        val pdp: Pdp = Pdp(),
    ) {
        data class Pdp(
            val animalWelfare: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_animal_welfare),
            val improvedProduction: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_improved_production),
            val organicMaterials: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_organic_materials),
            val recycledMaterials: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_recycled_materials),
            val responsiblySourcedMaterials: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_responsibly_sourced_materials),
            val supportSocialInitiatives: AssetDefinition =
                AssetDefinition.Drawable(R.drawable._44x44_pdp_support_social_initiatives),
        )
    }
}
