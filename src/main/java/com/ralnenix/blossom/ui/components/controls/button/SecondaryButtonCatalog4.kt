/*
 * Renders a fixed full-width medium secondary button sample labelled "Secondary Button" in its
 * disabled state, with a remembered no-op click handler, the plain Modifier and a value computed
 * from Theme.INSTANCE and the composer.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.`OGAppKitImpl$$ExternalSyntheticOutline0`
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

internal object `ComposableSingletons$SecondaryButtonKt$4` : Function3<CatalogScope, Composer, Int, Unit> {
  override fun invoke(
    scope: CatalogScope,
    composer: Composer,
    changed: Int,
  ) {
    // With changed = 0 and an unchanged scope, dirty becomes 2, and 2 and 19 is not 18, so the
    // body runs; skipping needs bit 16 already set by the caller.
    var dirty: Int = changed
    if (changed and 6 == 0) {
      val scopeChanged =
        if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)
      dirty = dirty or (if (scopeChanged) {
        4
      } else {
        2
      })
    }
    // Skip when nothing changed and the composer allows skipping.
    if (dirty and 19 != 18 || !composer.skipping) {
      // The remembered empty lambda keeps the same click handler instance across recompositions.
      composer.startReplaceGroup(1849434622)
      var remembered: Any? = composer.rememberedValue()
      if (remembered === Composer.Empty) {
        remembered = {}
        composer.updateRememberedValue(remembered)
      }
      composer.endReplaceGroup()
      val onClickButton: Function0<Unit> = remembered as Function0<Unit>
      val modifier = Modifier.Companion
      SecondaryButtonKt.SecondaryButtonFullwidthM(
        scope,
        "Secondary Button",
        onClickButton,
        modifier,
        false,
        null,
        `OGAppKitImpl$$ExternalSyntheticOutline0`.m_2(Theme.INSTANCE, composer),
        composer,
        dirty and 14 or 224696,
        32,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
