/*
 * Implements a two-argument function whose behaviour is chosen by kind, using the captured first
 * and second values as its inputs. Kinds 0 through 14 read p1 as the Composer and p2 as the
 * changed flags. Each of them first asks skips whether the whole group can be skipped, then
 * composes one piece of UI: navigation destinations, saved state, a map node, app bars, dialogs,
 * popups or bottom sheets. Any other kind compares two descriptors against first and second and
 * returns a Boolean. Kind 12 creates a kind 11 instance for its popup content, so the class also
 * composes parts of itself.
 */
package androidx.navigation.compose

import android.view.View
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.focus.FocusOwnerImplKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.room.Room
import androidx.work.WorkManager
import coil3.compose.AsyncImageKt
import coil3.size.DimensionKt
import coil3.util.LifecyclesKt
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.CameraPositionStateKt
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.`MapUpdaterKt$MapUpdater$1$1$1`
import com.google.maps.android.compose.`MapUpdaterKt$MapUpdater$1$2$1`
import com.google.maps.android.compose.`MapUpdaterKt$MapUpdater$1$2$4`
import com.google.maps.android.compose.MapUpdaterState
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.OGL10nKt
import com.ralnenix.ogkit.download.ui.`DownloadScreenKt$DownloadScreen$1$3`
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInContract
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInNavArgs
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.ui.ComposeDialogFragment
import com.ralnenix.ogkit.ui.ComposeFragment
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.`CoilUtilsKt$$ExternalSyntheticLambda1`
import com.ralnenix.ogkit.ui.compose.LayoutDefinition
import com.ralnenix.ogkit.ui.theme.OGAssets
import com.ralnenix.ogkit.ui.theme.OGThemeKt
import com.ralnenix.ogkit.ui.theme.OGTypography
import com.galtaza.material3.navigation.BottomSheetNavigator
import io.ktor.client.`HttpClientConfig$$ExternalSyntheticLambda1`
import io.ktor.util.TextKt
import kotlin.LazyKt__LazyJVMKt
import kotlin.ranges.RangesKt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.text.CharsKt

/** Composable lambdas of several screens, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
public class NavHostLambda(
  public val first: Any?,
  public val second: Any?,
  public val kind: Int,
) : (Any?, Any?) -> Any? {

  /**
   * Takes the destination first and the entry second, but stores the entry in first and the
   * destination in second, with kind 1. The kind-1 branch reads them in that stored order, so the
   * two must change together.
   */
  public constructor(destination: DialogNavigator.Destination, entry: NavBackStackEntry) : this(entry, destination, 1)

  /** Skips the group when nothing changed and the composer allows skipping. */
  private fun skips(composer: Composer, changed: Any?, mask: Int): Boolean {
    // Masks the changed flags and skips only when the result is exactly 2. With mask 3, flags 2
    // give 2 and may skip, while flags 3 give 3 and always compose. With mask 0xb, flags 10 give
    // 10 and compose.
    if (((changed as Number).toInt() and mask) == 2) {
      val impl = composer as ComposerImpl
      // Even when the flags match, content is still composed unless the composer reports that it
      // is skipping.
      if (impl.skipping) {
        impl.skipToGroupEnd()
        return true
      }
    }
    // A false result tells the caller to compose its content.
    return false
  }

  /**
   * Kinds 0 through 14 return Unit. Every other kind, negative values included, falls to the
   * descriptor comparison and returns a Boolean.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
    0 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        // The entry's destination must be a ComposeNavigator destination or the cast throws. Its
        // content receives the animated scope from second, the entry and the composer.
        val entry = first as NavBackStackEntry
        val destination = entry.destination as ComposeNavigator.Destination
        destination.content.invoke(second as AnimatedContentScopeImpl, entry, composer, 0)
      }
      Unit
    }
    1 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        // Dialog content gets the entry that the secondary constructor stored in first.
        val content = (second as DialogNavigator.Destination).content
        content.invoke(first as NavBackStackEntry, composer, 0)
      }
      Unit
    }
    2 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        // Provides saved state from the holder in first around the content lambda in second.
        WorkManager.SaveableStateProvider(
          first as SaveableStateHolderImpl,
          second as ComposableLambdaImpl,
          composer,
          0
        )
      }
      Unit
    }
    3 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val composerImpl = composer as ComposerImpl
        // This group stays open until the end(false) that follows the node's end(true), so the map
        // node and all of its property updates sit inside it.
        composerImpl.startReplaceGroup(-2039993954)
        val applier = composerImpl.applier
        val mapApplier = applier as MapApplier
        val mapView: View = mapApplier.mapViewDelegate.mapView
        val state = first as MapUpdaterState

        // Only a true mergeDescendants value touches the view's accessibility importance. A false
        // value leaves whatever setting the view already has.
        if (state.`mergeDescendants$delegate`.value as Boolean) {
          mapView.setImportantForAccessibility(4)
        }

        // Density and layout direction come from composition locals, so a change in either reaches
        // the map through the remembered factory and the updates below.
        val density = composerImpl.consume(CompositionLocalsKt.LocalDensity) as Density
        val direction = composerImpl.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
        composerImpl.startReplaceGroup(-513395581)
        val map: GoogleMap = mapApplier.map
        // Uses a non-short-circuit or, so every changed call runs and records its value for the
        // next comparison.
        val changed = composerImpl.changed(state) or composerImpl.changedInstance(map) or
          composerImpl.changed(density) or composerImpl.changed(direction)
        var remembered = composerImpl.rememberedValue()
        // Rebuilds the factory when state, the map instance, density or direction changed, or on
        // first composition when the slot holds Empty. For example, a new density with the same
        // state and map makes changed true and stores a fresh factory.
        if (changed || remembered === Composer.Companion.Empty) {
          remembered = `MapUpdaterKt$MapUpdater$1$1$1`(state, map, density, direction)
          composerImpl.updateRememberedValue(remembered)
        }
        val factory = remembered as Function0<Any?>
        // Closes the group opened just before the map was read.
        composerImpl.end(false)
        if (applier !is MapApplier) {
          AnchoredGroupPath.invalidApplier()
          throw NullPointerException()
        }
        // createNode calls the remembered factory only while inserting. Later recompositions reuse
        // the existing node through useNode, so a rebuilt factory does not replace a node that
        // already exists.
        composerImpl.startNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(factory)
        } else {
          composerImpl.useNode()
        }
        // Density, direction, content description, content padding and the camera position state
        // go through update_impl. The remaining map values go through set_impl. Each call takes
        // the current value and a setter bound to map.
        AnchoredGroupPath.update_impl(composerImpl, density, `MapUpdaterKt$MapUpdater$1$2$1`.INSTANCE)
        AnchoredGroupPath.update_impl(composerImpl, direction, `MapUpdaterKt$MapUpdater$1$2$1`.`INSTANCE$2`)
        AnchoredGroupPath.update_impl(
          composerImpl,
          state.`contentDescription$delegate`.value as String?,
          `MapUpdaterKt$MapUpdater$1$2$1`.`INSTANCE$3`
        )
        AnchoredGroupPath.update_impl(
          composerImpl,
          state.`contentPadding$delegate`.value as PaddingValues?,
          `MapUpdaterKt$MapUpdater$1$2$4`(map, 0)
        )
        if (state.`locationSource$delegate`.value != null) {
          throw ClassCastException()
        }
        // Many entries here are fixed null, false or true constants. Only mapType, the two zoom
        // preferences, the color scheme, scroll gestures, zoom controls and zoom gestures follow
        // the state.
        AnchoredGroupPath.set_impl(composerImpl, null, `MapUpdaterKt$MapUpdater$1$2$4`(map, 17))
        AnchoredGroupPath.set_impl(composerImpl, false, `MapUpdaterKt$MapUpdater$1$2$4`(map, 18))
        AnchoredGroupPath.set_impl(composerImpl, false, `MapUpdaterKt$MapUpdater$1$2$4`(map, 19))
        AnchoredGroupPath.set_impl(composerImpl, false, `MapUpdaterKt$MapUpdater$1$2$4`(map, 20))
        AnchoredGroupPath.set_impl(composerImpl, false, `MapUpdaterKt$MapUpdater$1$2$4`(map, 21))
        AnchoredGroupPath.set_impl(composerImpl, null, `MapUpdaterKt$MapUpdater$1$2$4`(map, 1))
        AnchoredGroupPath.set_impl(composerImpl, null, `MapUpdaterKt$MapUpdater$1$2$4`(map, 2))
        AnchoredGroupPath.set_impl(composerImpl, state.mapProperties.mapType, `MapUpdaterKt$MapUpdater$1$2$4`(map, 3))
        AnchoredGroupPath.set_impl(composerImpl, state.mapProperties.maxZoomPreference, `MapUpdaterKt$MapUpdater$1$2$4`(map, 4))
        AnchoredGroupPath.set_impl(composerImpl, state.mapProperties.minZoomPreference, `MapUpdaterKt$MapUpdater$1$2$4`(map, 5))
        AnchoredGroupPath.set_impl(
          composerImpl,
          state.`mapColorScheme$delegate`.value as Int?,
          `MapUpdaterKt$MapUpdater$1$2$4`(map, 6)
        )
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 7))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 8))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 9))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 10))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 11))
        AnchoredGroupPath.set_impl(composerImpl, state.mapUiSettings.scrollGesturesEnabled, `MapUpdaterKt$MapUpdater$1$2$4`(map, 12))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 13))
        AnchoredGroupPath.set_impl(composerImpl, true, `MapUpdaterKt$MapUpdater$1$2$4`(map, 14))
        AnchoredGroupPath.set_impl(composerImpl, state.mapUiSettings.zoomControlsEnabled, `MapUpdaterKt$MapUpdater$1$2$4`(map, 15))
        AnchoredGroupPath.set_impl(composerImpl, state.mapUiSettings.zoomGesturesEnabled, `MapUpdaterKt$MapUpdater$1$2$4`(map, 16))
        // The same camera position delegate is read again for the composition local below, so the
        // node and the content see the same state.
        val cameraPositionState = state.`cameraPositionState$delegate`
        AnchoredGroupPath.update_impl(
          composerImpl,
          cameraPositionState.value as CameraPositionState,
          `MapUpdaterKt$MapUpdater$1$2$1`.`INSTANCE$1`
        )
        // end(true) closes the node started above, and the following end(false) closes the outer
        // replace group.
        composerImpl.end(true)
        composerImpl.end(false)
        // Runs after the map node is closed, so it is not part of that node's updates.
        DimensionKt.MapClickListenerUpdater(0, composerImpl)
        // Makes the camera position state available through LocalCameraPositionState to the
        // content lambda in second.
        AnchoredGroupPath.CompositionLocalProvider(
          CameraPositionStateKt.LocalCameraPositionState.`defaultProvidedValue$runtime_release`(
            cameraPositionState.value as CameraPositionState
          ),
          second as Function2<Composer, Int, Unit>,
          composerImpl,
          8
        )
      }
      Unit
    }
    4 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        TextKt.getInbox(second as OGL10n)
        // Looks up the title text by its key and wraps it as a TopAppBarTitle for the app bar in
        // the catalog scope from first.
        val string = OGL10nKt.getString("inbox.overview.title")
        val title = TopAppBarTitle.Companion.fromString(string)
        TextKt.TopAppBar(first as CatalogScope, null, title, null, null, emptyList<Any>(), null, composer, 196616, 45)
      }
      Unit
    }
    5 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val state = second as PushOptInContract.State
        // Push benefits are composed from the navigation argument type in first and the contract
        // state in second.
        LifecyclesKt.PushBenefits(first as PushOptInNavArgs.Type, state, composer, 0)
      }
      Unit
    }
    6 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        // The test tag lets tests find this text. The padding values are 16, 8, 16 and 16.
        val modifier = TestTagKt.testTag(
          "pushSettings_text_airshipId",
          OffsetKt.padding_qDBjuR0(Modifier.Companion, 16f, 8f, 16f, 16f)
        )
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1238590099)
        // Typography is read inside its own replace group, and only its footnote style is used.
        val typography = composerImpl.consume(OGThemeKt.LocalOGTypography) as OGTypography
        composerImpl.end(false)
        val footnote: TextStyle = typography.footnote
        composerImpl.startReplaceGroup(-1633490746)
        val string = first as AnnotatedString
        val onClick = second as Function0<Unit>
        // The click handler is rebuilt only when the annotated string or the onClick callback
        // changes. Otherwise the stored handler is reused.
        val changed = composerImpl.changed(string) or composerImpl.changed(onClick)
        var remembered = composerImpl.rememberedValue()
        if (changed || remembered === Composer.Companion.Empty) {
          remembered = `HttpClientConfig$$ExternalSyntheticLambda1`(string, onClick, 19)
          composerImpl.updateRememberedValue(remembered)
        }
        val clickableTextOnClick = remembered as Function1<Any?, Unit>
        composerImpl.end(false)
        BasicTextKt.ClickableText_4YKlhWE(
          string,
          modifier,
          footnote,
          false,
          0,
          0,
          null,
          clickableTextOnClick,
          composerImpl,
          0
        )
      }
      Unit
    }
    7 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1907571393)
        val assets = composerImpl.consume(OGThemeKt.LocalOGAssets) as OGAssets
        composerImpl.end(false)
        val painter: Painter = assets.icons.close.getPainter(composer)
        val onDialogDismissed = (second as TenantSelectionDialogSpec).onDialogDismissed
        // Tapping the close icon, which is taken from the theme's assets, calls the dialog spec's
        // onDialogDismissed.
        RangesKt.TopAppBarNavigationIcon(first as CatalogScope, null, painter, onDialogDismissed, composer, 8)
      }
      Unit
    }
    8 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val scope = second as CatalogScope
        val fragment = first as ComposeDialogFragment
        // The fragment and catalog scope are wrapped in a remembered composable lambda that
        // becomes the full-screen dialog's content.
        Room.FullscreenDialogDestination(
          false,
          false,
          Utils_jvmKt.rememberComposableLambda(
            -436522207,
            `DownloadScreenKt$DownloadScreen$1$3`(fragment, scope),
            composer
          ),
          composer,
          3072
        )
      }
      Unit
    }
    9 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val composerImpl = composer as ComposerImpl
        // Remembered with no keys, so the semantics block is created on first composition and kept
        // afterwards.
        composerImpl.startReplaceGroup(1849434622)
        var remembered = composerImpl.rememberedValue()
        if (remembered === Composer.Companion.Empty) {
          remembered = `CoilUtilsKt$$ExternalSyntheticLambda1`(14)
          composerImpl.updateRememberedValue(remembered)
        }
        val semanticsBlock = remembered as Function1<Any?, Unit>
        composerImpl.end(false)
        // The node gets the semantics modifier plus fill-max-size, and is measured by a top-start
        // box policy.
        val modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, semanticsBlock)
          .then(SizeKt.FillWholeMaxSize)
        val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
        // The key hash, local scope and materialized modifier are all taken before the node
        // starts, and applied to it once it exists.
        val compoundKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalScope()
        val materialized = Modifier_jvmKt.materializeModifier(composerImpl, modifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(constructor)
        } else {
          composerImpl.useNode()
        }
        AnchoredGroupPath.set_impl(composerImpl, policy, ComposeUiNode.Companion.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        // Writes the composite key hash when inserting, or when the stored value differs from the
        // current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
          `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composerImpl, materialized, ComposeUiNode.Companion.SetModifier)
        (second as ComposeFragment).Content(first as CatalogScope, composerImpl, 0)
        // Closes the reusable node only after the fragment's content has been composed, so that
        // content becomes the node's children.
        composerImpl.end(true)
      }
      Unit
    }
    10 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val title = first as TopAppBarTitle
        val composerImpl = composer as ComposerImpl
        // The two title paths use different group keys, so switching title types replaces the
        // group instead of reusing its slots.
        if (title is TopAppBarTitle.TitleComposable) {
          composerImpl.startReplaceGroup(-1998463541)
          `Anchor$$ExternalSyntheticOutline0`.m(0, title.content, composerImpl, false)
        } else {
          composerImpl.startReplaceGroup(-1998397077)
          // Non-composable titles get focusable and semantics modifiers. The semantics block is
          // remembered once, without keys.
          val modifier = ImageKt.`focusable$default`(Modifier.Companion, false, 3)
          composerImpl.startReplaceGroup(1849434622)
          var remembered = composerImpl.rememberedValue()
          if (remembered === Composer.Companion.Empty) {
            remembered = `CoilUtilsKt$$ExternalSyntheticLambda1`(21)
            composerImpl.updateRememberedValue(remembered)
          }
          val semanticsBlock = remembered as Function1<Any?, Unit>
          composerImpl.end(false)
          val titleModifier = SemanticsModifierKt.semantics(modifier, false, semanticsBlock)
          CharsKt.TopAppBarTitle(second as CatalogScope, titleModifier, title, composerImpl, 0)
          // Closes the group opened for the non-composable title path.
          composerImpl.end(false)
        }
      }
      Unit
    }
    11 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val measurement = second as LayoutDefinition.OptimalContentMeasurement
        (first as ComposableLambdaImpl).invoke(measurement.isShownAsPopup, measurement.contentPadding, composer, 0)
      }
      Unit
    }
    12 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 3)) {
        val layoutDefinition = LazyKt__LazyJVMKt.getLayoutDefinition(composer)
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1849434622)
        var remembered = composerImpl.rememberedValue()
        val empty = Composer.Companion.Empty
        if (remembered === empty) {
          remembered = `CoilUtilsKt$$ExternalSyntheticLambda1`(24)
          composerImpl.updateRememberedValue(remembered)
        }
        val focusBlock = remembered as Function1<Any?, Unit>
        composerImpl.end(false)
        // The focus-properties and semantics blocks are each remembered without keys, so both are
        // created only on first composition.
        val modifier = FocusOwnerImplKt.focusProperties(Modifier.Companion, focusBlock)
        composerImpl.startReplaceGroup(1849434622)
        var rememberedSemantics = composerImpl.rememberedValue()
        if (rememberedSemantics === empty) {
          rememberedSemantics = `CoilUtilsKt$$ExternalSyntheticLambda1`(25)
          composerImpl.updateRememberedValue(rememberedSemantics)
        }
        val semanticsBlock = rememberedSemantics as Function1<Any?, Unit>
        composerImpl.end(false)
        val popupModifier = SemanticsModifierKt.semantics(modifier, false, semanticsBlock)
        val content = second as ComposableLambdaImpl
        val optimalContentMeasurements = layoutDefinition.optimalContentMeasurements
        // rememberComposableLambda keeps one lambda across recompositions, backed each time by a
        // new kind-11 instance holding the content and the measurements.
        val popupContent = Utils_jvmKt.rememberComposableLambda(
          -695797691,
          NavHostLambda(content, optimalContentMeasurements, 11),
          composerImpl
        )
        // The same measurements reach both the container and the popup content. The callback in
        // first is handed to PopupContainer.
        AsyncImageKt.PopupContainer(
          optimalContentMeasurements,
          first as Function0<Unit>,
          popupModifier,
          popupContent,
          composerImpl,
          3072
        )
      }
      Unit
    }
    13 -> {
      val composer = p1 as Composer
      // Uses mask 0xb instead of 3. Flags 2 can still skip, while flags 10 compose.
      if (!skips(composer, p2, 0xb)) {
        val entry = first as NavBackStackEntry
        val destination = entry.destination as BottomSheetNavigator.Destination
        // The bottom-sheet destination's content gets the column scope from second and the entry,
        // with 64 passed as its flags.
        destination.content.invoke(second as ColumnScopeInstance, entry, composer, 64)
      }
      Unit
    }
    14 -> {
      val composer = p1 as Composer
      if (!skips(composer, p2, 0xb)) {
        // The navigator's sheet content is composed in the column scope from second.
        val sheetContent = (first as BottomSheetNavigator).sheetContent
        sheetContent.invoke(second as ColumnScopeInstance, composer, 0)
      }
      Unit
    }
    else -> {
      val descriptor = p1 as DeclarationDescriptor
      val otherDescriptor = p2 as DeclarationDescriptor
      // Returns true only when p1 equals first and p2 equals second. For example, invoke(A, B) on
      // an instance holding A and B gives true, while invoke(B, A) gives false unless the
      // descriptors are equal. first must be a CallableDescriptor or its cast throws. second is
      // cast only when the first comparison succeeds, because && short-circuits.
      descriptor == first as CallableDescriptor && otherDescriptor == second as CallableDescriptor
    }
  }
  }
}
