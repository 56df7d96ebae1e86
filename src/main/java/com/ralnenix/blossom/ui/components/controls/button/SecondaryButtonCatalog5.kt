/*
 * Renders a full-width medium secondary button from a SecondaryButtonSpec's text, click handler
 * and enabled flag, leaving modifier and text style null, and can skip only when scope and spec
 * are both unchanged.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composer
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec

internal object `ComposableSingletons$SecondaryButtonKt$5` :
  Function4<CatalogScope, SecondaryButtonSpec, Composer, Int, Unit> {
  override fun invoke(
    scope: CatalogScope,
    spec: SecondaryButtonSpec,
    composer: Composer,
    changed: Int,
  ) {
    // Scope flags use bits 6 and 8, spec flags bits 48 and 64. Example: changed = 128 with both
    // unchanged gives 128 + 2 + 16 = 146, which passes the skip test. A changed spec sets 32
    // instead, giving 162, and the button renders.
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
      SecondaryButtonKt.SecondaryButtonFullwidthM(
        scope,
        spec.text,
        spec.onClick,
        null,
        spec.enabled,
        null,
        null,
        composer,
        (dirty and 14) or 8,
        100,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
