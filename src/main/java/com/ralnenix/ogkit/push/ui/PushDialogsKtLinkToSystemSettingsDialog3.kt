/*
 * Holds five composable bodies and two plain value returns in one class, chosen by classId: a
 * dismiss text button for the system settings dialog, onboarding locale text, onboarding bullet
 * points, a tinted top bar icon, and a bottom sheet host that follows a BottomSheetNavigator's
 * back stack. The composable branches read p1 as the Composer and p2 as changed flags. Remembered
 * values are found again by position in the Compose slot table, so the order of rememberedValue
 * calls and the start and end of each replace group must stay matched.
 */
package com.ralnenix.ogkit.push.ui

import android.app.Application
import android.content.Context
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`SnapshotStateKt__ProduceStateKt$produceState$2$1`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavBackStackEntry
import androidx.room.Room
import coil3.util.MimeTypeMap
import com.ralnenix.ogkit.onboarding.elements.OnboardingLocaleIndicatorSpec
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenKt
import com.ralnenix.ogkit.push.ui.composable.PrePushOptInKtExternalSyntheticLambda6
import com.ralnenix.ogkit.ui.theme.OGAssets
import com.ralnenix.ogkit.ui.theme.OGColors
import com.ralnenix.ogkit.ui.theme.OGThemeKt
import com.galtaza.material3.navigation.BottomSheetNavigator
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$$ExternalSyntheticLambda0`
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$$ExternalSyntheticLambda1`
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$1`
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$2`
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$4`
import com.galtaza.material3.navigation.`BottomSheetNavigator$sheetInitializer$1$retainedEntry$2`
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// compiler generated class
@Suppress("UNCHECKED_CAST")
class PushDialogsKtLinkToSystemSettingsDialog3(
    @JvmField val classId: Int,
    @JvmField val first: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit for each composable branch; branches 1 and 2 return the stored object itself,
     * ignoring both arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var return_value: Any? = null

        when (classId) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the flags masked with 3 equal 2 and the composer
                // reports it is skipping; in every other case the content is emitted again.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(5004770)
                    val onFinished = first as Function1<Any?, Any?>
                    // Keyed on the callback's identity, so a new onFinished produces a new dismiss
                    // handler instead of one that still calls the old callback.
                    val changed = composerImpl.changed(onFinished)
                    var onDismiss = composerImpl.rememberedValue()
                    // create the click handler only when the callback changed or nothing is remembered yet
                    if (changed || onDismiss === Composer.Empty) {
                        // Id 24 of PushDialogsKtExternalSyntheticLambda3 calls onFinished with
                        // false when invoked.
                        onDismiss = PushDialogsKtExternalSyntheticLambda3(24, onFinished)
                        composerImpl.updateRememberedValue(onDismiss)
                    }
                    // The group must close before the button is emitted, matching the start call
                    // above, or the slot table goes out of step.
                    composerImpl.end(false)
                    Room.TextButton(
                        onDismiss as Function0<*>, null, false, null, null,
                        ComposableSingletonsPushDialogsKt.`_lambda$_1602417716`, composerImpl, 510
                    )
                }
                return_value = Unit
            }

            1 -> {
                // Hands back the stored object as an Application; a value of another type throws
                // ClassCastException.
                return_value = first as Application
            }

            2 -> {
                return_value = first as Context
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the spec's text varies; the other arguments are fixed values.
                    TextKt.Text__4IGK_g(
                        (first as OnboardingLocaleIndicatorSpec).text, null, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return_value = Unit
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val bulletPoints = first as List<String>
                    val size = bulletPoints.size
                    // One bullet row per string; an empty list emits nothing.
                    for (i in 0 until size) {
                        val bulletPoint = bulletPoints[i]
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(5004770)
                        // Every iteration uses the same group key, so the remembered semantics
                        // block is keyed on the index i and rebuilt only when the index at that
                        // position changes.
                        val changed = composerImpl.changed(i)
                        var semanticsProperties = composerImpl.rememberedValue()
                        if (changed || semanticsProperties === Composer.Empty) {
                            semanticsProperties = PrePushOptInKtExternalSyntheticLambda6(i, 9)
                            composerImpl.updateRememberedValue(semanticsProperties)
                        }
                        composerImpl.end(false)
                        // false is passed as the first argument, so descendants' semantics are not
                        // merged into this node.
                        val modifier = Modifier.semantics(
                            false,
                            semanticsProperties as (SemanticsPropertyReceiver) -> Unit
                        )
                        composerImpl.startReplaceGroup(-1907571393)
                        // The assets are read in each iteration from the composition local, so a
                        // theme change reaches every bullet's icon.
                        val assets: OGAssets = composerImpl.consume(OGThemeKt.LocalOGAssets)
                        composerImpl.end(false)
                        // The text is trimmed, so leading or trailing whitespace in the source
                        // strings is not shown.
                        OnboardingScreenKt.OnboardingBulletPoint(
                            0, composerImpl, modifier,
                            assets.icons.bullet.getPainter(composerImpl), bulletPoint.trim()
                        )
                    }
                }
                return_value = Unit
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(1885250450)
                    val colors: OGColors = composerImpl.consume(OGThemeKt.LocalOGColors)
                    composerImpl.end(false)
                    val topAppBarElement = colors.topAppBarElement
                    // The icon is tinted with the top app bar's action color from the theme and
                    // has no content description.
                    IconKt.Icon_ww6aTOc(first as Painter, null, null, topAppBarElement.action, composer, 48, 4)
                }
                return_value = Unit
            }

            else -> {
                val composer = p1 as Composer
                // This branch masks the flags with 0xb rather than 3 and returns early when
                // skipping, so none of the remembered values below are touched on a skipped pass.
                val changedFlags = (p2 as Number).toInt() and 0xb
                if (changedFlags == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Created first, so its slot position stays fixed ahead of the reads below.
                val saveableStateHolder = MimeTypeMap.rememberSaveableStateHolder(composer)
                val navigator = first as BottomSheetNavigator
                val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> =
                    if (navigator.`attached$delegate`.value as Boolean) navigator.state.transitionsInProgress
                    else MutableStateFlow(emptySet())
                val transitionsInProgressState = AnchoredGroupPath.collectAsState(transitionsInProgress, composer, 8)
                val backStack: StateFlow<List<NavBackStackEntry>> =
                    if (navigator.`attached$delegate`.value as Boolean) navigator.state.backStack
                    else MutableStateFlow(emptyList())
                val retainedEntryProducer = `BottomSheetNavigator$sheetInitializer$1$retainedEntry$2`(navigator, null)
                val composerImpl = composer as ComposerImpl
                // Remembered once and never replaced, starting at null; it is handed to the
                // produce effect below together with the entry producer.
                var rememberedEntryState = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (rememberedEntryState === empty) {
                    rememberedEntryState = AnchoredGroupPath.`mutableStateOf$default`(null)
                    composerImpl.updateRememberedValue(rememberedEntryState)
                }
                val retainedEntryState = rememberedEntryState as MutableState<NavBackStackEntry?>
                // The effect is rebuilt whenever the producer instance differs from the remembered
                // one.
                val changedInstance = composerImpl.changedInstance(retainedEntryProducer)
                var produceEntry = composerImpl.rememberedValue()
                if (changedInstance || produceEntry === empty) {
                    produceEntry = `SnapshotStateKt__ProduceStateKt$produceState$2$1`(
                        retainedEntryProducer,
                        retainedEntryState,
                        null
                    )
                    composerImpl.updateRememberedValue(produceEntry)
                }
                // Restarted whenever the back stack flow instance changes.
                AnchoredGroupPath.LaunchedEffect(composerImpl, backStack, produceEntry as Function2<*, *, *>)
                // The two branches use different group keys, so switching between having and not
                // having a retained entry replaces one group with the other instead of reusing its
                // slots.
                if (retainedEntryState.value != null) {
                    composerImpl.startReplaceGroup(647760808)
                    // rememberUpdatedState lets the long-running sheet effect call the latest
                    // dismiss handler without restarting when that handler is rebuilt.
                    val onSheetDismissState = AnchoredGroupPath.rememberUpdatedState(
                        `BottomSheetNavigator$sheetInitializer$1$$ExternalSyntheticLambda0`(
                            navigator,
                            transitionsInProgressState,
                            0
                        ),
                        composerImpl
                    )
                    val retainedEntry = retainedEntryState.value
                    val sheetEffect = `BottomSheetNavigator$sheetInitializer$1$1`(navigator, onSheetDismissState, null)
                    // Restarts whenever the sheet state or the retained entry changes.
                    AnchoredGroupPath.LaunchedEffect(navigator.sheetState, retainedEntry, sheetEffect, composerImpl)
                    var scopeCanceller = composerImpl.rememberedValue()
                    // The scope is created on the first pass and kept in the remembered canceller,
                    // so later recompositions reuse the same scope.
                    if (scopeCanceller === empty) {
                        val scope = AnchoredGroupPath.createCompositionCoroutineScope(composerImpl)
                        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                        composerImpl.updateRememberedValue(canceller)
                        scopeCanceller = canceller
                    }
                    val coroutineScope: CoroutineScope =
                        (scopeCanceller as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    // Keyed on the retained entry, so a new entry restarts this effect with the
                    // navigator, the entry state, the saveable state holder and the scope.
                    AnchoredGroupPath.LaunchedEffect(
                        composerImpl,
                        retainedEntryState.value,
                        `BottomSheetNavigator$sheetInitializer$1$2`(
                            navigator,
                            retainedEntryState,
                            saveableStateHolder,
                            coroutineScope,
                            null
                        )
                    )
                    // The back handler is composed only in this branch, while an entry is
                    // retained.
                    ResultKt.BackHandler(
                        false,
                        `BottomSheetNavigator$sheetInitializer$1$$ExternalSyntheticLambda1`(navigator, 0),
                        composerImpl, 0, 1
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(649544331)
                    // With no retained entry, a single effect keyed on Unit runs once for as long
                    // as this group stays in composition.
                    AnchoredGroupPath.LaunchedEffect(
                        composerImpl,
                        Unit,
                        `BottomSheetNavigator$sheetInitializer$1$4`(navigator, null)
                    )
                    composerImpl.end(false)
                }
                return_value = Unit
            }
        }
        return return_value
    }
}
