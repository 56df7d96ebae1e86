/*
 * Holds shared composable lambda instances for primary button catalog entries, plus two of the
 * bodies they wrap. Each field is built once, when the object is first initialized, as a
 * ComposableLambdaImpl around a singleton function object. Its int key is the digits in the field
 * name, with a leading underscore as a minus sign. Four-argument bodies draw a button straight
 * from a spec. Three-argument bodies take only the scope and draw a fixed sample, skipping work
 * when the change flags allow.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.tracing.Trace
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import io.ktor.util.TextKt

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$PrimaryButtonKt` {
  @JvmStatic
  internal val `lambda$37351563`: Function4<*, *, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$37351563$1`, 37351563, false)

  @JvmStatic
  internal val `lambda$1603753396`: Function4<*, *, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$1603753396$1`, 1603753396, false)

  @JvmStatic
  internal val `lambda$_1032405144`: Function4<*, *, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$1`, -1032405144, false)

  @JvmStatic
  internal val `lambda$285911775`: Function4<*, *, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$285911775$1`, 285911775, false)

  @JvmStatic
  internal val `lambda$_109930417`: Function4<*, *, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$2`, -109930417, false)

  private val `lambda$_1289031738`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$3`, -1289031738, false)

  private val `lambda$1523132488`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$1523132488$1`, 1523132488, false)

  private val `lambda$446622336`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$446622336$1`, 446622336, false)

  private val `lambda$1965048164`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$1965048164$1`, 1965048164, false)

  private val `lambda$1528748331`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$1528748331$1`, 1528748331, false)

  private val `lambda$1871205647`: Function3<*, *, *, *> =
    ComposableLambdaImpl(`ComposableSingletons$PrimaryButtonKt$lambda$1871205647$1`, 1871205647, false)
}

internal object `ComposableSingletons$PrimaryButtonKt$lambda$37351563$1` :
  Function4<CatalogScope, PrimaryButtonXSSpec, Composer, Int, Unit> {
  /**
   * Ignores changed and checks nothing, so every call renders the button anew from the spec's
   * fields.
   */
  override fun invoke(
    scope: CatalogScope,
    spec: PrimaryButtonXSSpec,
    composer: Composer,
    changed: Int,
  ) {
    // Content uses onprimary in both states, so disabling the button changes only the background,
    // from primaryDefault to primaryDisabled.
    TextKt.ButtonXS(
      spec.text,
      spec.onClick,
      spec.modifier,
      spec.icon,
      spec.enabled,
      ButtonDefaults.buttonColors_ro_MJ88(
        Trace.getColors(composer).background.button.primaryDefault,
        Trace.getColors(composer).text.onprimary,
        Trace.getColors(composer).background.button.primaryDisabled,
        Trace.getColors(composer).text.onprimary,
        composer,
        0,
        0,
      ),
      null,
      null,
      spec.shape,
      composer,
      1572864,
      128,
    )
  }
}

internal object `ComposableSingletons$PrimaryButtonKt$lambda$446622336$1` :
  Function3<CatalogScope, Composer, Int, Unit> {
  override fun invoke(
    scope: CatalogScope,
    composer: Composer,
    changed: Int,
  ) {
    // Scope state sits in the bits of 6, with bit 8 choosing changedInstance over changed. If the
    // caller left it unknown, the scope is compared here and marked 4 (changed) or 2 (same).
    // Example: changed = 16 with the same scope gives dirty = 18, so dirty and 19 is 18 and the
    // body is skipped while skipping is allowed. With changed = 0 the result is 2, and the body
    // runs.
    var dirty = changed
    if (changed and 6 == 0) {
      val scopeChanged =
        if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)
      dirty = dirty or (if (scopeChanged) 4 else 2)
    }
    // Skip when nothing changed and the composer allows skipping.
    if ((dirty and 19) != 18 || !composer.skipping) {
      // On first composition the slot holds Composer.Empty and gets an empty lambda; later passes
      // reuse that instance, so the click handler keeps its identity.
      composer.startReplaceGroup(1849434622)
      var remembered: Any? = composer.rememberedValue()
      if (remembered === Composer.Empty) {
        remembered = {}
        composer.updateRememberedValue(remembered)
      }
      composer.endReplaceGroup()
      val onClickButton: Function0<Unit> = remembered as Function0<Unit>
      // Only the scope bits of dirty (mask 14) go on, merged with a fixed constant.
      PrimaryButtonKt.PrimaryButtonM(
        scope,
        "Primary Button",
        onClickButton,
        Modifier.Companion,
        true,
        null,
        null,
        composer,
        (dirty and 14) or 224696,
        96,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
