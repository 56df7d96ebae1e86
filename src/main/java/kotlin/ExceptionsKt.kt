/*
 * Collects unrelated static helpers in the companion object of an abstract class keyed by an
 * integer classId. The duration helpers form one chain: parseDuration splits an ISO-style string
 * into components, parseOverLongIsoComponent turns each number into a Long, and the toDuration
 * overloads pack the value through durationOfNanos or durationOfMillis. The top app bar overloads
 * end either in a spec handed to CatalogScope.retrieve or in OGKitTopAppBarLayout, and the
 * AlertDialog overloads merge their buttons before drawing. The rest are stateless conversions:
 * RecyclerView scrollbar metrics, sRGB colour blending, text span setters, localized strings,
 * logging and back-press owner lookup on the view tree. The only mutable shared value is the
 * public isProviderInstallerDependencyAvailable field.
 */
package kotlin

import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomOpenDelegate
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import coil3.util.MimeTypeMap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.zzg
import com.google.android.play.core.appupdate.zzm
import com.google.android.play.core.appupdate.zzr
import com.google.android.play.core.review.ReviewException
import com.google.common.base.Strings
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.AutoValue_FieldIndex_Segment
import com.google.firebase.firestore.model.FieldIndex
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.assortment.ui.components.AssortmentSearchBar
import com.ralnenix.blossom.ui.components.appbar.TitleComposableSalutationSpec
import com.ralnenix.blossom.ui.components.appbar.TitleWithLinkComposableSalutationSpec
import com.ralnenix.ogkit.download.ui.DownloadContent
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadTopAppBar
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.DefaultNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActions
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitleContent
import com.ralnenix.ogkit.ui.catalog.elements.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.urbanairship.http.RequestBody
import de.otto.lascana.R
import io.ktor.http.parsing.AtLeastOne
import io.ktor.http.parsing.ComplexGrammar
import io.ktor.http.parsing.Grammar
import io.ktor.http.parsing.OrGrammar
import io.ktor.http.parsing.RangeGrammar
import io.ktor.http.parsing.RawGrammar
import io.ktor.http.parsing.StringGrammar
import io.ktor.http.parsing.regex.GrammarRegex
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.internal.PlatformImplementations
import kotlin.internal.jdk7.JDK7PlatformImplementations
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Subclasses pass a classId that switches hashCode and toString. For 27, both derive from the
 * class's simple name, so every instance of one such subclass prints the same name and shares one
 * hash code. KClass.simpleName is null for anonymous classes, so an anonymous subclass using 27
 * makes toString throw at the !! check.
 */
@OptIn(ExperimentalMaterial3Api::class)
public abstract class ExceptionsKt(@JvmField public val classId: Int) {

    public abstract fun asString(): String

    override fun hashCode(): Int = when (classId) {
        27 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (classId) {
        27 -> this::class.simpleName!!
        else -> super.toString()
    }

    public companion object {

        @JvmField
        public var isProviderInstallerDependencyAvailable: Boolean? = null

        /**
         * Font scale above which resolveLineHeightInPx derives sp line heights from the font size
         * ratio instead of converting them directly. Scales up to 1.05 take the direct conversion.
         */
        private const val LINE_HEIGHT_TO_FONT_SCALE_ROUNDING_TOLERANCE = 1.05

        /**
         * Overload without scrolling. It forwards to the full TopAppBar with no scroll behavior
         * and an empty texts set, so only the fields accepted here reach the spec.
         */
        @Composable
        @JvmStatic
        public fun TopAppBar(
            scope: CatalogScope,
            modifier: Modifier = Modifier,
            title: TopAppBarTitle,
            horizontal: Arrangement.Horizontal = Arrangement.Start,
            navigationIcon: @Composable () -> Unit = { DefaultNavigationIcon(scope) },
            actions: List<@Composable () -> Unit> = emptyList(),
            secondLineContent: (@Composable () -> Unit)? = null,
        ) {
            TopAppBar(scope, modifier, title, horizontal, navigationIcon, actions, null, emptySet(), secondLineContent)
        }

        /**
         * For units up to seconds, any Int converted to nanoseconds stays inside the nanosecond
         * range (Int.MAX_VALUE seconds is about 2.1e18 ns), so the range check of the Long
         * overload is skipped. Larger units go through that check because hours or days can exceed
         * the range.
         */
        @JvmStatic
        public fun toDuration(value: Int, unit: DurationUnit): Duration {
            if (unit <= DurationUnit.SECONDS) {
                return durationOfNanos(Room.convertDurationUnitOverflow(value.toLong(), unit, DurationUnit.NANOSECONDS))
            }
            return toDuration(value.toLong(), unit)
        }

        @JvmStatic
        public fun toDuration(value: Long, unit: DurationUnit): Duration {
            // Converts the nanosecond bound into the caller's unit, truncating, so value is
            // checked without being multiplied first. For SECONDS the bound is 4611686018 s.
            val maxNsInUnit = Room.convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNsInUnit..maxNsInUnit) {
                return durationOfNanos(Room.convertDurationUnitOverflow(value, unit, DurationUnit.NANOSECONDS))
            }
            // Values too large for nanoseconds are stored as milliseconds, coerced to
            // ±4611686018427387903 so that shifting left one bit and adding the marker still fits
            // in a Long. For example, 5,000,000,000 s becomes 5e12 ms.
            return durationOfMillis(
                MimeTypeMap.coerceIn(
                    Room.convertDurationUnit(value, unit, DurationUnit.MILLISECONDS),
                    -4611686018427387903L,
                    4611686018427387903L,
                ),
            )
        }

        /**
         * Converts through Double nanoseconds, so fractions of the unit survive; for example, 0.5
         * s gives 500,000,000 ns. A NaN result is rejected with IllegalArgumentException by
         * require.
         */
        @JvmStatic
        public fun toDuration(value: Double, unit: DurationUnit): Duration {
            val valueInNs = Room.convertDurationUnit(value, unit, DurationUnit.NANOSECONDS)
            require(!valueInNs.isNaN()) { "Duration value cannot be NaN." }

            val valueLong = valueInNs.roundToLong()
            return if (valueLong in -4611686018426999999L..4611686018426999999L) {
                durationOfNanos(valueLong)
            } else {
                // Outside the nanosecond range, the millisecond value is recomputed from the
                // original input, not from the rounded nanoseconds. durationOfMillisNormalized
                // then picks the representation.
                durationOfMillisNormalized(Room.convertDurationUnit(value, unit, DurationUnit.MILLISECONDS).roundToLong())
            }
        }

        /**
         * Full overload. It bundles every argument into a TopAppBarSpec and passes it to
         * scope.retrieve, so what gets drawn is decided by that scope, not here.
         */
        @Composable
        @JvmStatic
        public fun TopAppBar(
            scope: CatalogScope,
            modifier: Modifier,
            title: TopAppBarTitle,
            horizontal: Arrangement.Horizontal = Arrangement.Start,
            navigationIcon: @Composable () -> Unit = { DefaultNavigationIcon(scope) },
            actions: List<@Composable () -> Unit>,
            scrollBehavior: TopAppBarScrollBehavior?,
            texts: Set<Int>,
            secondLineContent: (@Composable () -> Unit)?,
        ) {
            scope.retrieve(
                TopAppBarSpec(modifier, title, horizontal, navigationIcon, actions, scrollBehavior, texts, secondLineContent),
            )
        }

        @JvmStatic
        public fun Accessibility(numberOfCurrentImage: String, numberOfImages: String): String =
            getString(
                "productDetail.gallery.count.accessibility",
                "%{numberOfCurrentImage}" to numberOfCurrentImage,
                "%{numberOfImages}" to numberOfImages,
            )

        @JvmStatic
        public fun ReviewRatingAccessibility(rating: String, date: String?): String =
            getString(
                "productDetail.review.rating.accessibility",
                "%{rating}" to rating,
                "%{date}" to date,
            )

        /**
         * Merges the two optional buttons into one buttons slot, dismiss first and confirm second,
         * and delegates to the slot-based overload.
         */
        @Composable
        @JvmStatic
        public fun AlertDialog(
            onDismissRequest: () -> Unit,
            confirmButton: @Composable () -> Unit,
            modifier: Modifier = Modifier,
            dismissButton: (@Composable () -> Unit)?,
            title: (@Composable () -> Unit)?,
            text: (@Composable () -> Unit)?,
            shape: Shape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            contentColor: Color = contentColorFor(backgroundColor),
            properties: DialogProperties = DialogProperties(),
        ) {
            AlertDialog(
                onDismissRequest,
                {
                    // A null dismissButton emits nothing, leaving only the confirm button in the
                    // slot.
                    dismissButton?.invoke()
                    confirmButton()
                },
                modifier,
                title,
                text,
                shape,
                backgroundColor,
                contentColor,
                properties,
            )
        }

        /**
         * Draws the dialog window with a Surface of the given shape and colours. Title, text and
         * buttons are stacked in a Column in that order, and null title or text slots are skipped.
         */
        @Composable
        @JvmStatic
        public fun AlertDialog(
            onDismissRequest: () -> Unit,
            buttons: @Composable () -> Unit,
            modifier: Modifier,
            title: (@Composable () -> Unit)?,
            text: (@Composable () -> Unit)?,
            shape: Shape,
            backgroundColor: Color,
            contentColor: Color,
            properties: DialogProperties,
        ) {
            Dialog(onDismissRequest, properties) {
                Surface(modifier, shape, backgroundColor, contentColor) {
                    Column {
                        title?.invoke()
                        text?.invoke()
                        buttons()
                    }
                }
            }
        }

        /**
         * Builds the assortment bar from plain values. The title becomes a text title, and a null
         * action yields no actions because listOfNotNull drops it. The search bar is attached as
         * the second line only when showSearch is true.
         */
        @Composable
        @JvmStatic
        public fun AssortmentTopAppBar(
            scope: CatalogScope,
            title: String,
            scrollBehavior: TopAppBarScrollBehavior,
            modifier: Modifier = Modifier,
            showSearch: Boolean,
            action: AppBarAction?,
            searchNavigator: SearchNavigator,
            ogTracking: OGTracking,
        ) {
            // Null here leaves the bar with its single row. The search bar lambda receives the
            // same scroll behavior as the bar itself.
            val secondLineContent: (@Composable () -> Unit)? = if (!showSearch) {
                null
            } else {
                { AssortmentSearchBar(scrollBehavior, scope, ogTracking, searchNavigator) }
            }
            val actionContent = action?.toComposableAction()
            TopAppBar(
                scope,
                modifier,
                TopAppBarTitle.Text(title),
                actions = listOfNotNull(actionContent),
                scrollBehavior = scrollBehavior,
                texts = setOf(0),
                secondLineContent = secondLineContent,
            )
        }

        /**
         * Fills the continue-from template. The %{of} placeholder is fixed to "4", and a null to
         * is handed to getString as is.
         */
        @JvmStatic
        public fun Description(to: String?): String =
            getString(
                "bfg.continue.from.to.description",
                "%{to}" to to,
                "%{of}" to "4",
            )

        /**
         * sRGB decoding to linear light, with input and output in 0..1. Inputs up to 0.04045 use
         * the linear segment (divide by 12.92), and larger ones use the 2.4 power curve.
         */
        @JvmStatic
        public fun EOCF_sRGB(srgb: Float): Float {
            return if (srgb <= 0.04045f) srgb / 12.92f else ((srgb + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
        }

        /**
         * Inverse of EOCF_sRGB, turning linear light back into sRGB: the linear segment applies up
         * to 0.0031308 and the 1/2.4 power above it. evaluate relies on these two being inverses.
         */
        @JvmStatic
        public fun OECF_sRGB(linear: Float): Float {
            return if (linear <= 0.0031308f) {
                linear * 12.92f
            } else {
                (linear.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        /**
         * Forwards to the full overload without scroll behavior, texts or second line. That
         * overload supplies the default 64.dp height and the theme's app bar elevation.
         */
        @Composable
        @JvmStatic
        public fun OGKitTopAppBar(
            scope: CatalogScope,
            title: TopAppBarTitle,
            modifier: Modifier = Modifier,
            horizontal: Arrangement.Horizontal = Arrangement.Start,
            navigationIcon: @Composable () -> Unit = { DefaultNavigationIcon(scope) },
            actions: List<@Composable () -> Unit> = emptyList(),
        ) {
            OGKitTopAppBar(scope, title, modifier, horizontal, navigationIcon, actions, null, emptySet(), null)
        }

        /**
         * Wraps the title and actions into slot lambdas for OGKitTopAppBarLayout.
         * secondLineContent and scrollBehavior go both to TopAppBarActions and to the layout
         * itself.
         */
        @Composable
        @JvmStatic
        public fun OGKitTopAppBar(
            scope: CatalogScope,
            title: TopAppBarTitle,
            modifier: Modifier,
            horizontal: Arrangement.Horizontal,
            navigationIcon: @Composable () -> Unit,
            actions: List<@Composable () -> Unit>,
            scrollBehavior: TopAppBarScrollBehavior?,
            texts: Set<Int>,
            secondLineContent: (@Composable () -> Unit)?,
            height: Dp = 64.dp,
            elevation: Dp = AppBarDefaults.TopAppBarElevation,
        ) {
            OGKitTopAppBarLayout(
                height,
                elevation,
                { navigationIcon() },
                horizontal,
                { TopAppBarTitleContent(scope, title) },
                { TopAppBarActions(scope, actions, texts, secondLineContent, scrollBehavior) },
                modifier,
                scrollBehavior,
                secondLineContent,
            )
        }

        /**
         * Lays out one bar: a Surface coloured from LocalOGColors, then a Column holding a
         * fixed-height Row of navigation icon, title and actions, with the optional second line
         * beneath it.
         */
        @Composable
        @JvmStatic
        public fun OGKitTopAppBarLayout(
            height: Dp,
            elevation: Dp,
            navigationIcon: @Composable () -> Unit,
            horizontal: Arrangement.Horizontal,
            title: @Composable () -> Unit,
            actions: @Composable () -> Unit,
            modifier: Modifier,
            scrollBehavior: TopAppBarScrollBehavior?,
            secondLineContent: (@Composable () -> Unit)?,
            horizontalPadding: Dp = 16.dp,
        ) {
            val colors = LocalOGColors.current
            val topAppBarElement = colors.topAppBarElement
            Surface(color = topAppBarElement.background, elevation = elevation) {
                Column(
                    modifier = if (scrollBehavior != null) {
                        // The nested scroll connection lets scroll events from scrollable
                        // descendants reach the scroll behavior. Without a behavior, the modifier
                        // is passed on unchanged.
                        modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
                    } else {
                        modifier
                    },
                ) {
                    // Height and horizontal padding apply to the first row only, so the second
                    // line keeps its own height below it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height)
                            .padding(horizontal = horizontalPadding),
                        horizontalArrangement = horizontal,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        navigationIcon()
                        title()
                        actions()
                    }
                    secondLineContent?.invoke()
                }
            }
        }

        /**
         * Wraps text and modifier into a TitleComposableSalutationSpec and passes it to
         * scope.retrieve. A null text is passed on unchanged.
         */
        @Composable
        @JvmStatic
        public fun TitleComposableSalutation(
            scope: CatalogScope,
            text: String?,
            modifier: Modifier = Modifier,
        ) {
            scope.retrieve(TitleComposableSalutationSpec(text, modifier))
        }

        /**
         * Same pattern as TitleComposableSalutation, with the link text, the remaining text, the
         * click callback and linkRange carried in the spec.
         */
        @Composable
        @JvmStatic
        public fun TitleWithLinkComposableSalutation(
            scope: CatalogScope,
            salutationLink: String,
            textWithoutLink: String?,
            onLinkClick: ((String) -> Unit)?,
            linkRange: IntRange,
            modifier: Modifier = Modifier,
        ) {
            scope.retrieve(
                TitleWithLinkComposableSalutationSpec(salutationLink, textWithoutLink, onLinkClick, linkRange, modifier),
            )
        }

        /**
         * Parses an ISO-8601 style duration limited to days, hours, minutes and seconds. For
         * "-PT1H30.5S": sign, P and T are read, 1 H adds one hour, 30.5 S adds 30 s plus 0.5 s,
         * and the sign negates the total. Rejections throw IllegalArgumentException or its
         * subclass NumberFormatException.
         */
        @JvmStatic
        public fun parseDuration(value: String): Duration {
            val length = value.length
            if (length == 0) throw IllegalArgumentException("The string is empty")

            var index = 0
            var result = Duration.ZERO
            val firstChar = value[index]
            // A leading sign is consumed once. isNegative is applied to the finished sum at the
            // end, not to each component.
            if (firstChar == '+' || firstChar == '-') index++
            val hasSign = index > 0
            val isNegative = hasSign && value.startsWith('-')

            if (length <= index) {
                throw IllegalArgumentException("No components")
            }
            // After the optional sign the string must continue with P, and at least one character
            // must follow it. "P" alone and "-P" are rejected, and a bare sign fails as having no
            // components.
            if (value[index] != 'P') {
                throw IllegalArgumentException()
            }
            index++
            if (index == length) {
                throw IllegalArgumentException()
            }
            var prevUnit: DurationUnit? = null
            var afterT = false
            while (index < length) {
                // T switches from date units to time units. A second T, or a T at the very end
                // such as "PT" or "P1DT", is rejected.
                if (value[index] == 'T') {
                    if (afterT || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    afterT = true
                    continue
                }
                // A component is the longest run of digits, signs and dots. "+5", "-5" and "1.5"
                // are read whole, and their validity is left to the number parsers.
                var componentEnd = index
                while (componentEnd < value.length) {
                    val c = value[componentEnd]
                    if (c !in '0'..'9' && c !in "+-.") break
                    componentEnd++
                }
                val component = value.substring(index, componentEnd)
                if (component.isEmpty()) {
                    throw IllegalArgumentException()
                }
                index += component.length
                // A component that reaches the end of the string has no unit letter, as in "PT5".
                if (index !in 0 until value.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitAbbreviation = value[index++]

                // Before T only D is accepted; after T only H, M or S.
                val unit = if (!afterT) {
                    if (unitAbbreviation != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitAbbreviation")
                    }
                    DurationUnit.DAYS
                } else {
                    when (unitAbbreviation) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitAbbreviation")
                    }
                }
                // DurationUnit is ordered from nanoseconds up to days, so each component must use
                // a strictly smaller unit than the one before it. "PT1M1H" and "PT1S1S" both fail
                // here.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                // Only seconds may carry a fraction, and only with digits before the dot: "30.5"
                // splits into 30 and ".5", which is 0.5 s. A dot at position 0, or a dot in any
                // other unit, reaches parseOverLongIsoComponent, whose toLong throws
                // NumberFormatException.
                val dotIndex = component.indexOf('.')
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val intComponent = component.substring(0, dotIndex)
                    result += toDuration(parseOverLongIsoComponent(intComponent), unit)
                    val fractionalComponent = component.substring(dotIndex)
                    result += toDuration(fractionalComponent.toDouble(), unit)
                } else {
                    result += toDuration(parseOverLongIsoComponent(component), unit)
                }
                prevUnit = unit
            }

            return if (isNegative) -result else result
        }

        /**
         * Adds exception to the suppressed list of cause, skipping the case where both are the
         * same object. On a known SDK version below 19 it goes through the reflective handle, and
         * the safe call does nothing when that handle is null.
         */
        @JvmStatic
        public fun addSuppressed(cause: Throwable, exception: Throwable) {
            if (cause !== exception) {
                val sdkVersion = JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion
                if (sdkVersion != null && sdkVersion < 19) {
                    PlatformImplementations.ReflectThrowable.addSuppressed?.invoke(cause, exception)
                } else {
                    (cause as java.lang.Throwable).addSuppressed(exception)
                }
            }
        }

        /**
         * Appends a short tag such as "Foo{1b6d3586" to out: the simple class name, an opening
         * brace and the identity hash in hex. A null cls appends the text null.
         */
        @JvmStatic
        public fun buildShortClassTag(cls: Any?, out: StringBuilder) {
            if (cls == null) {
                out.append("null")
                return
            }

            var simpleName = cls.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the binary name is cut after its
            // last dot; for example, "a.b.Outer$1" becomes "Outer$1". A name without a dot is kept
            // whole.
            if (simpleName.isEmpty()) {
                simpleName = cls.javaClass.name
                val lastIndex = simpleName.lastIndexOf('.')
                if (lastIndex > 0) {
                    simpleName = simpleName.substring(lastIndex + 1)
                }
            }
            out.append(simpleName)
            out.append('{')
            out.append(Integer.toHexString(System.identityHashCode(cls)))
        }

        /**
         * Checks that workers with content URI triggers stay within
         * configuration.contentUriTriggerWorkersLimit. It counts those in this continuation and
         * its parents plus those already stored. With a limit of 8, 6 stored and 3 new, the total
         * of 9 throws IllegalArgumentException.
         */
        @JvmStatic
        public fun checkContentUriTriggerWorkerLimits(
            workDatabase: WorkDatabase,
            configuration: Configuration,
            continuation: WorkContinuationImpl,
        ) {
            // Iterative depth-first walk over the continuation and its parent continuations,
            // counting each work request whose constraints have content URI triggers.
            val stack = mutableListOf(continuation)
            var enqueuedWithContentTriggers = 0
            while (stack.isNotEmpty()) {
                val current = stack.removeLast()
                enqueuedWithContentTriggers += current.work.count { it.workSpec.constraints.hasContentUriTriggers() }
                val parents = current.parents
                if (parents != null) stack.addAll(parents)
            }
            // The database is queried only when this enqueue adds at least one such worker, so
            // other enqueues skip the read.
            if (enqueuedWithContentTriggers != 0) {
                val workSpecDao = workDatabase.workSpecDao()
                val query = RoomSQLiteQuery.acquire(
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                    0,
                )
                val db = workSpecDao.__db
                // Room's guard against running this blocking query inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                var alreadyEnqueued = 0
                val cursor = DBUtil.query(db, query, false)
                try {
                    if (cursor.moveToFirst()) {
                        alreadyEnqueued = cursor.getInt(0)
                    }
                } finally {
                    // Cursor and query are released in finally, so they are returned even when
                    // reading the count throws. A cursor with no rows leaves the count at 0.
                    cursor.close()
                    query.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                if (alreadyEnqueued + enqueuedWithContentTriggers > limit) {
                    throw IllegalArgumentException(
                        "Too many workers with contentUriTriggers are enqueued:\n" +
                            "contentUriTrigger workers limit: $limit;\n" +
                            "already enqueued count: $alreadyEnqueued;\n" +
                            "current enqueue operation count: $enqueuedWithContentTriggers.\n" +
                            "To address this issue you can: \n" +
                            "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                            "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                            "Please beware that workers with content uri triggers immediately occupy slots in " +
                            "JobScheduler so no updates to content uris are missed.",
                    )
                }
            }
        }

        /**
         * Throws NullPointerException carrying message when value is null, and does nothing
         * otherwise.
         */
        @JvmStatic
        public fun checkNotNull(message: String?, value: Any?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Scrollbar thumb size for a RecyclerView. Without smooth scrolling it is the number of
         * items from the first to the last fully visible child; positions 3 and 7 give 5. With it,
         * it is the pixel span from the first child's decorated start to the last child's
         * decorated end, capped at totalSpace.
         */
        @JvmStatic
        public fun computeScrollExtent(
            state: RecyclerView.State,
            orientationHelper: RoomOpenDelegate,
            firstFullyVisibleChild: View?,
            lastFullyVisibleChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            // Guard shared by the three scroll methods: no children, no items, or a missing
            // boundary child gives 0.
            if (
                layoutManager.childCount == 0 ||
                    state.itemCount == 0 ||
                    firstFullyVisibleChild == null ||
                    lastFullyVisibleChild == null
            ) {
                return 0
            }

            return if (!smoothScrollbarEnabled) {
                Math.abs(
                    RecyclerView.LayoutManager.getPosition(firstFullyVisibleChild) -
                        RecyclerView.LayoutManager.getPosition(lastFullyVisibleChild),
                ) + 1
            } else {
                val extend =
                    orientationHelper.getDecoratedEnd(lastFullyVisibleChild) -
                        orientationHelper.getDecoratedStart(firstFullyVisibleChild)

                Math.min(orientationHelper.totalSpace, extend)
            }
        }

        /**
         * Scrollbar thumb position. itemsBefore counts the items before the visible window, from
         * the start or, in a reversed layout, from the end. With 100 items and visible positions
         * 10 to 14, it is 10, or 100 - 14 - 1 = 85 when reversed.
         */
        @JvmStatic
        public fun computeScrollOffset(
            state: RecyclerView.State,
            orientationHelper: RoomOpenDelegate,
            firstFullyVisibleChild: View?,
            lastFullyVisibleChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            isReversLayout: Boolean,
        ): Int {
            if (
                layoutManager.childCount == 0 ||
                    state.itemCount == 0 ||
                    firstFullyVisibleChild == null ||
                    lastFullyVisibleChild == null
            ) {
                return 0
            }

            // Min and max make the window independent of which boundary child has the lower
            // adapter position.
            val minPosition: Int =
                Math.min(
                    RecyclerView.LayoutManager.getPosition(firstFullyVisibleChild),
                    RecyclerView.LayoutManager.getPosition(lastFullyVisibleChild),
                )
            val maxPosition: Int =
                Math.max(
                    RecyclerView.LayoutManager.getPosition(firstFullyVisibleChild),
                    RecyclerView.LayoutManager.getPosition(lastFullyVisibleChild),
                )
            val itemsBefore: Int =
                if (isReversLayout) {
                    Math.max(0, state.itemCount - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }

            return if (!smoothScrollbarEnabled) {
                itemsBefore
            } else {
                // Smooth mode converts items to pixels using the visible average. A 500 px span
                // over 5 items gives 100 px per item, so 10 items before plus a first child
                // starting 30 px above startAfterPadding gives 1000 + 30 = 1030.
                val avgSizePerRow =
                    Math.abs(
                        orientationHelper.getDecoratedEnd(lastFullyVisibleChild) -
                            orientationHelper.getDecoratedStart(firstFullyVisibleChild),
                    ).toFloat() /
                        (Math.abs(
                            RecyclerView.LayoutManager.getPosition(firstFullyVisibleChild) -
                                RecyclerView.LayoutManager.getPosition(lastFullyVisibleChild),
                        ) + 1)
                Math.round(
                    itemsBefore * avgSizePerRow +
                        (orientationHelper.getStartAfterPadding() -
                            orientationHelper.getDecoratedStart(firstFullyVisibleChild)),
                )
            }
        }

        /**
         * Scrollbar range in the same units as extent and offset. Without smooth scrolling it is
         * the item count; with it, it is the visible average item size times the item count, for
         * example 100 px × 100 items = 10000.
         */
        @JvmStatic
        public fun computeScrollRange(
            state: RecyclerView.State,
            orientationHelper: RoomOpenDelegate,
            firstFullyVisibleChild: View?,
            lastFullyVisibleChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (
                layoutManager.childCount == 0 ||
                    state.itemCount == 0 ||
                    firstFullyVisibleChild == null ||
                    lastFullyVisibleChild == null
            ) {
                return 0
            }

            return if (!smoothScrollbarEnabled) {
                state.itemCount
            } else {
                ((orientationHelper.getDecoratedEnd(lastFullyVisibleChild) -
                    orientationHelper.getDecoratedStart(firstFullyVisibleChild)).toFloat() /
                    (Math.abs(
                        RecyclerView.LayoutManager.getPosition(firstFullyVisibleChild) -
                            RecyclerView.LayoutManager.getPosition(lastFullyVisibleChild),
                    ) + 1) *
                    state.itemCount).toInt()
            }
        }

        /**
         * Widens an IntArray into a new LongArray and returns a LongArray as the same instance.
         * Null or any other type gives null.
         */
        @JvmStatic
        public fun convertToLongArray(serializable: Serializable?): LongArray? {
            return when (serializable) {
                is IntArray -> LongArray(serializable.size) { serializable[it].toLong() }
                is LongArray -> serializable
                else -> null
            }
        }

        /**
         * Logs at debug level under the tag prefixed with "TRuntime.". The message is formatted
         * only when that tag is loggable at DEBUG, so disabled logging skips the formatting work.
         */
        @JvmStatic
        public fun d(tag: String, format: String, arg: Any?) {
            if (Log.isLoggable("TRuntime.$tag", Log.DEBUG)) {
                Log.d("TRuntime.$tag", String.format(format, arg))
            }
        }

        // A duration keeps its value shifted left by one bit; the low bit marks a millisecond value.
        @JvmStatic
        public fun durationOfMillis(normalMillis: Long): Duration =
            Duration((normalMillis shl 1) + 1)

        /**
         * Millisecond values whose nanosecond form fits the nanosecond range are stored as
         * nanoseconds: 4611686018426 ms × 1,000,000 is 4611686018426000000 ns, just inside the
         * bound used by toDuration. Larger values stay in milliseconds, coerced so the shifted
         * value fits a Long.
         */
        @JvmStatic
        public fun durationOfMillisNormalized(millis: Long): Duration =
            if (millis in -4611686018426L..4611686018426L) {
                durationOfNanos(millis * 1_000_000)
            } else {
                durationOfMillis(MimeTypeMap.coerceIn(millis, -4611686018427387903L, 4611686018427387903L))
            }

        /**
         * The low bit stays zero, marking a nanosecond value. The callers shown here keep
         * normalNanos within the nanosecond bound, so the shift does not overflow.
         */
        @JvmStatic
        public fun durationOfNanos(normalNanos: Long): Duration =
            Duration(normalNanos shl 1)

        /**
         * Blends two ARGB colours at progress in linear light. Alpha is interpolated directly,
         * while each colour channel is decoded with EOCF_sRGB, interpolated and re-encoded with
         * OECF_sRGB. Black to white at 0.5 gives linear 0.5, encoded as about 0.735, or 188 per
         * channel, lighter than the 128 of a direct blend.
         */
        @JvmStatic
        public fun evaluate(from: Int, to: Int, progress: Float): Int {
            // Equal colours, and progress at or outside 0..1, return an endpoint unchanged,
            // skipping the conversions and their rounding.
            if (from == to || progress <= 0.0f) return from
            if (progress >= 1.0f) return to

            val fromA = (from shr 24 and 0xff) / 255.0f
            val fromR = EOCF_sRGB((from shr 16 and 0xff) / 255.0f)
            val fromG = EOCF_sRGB((from shr 8 and 0xff) / 255.0f)
            val fromB = EOCF_sRGB((from and 0xff) / 255.0f)

            val toA = (to shr 24 and 0xff) / 255.0f
            val toR = EOCF_sRGB((to shr 16 and 0xff) / 255.0f)
            val toG = EOCF_sRGB((to shr 8 and 0xff) / 255.0f)
            val toB = EOCF_sRGB((to and 0xff) / 255.0f)

            // Calculate the color
            val a = (toA - fromA) * progress + fromA
            val r = (toR - fromR) * progress + fromR
            val g = (toG - fromG) * progress + fromG
            val b = (toB - fromB) * progress + fromB

            // Convert back to sRGB in the [0..255] range
            return (Math.round(a * 255.0f) shl 24) or
                (Math.round(OECF_sRGB(r) * 255.0f) shl 16) or
                (Math.round(OECF_sRGB(g) * 255.0f) shl 8) or
                Math.round(OECF_sRGB(b) * 255.0f)
        }

        /**
         * Replaces each "%s" in template with the next argument in order. Each argument is
         * rendered through StringBuilder.append, so null becomes "null", and other % sequences are
         * copied as text. format("a%sb%s", 1) gives "a1b%s".
         */
        @JvmStatic
        public fun format(template: String, vararg args: Any?): String {
            // Capacity assumes 16 characters per argument; the builder grows if that is too
            // little.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }
            // Copies the rest of the template after the last substituted placeholder, including
            // any "%s" left without an argument.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // For example, format("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Finds the back-press dispatcher owner for view by walking up the view tree. It returns
         * the first owner stored in a view tag by set, or null when none is found.
         */
        @JvmStatic
        public fun get(view: View): OnBackPressedDispatcherOwner? {
            var currentView: View? = view
            while (currentView != null) {
                val owner = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) {
                    return owner
                }
                var parent: ViewParent? = currentView.parent
                // A view without a parent may carry a disjoint parent in a tag, letting the search
                // cross into a separate hierarchy. The walk ends at the first parent that is not a
                // View.
                if (parent == null) {
                    parent = currentView.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
                }
                currentView = parent as? View
            }
            return null
        }

        /**
         * These getters look up fixed localization keys through getString and fill no
         * placeholders.
         */
        @JvmStatic
        public fun getGenericErrorAccessibility(): String = getString("error.generic.accessibility")

        @JvmStatic
        public fun getGenericReloadAccessibility(): String = getString("error.generic.reload.accessibility")

        @JvmStatic
        public fun getNotWishlistedAccessibility(): String =
            getString("productDetail.wishlist.button.title.isNotWishlisted.accessibility")

        @JvmStatic
        public fun getWishlistedAccessibility(): String =
            getString("productDetail.wishlist.button.title.isWishlisted.accessibility")

        @JvmStatic
        public fun getAccount(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getBfg(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getCancel(): String = getString("general.cancel")

        @JvmStatic
        public fun getCatalogScanner(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getClose(): String = getString("general.close")

        @JvmStatic
        public fun getCountrySelection(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getDeals(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getError(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getGeneral(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getSearchInputHint(): String = getString("search.input.hint")

        @JvmStatic
        public fun getInbox(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getNavigation(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getOnboarding(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getProductDetail(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getProductReview(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getPushNotifications(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getPushPromotion(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getSearch(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getSettings(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getShopFinder(l10n: OGL10n) {
        }

        @JvmStatic
        public fun getCountrySelectionTitle(): String = getString("countrySelection.title")

        @JvmStatic
        public fun getAssortmentTitle(): String = getString("navigation.assortment.title")

        @JvmStatic
        public fun getTutorialImage(): String =
            getString("error.contentDescription.tutorialImage")

        /**
         * Evaluates the lazy value on each call; property is not used.
         */
        @JvmStatic
        public fun getValue(value: NotNullLazyValue<*>, property: KProperty<*>): Any = value.invoke()

        /**
         * A filter fits an index segment when it targets the same field and its kind agrees.
         * ARRAY_CONTAINS and ARRAY_CONTAINS_ANY need a CONTAINS segment, and every other operator
         * needs a non-CONTAINS one. A null filter never matches.
         */
        @JvmStatic
        public fun matchesFilter(filter: FieldFilter?, segment: AutoValue_FieldIndex_Segment): Boolean {
            return (filter != null &&
                filter.field == segment.fieldPath &&
                ((filter.operator == FieldFilter.Operator.ARRAY_CONTAINS ||
                    filter.operator == FieldFilter.Operator.ARRAY_CONTAINS_ANY) ==
                    (segment.kind == FieldIndex.Segment.Kind.CONTAINS)))
        }

        /**
         * An ordering fits a segment only when the field is the same and the segment is ASCENDING
         * or DESCENDING in the same direction. CONTAINS segments never match.
         */
        @JvmStatic
        public fun matchesOrderBy(orderBy: OrderBy, segment: AutoValue_FieldIndex_Segment): Boolean {
            return orderBy.field == segment.fieldPath &&
                ((segment.kind == FieldIndex.Segment.Kind.ASCENDING &&
                    orderBy.direction == OrderBy.Direction.ASCENDING) ||
                    (segment.kind == FieldIndex.Segment.Kind.DESCENDING &&
                        orderBy.direction == OrderBy.Direction.DESCENDING))
        }

        /**
         * Parses one integer component for parseDuration. Text of up to 16 characters after the
         * sign, or text containing non-digits, goes straight to toLong, which throws
         * NumberFormatException for anything that is not an integer.
         */
        @JvmStatic
        public fun parseOverLongIsoComponent(text: String): Long {
            var startIndex = 0
            val length = text.length
            if (length > 0 && text[0] in "+-") {
                ++startIndex
            }
            // Values with more than 16 significant digits saturate; any other character leaves the check to toLong().
            run overflowCheck@{
                if (length - startIndex > 16) {
                    var firstNonZero = startIndex
                    while (startIndex < length) {
                        val c = text[startIndex]
                        if (c == '0') {
                            // Leading zeros move firstNonZero along so they are not counted.
                            // "00000000000000000012" (20 characters) has 2 significant digits and
                            // parses to 12 instead of saturating.
                            if (firstNonZero == startIndex) {
                                ++firstNonZero
                            }
                        } else if (c !in '1'..'9') {
                            return@overflowCheck
                        }
                        ++startIndex
                    }

                    // For example, "12345678901234567" has 17 significant digits and returns
                    // Long.MAX_VALUE; with a leading minus it returns Long.MIN_VALUE.
                    if (length - firstNonZero > 16) {
                        return if (text[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                    }
                }
            }
            // A leading plus is removed before toLong only when a digit follows it. Other forms,
            // such as "+" alone, are handed to toLong unchanged.
            return if (text.startsWith("+") && length > 1 && text[1] in '0'..'9') {
                text.drop(1).toLong()
            } else {
                text.toLong()
            }
        }

        /**
         * Requests update info and suspends until the task finishes. Without a service connection
         * the task fails with ReviewException(-9), after an error log when the PlayCore tag is
         * loggable at ERROR. Otherwise a request is posted through the connection, and the caller
         * waits on the task of the completion source.
         */
        @JvmStatic
        public suspend fun requestAppUpdateInfo(appUpdateManager: zzg): AppUpdateInfo {
            val packageName = appUpdateManager.zzc.packageName
            val logger = zzr.zzb
            val updateService = appUpdateManager.zza
            val serviceConnection = updateService.zza
            val appUpdateInfo: Task<AppUpdateInfo>
            if (serviceConnection == null) {
                val args = arrayOf<Any>(-9)
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Symbol.zzf(logger.symbol, "onError(%d)", args)
                }
                appUpdateInfo = Strings.forException(ReviewException(-9))
            } else {
                logger.zzd("requestUpdateInfo(%s)", packageName)
                val source = TaskCompletionSource<AppUpdateInfo>()
                val request = zzm(updateService, source, packageName, source)
                serviceConnection.zzc().post(zzm(serviceConnection, source, source, request))
                appUpdateInfo = source.zza
            }
            // A task that is already complete resumes at once with its result or exception.
            // Otherwise, success and failure listeners on the main-thread executor resume the
            // continuation when the task finishes.
            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { }
                if (appUpdateInfo.isComplete) {
                    if (appUpdateInfo.isSuccessful) {
                        continuation.resume(appUpdateInfo.result)
                    } else {
                        continuation.resumeWithException(appUpdateInfo.exception!!)
                    }
                } else {
                    appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { continuation.resume(it) }
                    appUpdateInfo.addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resumeWithException(it) }
                }
            }
        }

        /**
         * Converts a bullet size to pixels. Unspecified uses the font size, sp goes through
         * density, and em multiplies the font size (1.5em at 32 px gives 48 px). Any other unit
         * gives NaN.
         */
        @JvmStatic
        public fun resolveBulletTextUnitToPx(
            textUnit: TextUnit,
            fontSizePx: Float,
            density: Density,
        ): Float = when {
            textUnit == TextUnit.Unspecified -> fontSizePx
            textUnit.type == TextUnitType.Sp -> with(density) { textUnit.toPx() }
            textUnit.type == TextUnitType.Em -> textUnit.value * fontSizePx
            else -> Float.NaN
        }

        /**
         * Line height in pixels. Em multiplies the font size in pixels, and units other than sp or
         * em give NaN.
         */
        @JvmStatic
        public fun resolveLineHeightInPx(
            lineHeight: TextUnit,
            fontSizePx: Float,
            density: Density,
        ): Float {
            return when (lineHeight.type) {
                TextUnitType.Sp -> {
                    // Above the tolerance, the sp line height is taken as a ratio to the font size
                    // in sp and applied to the real font pixels. 24sp over a font that toSp maps
                    // to 16sp gives 1.5 × fontSizePx. At or below the tolerance, the sp value is
                    // converted directly.
                    if (density.fontScale > LINE_HEIGHT_TO_FONT_SCALE_ROUNDING_TOLERANCE) {
                        lineHeight.value / with(density) { fontSizePx.toSp() }.value * fontSizePx
                    } else {
                        with(density) { lineHeight.toPx() }
                    }
                }
                TextUnitType.Em -> lineHeight.value * fontSizePx
                else -> Float.NaN
            }
        }

        /**
         * Stores the owner in the view tag where get looks for it, starting from this view or any
         * descendant. Null clears the tag.
         */
        @JvmStatic
        public fun set(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner?) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        /**
         * An unspecified colour adds no span; any other colour becomes a ForegroundColorSpan from
         * start to end.
         */
        @JvmStatic
        public fun setColor(spannable: Spannable, color: Color, start: Int, end: Int) {
            if (color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Sp sizes become an AbsoluteSizeSpan in whole pixels, where false marks the size as
         * pixels rather than dips. Em sizes become a RelativeSizeSpan using the em value as
         * multiplier. Any other unit adds no span.
         */
        @JvmStatic
        public fun setFontSize(
            spannable: Spannable,
            fontSize: TextUnit,
            density: Density,
            start: Int,
            end: Int,
        ) {
            when (fontSize.type) {
                TextUnitType.Sp -> {
                    spannable.setSpan(
                        AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                TextUnitType.Em -> {
                    spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        /**
         * A null list adds no span. Otherwise each Compose locale is mapped to its platform
         * locale, keeping order, and the resulting platform LocaleList goes into one LocaleSpan.
         */
        @JvmStatic
        public fun setLocaleList(
            spannable: Spannable,
            localeList: LocaleList?,
            start: Int,
            end: Int,
        ) {
            if (localeList == null) return
            val platLocaleList = android.os.LocaleList(
                *localeList
                    .map { it.platformLocale }
                    .toTypedArray(),
            )
            spannable.setSpan(LocaleSpan(platLocaleList), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Exclusive on both ends, so text inserted at start or end is not covered by the span. The
         * other span setters here use the same flag.
         */
        @JvmStatic
        public fun setSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Renders the throwable as printStackTrace prints it, causes included. The flush makes
         * sure everything written reaches the StringWriter before it is read.
         */
        @JvmStatic
        public fun stackTraceToString(throwable: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Looks the visibility up in the Java-specific mapping first, and falls back to the
         * general conversion when that mapping has no entry.
         */
        @JvmStatic
        public fun toDescriptorVisibility(visibility: RequestBody): DescriptorVisibility =
            JavaDescriptorVisibilities.visibilitiesMapping[visibility]
                ?: DescriptorVisibilities.toDescriptorVisibility(visibility)

        /**
         * Turns a grammar tree into one regex string plus the number of capture groups it holds.
         * Group numbering is tracked through groupsIndex, and group marks that this element takes
         * a group number of its own.
         */
        @JvmStatic
        public fun toRegex(grammar: Grammar, groupsIndex: Int, group: Boolean): GrammarRegex = when (grammar) {
            is StringGrammar -> GrammarRegex(Regex.escape(grammar.value))
            is RawGrammar -> GrammarRegex(grammar.value)
            is ComplexGrammar -> {
                val expression = StringBuilder()
                // With group set, one number is reserved for this element before its children are
                // numbered, and the reported count excludes it. Children holding 2 groups,
                // starting from index 3, end at 6 and report 6 - 3 - 1 = 2.
                var currentIndex = if (group) groupsIndex + 1 else groupsIndex
                grammar.grammars.forEachIndexed { index, child ->
                    val childRegex = toRegex(child, currentIndex, true)
                    // Children of an OrGrammar are joined with "|", while other complex grammars
                    // are concatenated, so alternatives a and b become a|b.
                    if (index != 0 && grammar is OrGrammar) {
                        expression.append("|")
                    }
                    expression.append(childRegex.regex)
                    currentIndex += childRegex.groupsCount
                }
                val groupsCount = if (group) currentIndex - groupsIndex - 1 else currentIndex - groupsIndex
                GrammarRegex(groupsCount, expression.toString(), group)
            }
            is AtLeastOne -> {
                // The child is compiled with group set and a + appended after it; its group count
                // is passed through unchanged.
                val inner = toRegex(grammar.grammar, groupsIndex, true)
                GrammarRegex("${inner.regex}+", inner.groupsCount)
            }
            is RangeGrammar -> GrammarRegex("[${grammar.from}-${grammar.to}]")
            else -> error("Unsupported grammar element: $grammar")
        }

        /**
         * Formats a float with one decimal, rounding the scaled value up at one half. 2.37 scales
         * to 23.7 and truncates to 23; since 0.7 ≥ 0.5 it becomes 24 / 10, giving "2.4". NaN and
         * infinities return fixed words.
         */
        @JvmStatic
        public fun toStringAsFixed(value: Float): String {
            if (value.isNaN()) return "NaN"
            if (value.isInfinite()) {
                return if (value < 0.0f) "-Infinity" else "Infinity"
            }
            val decimals = 0
            val decimalsSafe = max(1, decimals)
            // The scale is 10 to the power decimalsSafe, which is 1 here because decimals is 0.
            val factor = 10.0.pow(decimalsSafe).toFloat()
            val scaledValue = value * factor
            val tmpVal = scaledValue.toInt()
            val fraction = (if (scaledValue - tmpVal >= 0.5f) tmpVal + 1 else tmpVal) / factor
            return if (decimalsSafe > 0) {
                fraction.toString()
            } else {
                fraction.toInt().toString()
            }
        }
    }
}
