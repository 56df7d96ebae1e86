/*
 * Renders a full-width medium secondary button from a SecondaryButtonSpec, passing its text, click
 * handler, modifier, enabled flag and text style, and can skip only when scope and spec are both
 * unchanged.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composer
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec

internal object `ComposableSingletons$SecondaryButtonKt$6` :
  Function4<CatalogScope, SecondaryButtonSpec, Composer, Int, Unit> {
  override fun invoke(
    scope: CatalogScope,
    spec: SecondaryButtonSpec,
    composer: Composer,
    changed: Int,
  ) {
    // Unknown states are resolved here: scope to 4 or 2, spec to 32 or 16. With changed = 0 and
    // nothing changed, dirty = 18, and 18 and 147 is not 146, so the body runs.
    var dirty: Int = changed
    if (changed and 6 == 0) {
      val scopeChanged =
        if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)
      dirty = dirty or (if (scopeChanged) 4 else 2)
    }
    if (changed and 48 == 0) {
      val specChanged =
        if (changed and 64 == 0) composer.changed(spec) else composer.changedInstance(spec)
      dirty = dirty or (if (specChanged) 32 else 16)
    }
    // Skip when nothing changed and the composer allows skipping.
    if (dirty and 147 != 146 || !composer.skipping) {
      // Only the scope bits of dirty (mask 14) are forwarded, merged with 8.
      SecondaryButtonKt.SecondaryButtonFullwidthM(
        scope,
        spec.text,
        spec.onClick,
        spec.modifier,
        spec.enabled,
        spec.textStyle,
        null,
        composer,
        (dirty and 14) or 8,
        64,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
