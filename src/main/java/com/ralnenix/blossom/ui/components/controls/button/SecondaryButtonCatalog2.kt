/*
 * Draws a medium secondary button straight from a SecondaryButtonMSpec on every call, with no
 * change-flag check, taking text, click, modifier, icon, enabled and shape from the spec.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.tracing.Trace
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import io.ktor.util.TextKt

internal object `ComposableSingletons$SecondaryButtonKt$2` :
    Function4<CatalogScope, SecondaryButtonMSpec, Composer, Int, Unit> {
  override fun invoke(
    scope: CatalogScope,
    spec: SecondaryButtonMSpec,
    composer: Composer,
    changed: Int,
  ) {
    // Colors differ by state: secondaryDefault with primary100 content when enabled,
    // secondaryDisabled with the disabled text color otherwise; the border comes from borderStroke
    // for spec.enabled.
    TextKt.ButtonM(
      spec.text,
      spec.onClick,
      spec.modifier,
      spec.icon,
      spec.enabled,
      ButtonDefaults.buttonColors_ro_MJ88(
        Trace.getColors(composer).background.button.secondaryDefault,
        Trace.getColors(composer).primary.primary100,
        Trace.getColors(composer).background.button.secondaryDisabled,
        Trace.getColors(composer).text.disabled,
        composer,
        0,
        0,
      ),
      SecondaryButtonKt.borderStroke(spec.enabled, composer).value,
      null,
      spec.shape,
      composer,
      0,
      128,
    )
  }
}
