package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Every property has a default, so a no-argument instance is valid and callers can replace a
 * single entry with copy() or a named argument.
 */
public data class SunshineAssets(
val pdp: Pdp = Pdp(),
) {
/**
 * 24x24
 */

data class _24x24(
val delivery: Delivery = Delivery(),
val info: Info = Info(),
val pdp: Pdp = Pdp(),
val placeholder: Placeholder = Placeholder(),
val rating: Rating = Rating(),
val search: Search = Search(),
val share: Share = Share(),
) {
/**
 * Each default points at the drawable named _24x24_<group>_<property>, so adding an entry needs a
 * matching resource or R will not compile.
 */
data class Delivery(
val backSoon: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_delivery_back_soon),
val default: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_delivery_default),
val mail: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_delivery_mail),
)

data class Info(
val onDark: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_info_on_dark),
val onLight: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_info_on_light),
)

data class Pdp(
val animalWelfare: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_animal_welfare),
val improvedProduction: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_improved_production),
val organicMaterials: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_organic_materials),
val recycledMaterials: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_recycled_materials),
val responsiblySourcedMaterials: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_responsibly_sourced_materials),
val supportSocialInitiatives: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_pdp_support_social_initiatives),
)

data class Placeholder(
val onDark: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_placeholder_on_dark),
val onLight: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_placeholder_on_light),
val primary: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_placeholder_primary),
)

/**
 * Off and On are capitalised unlike half; renaming any of them breaks callers that pass it as a
 * named argument or read it by name.
 */
data class Rating(
val Off: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_rating_off),
val On: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_rating_on),
val half: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_rating_half),
)

data class Search(
val black60: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_search_black60),
val onLight: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_search_on_light),
val primary: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_search_primary),
)

data class Share(
val primary: AssetDefinition = AssetDefinition.Drawable(drawable = R.drawable._24x24_share_primary),
)
}
}
