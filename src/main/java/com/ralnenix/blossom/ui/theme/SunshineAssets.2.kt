package com.ralnenix.blossom.ui.theme

import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Every property has a default, so SunshineAssets() yields the full set of bundled drawables.
 * Being data classes, a theme can replace one image and keep the rest with nested copy calls, for
 * example copy(deals = deals.copy(onboarding = deals.onboarding.copy(shake = other))). Passing a
 * fresh Deals() would instead reset its other images to the defaults.
 */
data class SunshineAssets(
  val bfg: Bfg = Bfg(),
  val catalogScanner: CatalogScanner = CatalogScanner(),
  val deals: Deals = Deals(),
  val emptyState: EmptyState = EmptyState(),
) {

  // --- BFG ---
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

  // --- Catalog Scanner ---
  data class CatalogScanner(
    val catalog: AssetDefinition = AssetDefinition.Drawable(R.drawable.catalog_scanner_catalog),
  )

  // --- Deals ---
  data class Deals(
    val onboarding: Onboarding = Onboarding(),
  ) {
    // Callers may pass these images as named arguments, so renaming a property, including Tap with
    // its capital letter, breaks those call sites.
    data class Onboarding(
      val Tap: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_tap),
      val scratch: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_scratch),
      val shake: AssetDefinition = AssetDefinition.Drawable(R.drawable.deals_onboarding_shake),
    )
  }

  // --- Empty State ---
  data class EmptyState(
    val catalogscanner: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_catalogscanner),
    val emptyInbox: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_empty_inbox),
    val emptySearch: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_empty_search),
    val errorSearch: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_error_search),
  )
}
