@file:JvmName("UtilsKt")

package com.ralnenix.blossom.productdetail.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.l10n.productReview
import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.UiProjection
import com.ralnenix.blossom.productdetail.productdetailpage.model.AvailabilityInfo
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import java.math.BigDecimal
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant
import timber.log.Timber

/**
 * Unwraps the [LoadingComponent] state.
 *
 * Returns the `placeholderContent` if the `state` is [LoadingComponent.State.Loading] and returns
 * the `content` if the `state` is [LoadingComponent.State.Done].
 *
 */
internal fun <T> LoadingComponent<T>.unwrap(): T {
    // Callers get a value in both states; the result is null only when the placeholder or the
    // content itself is null.
    return when (val state = state) {
        is LoadingComponent.State.Loading -> state.placeholderContent
        is LoadingComponent.State.Done -> state.content
        else -> TODO()
    }
}

/**
 * Returns `true` if the [LoadingComponent] is in [LoadingComponent.State.Loading] state.
 */
internal val <T> LoadingComponent<T>.isLoading: Boolean
    get() = state is LoadingComponent.State.Loading

/**
 * Returns `true` if the primary [LoadingComponent] is in [LoadingComponent.State.Loading] state.
 */
internal val UiProjection.isLoadingPrimary: Boolean
    get() = ((components.firstOrNull()) as? LoadingComponent<*>)?.isLoading == true

@Composable
internal fun Price.format(): AnnotatedString {
    return buildAnnotatedString {
        append(formatPriceForCurrency(currency, value))
    }
}

/**
 * Formats an [Instant] to a short date string in the system's default locale.
 */

internal fun Instant.formatInstantToDateString(): String {
    // DateFormat also uses the device's default time zone, so one instant can show as different
    // days on devices in different zones.
    return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(toEpochMilliseconds()))

}

// Handler for sorting options for strings
@Composable
internal fun ReviewsSortingOptions.SortingOption.format(): String {
    // The when is exhaustive over the enum, so adding a sorting option fails to compile until it
    // gets a label here.
    return when (this) {
        ReviewsSortingOptions.SortingOption.RECENT -> l10n.productReview.run { getString("productReview.Sort.mostRecent") }
        ReviewsSortingOptions.SortingOption.OLDEST -> l10n.productReview.run { getString("productReview.Sort.oldest") }
        ReviewsSortingOptions.SortingOption.HIGHEST -> l10n.productReview.run { getString("productReview.Sort.highestRated") }
        ReviewsSortingOptions.SortingOption.LOWEST -> l10n.productReview.run { getString("productReview.Sort.lowestRated") }
    }
}

// Formats a price given in minor units of the currency; returns an empty string for unknown currencies
internal fun formatPriceForCurrency(currencyCode: String, price: Int): String {
    // Currency.getInstance throws for a code that is not a known ISO 4217 currency; that case is
    // logged and yields an empty string, never an exception.
    val currencyMatch = try {
        Currency.getInstance(currencyCode)
    } catch (error: Exception) {
        Timber.e(error, "Could not match currency $currencyCode")
        return ""
    }
    // Separators and symbol placement follow the default locale, and only the currency is
    // overridden. For example, 1999 in EUR with 2 fraction digits gives 19.99, shown as "€19.99"
    // or "19,99 €". In JPY, with 0 digits, it stays 1999.
    return NumberFormat.getCurrencyInstance().apply {
        currency = currencyMatch
    }.format(BigDecimal(price).movePointLeft(currencyMatch.defaultFractionDigits))
}


/**
 * Updates the product dimensions to reflect the selected variant.
 *
 * Every variant in every dimension is marked as selected if it equals `selectedVariant` and as
 * not selected otherwise. All other values are kept in the returned
 * [ProductDimensions.NestedDimensions] object.
 *
 */
internal fun ProductDimensions.NestedDimensions.updateSelection(
    selectedVariant: ProductDimensions.ProductDimension.VariantLink
): ProductDimensions.NestedDimensions {
    // Matching uses variant equality, so selectedVariant must equal one taken from these entries.
    // If nothing matches, every variant ends up unselected, and equal variants in several
    // dimensions are all selected.
    val updatedEntries = entries.map { entry ->
        val updatedVariants = entry.dimension.variants.map { variant ->
            variant.copy(isSelected = variant == selectedVariant)
        }
        val updatedDimension = entry.dimension.copy(variants = updatedVariants)
        entry.copy(dimension = updatedDimension)
    }

    return this.copy(entries = updatedEntries)
}

/**
 * Returns the text, color, icon and visibility describing the given [Availability] state.
 * [short] selects the short text for the low stock quantity.
 */

@Composable
internal fun Availability.format(short: Boolean = true): AvailabilityInfo {
    // Permanently out of stock and unknown states have visibility false; all other states are
    // shown.
    return when (state) {
        Availability.State.IN_STOCK -> AvailabilityInfo(
            text = l10n.productDetail.run { getString("productDetail.availability.inStock") },
            color = Theme.colors.accent.success,
            icon = Theme.assets.__24x24.delivery.default,
            isEnabled = true
        )

        Availability.State.LOW_STOCK -> {
            val quantity = quantity
            // The quantity replaces the %{count} placeholder. The short text is the default.
            val stockText = if (!short) l10n.productDetail.run { getString("productDetail.availability.quantity", "%{count}" to "$quantity") }
            else l10n.productDetail.run { getString("productDetail.availability.quantity.short", "%{count}" to "$quantity") }
            AvailabilityInfo(
                text = stockText,
                color = Theme.colors.accent.warning,
                icon = Theme.assets.__24x24.delivery.default,
                isEnabled = true
            )
        }

        Availability.State.PERMANENTLY_OUT_OF_STOCK -> AvailabilityInfo(
            text = l10n.productDetail.run { getString("productDetail.availability.permanentlyOutOfStock") },
            color = Theme.colors.text.disabled,
            icon = Theme.assets.__24x24.delivery.backSoon,
            isEnabled = false
        )

        Availability.State.PRE_ORDERABLE -> AvailabilityInfo(
            text = l10n.productDetail.run { getString("productDetail.availability.preOrderable") },
            color = Theme.colors.accent.success,
            icon = Theme.assets.__24x24.delivery.default,
            isEnabled = true
        )

        Availability.State.TEMPORARILY_OUT_OF_STOCK -> AvailabilityInfo(
            text = l10n.productDetail.run { getString("productDetail.availability.temporarilyOutOfStock") },
            color = Theme.colors.accent.danger,
            icon = Theme.assets.__24x24.delivery.backSoon,
            isEnabled = true
        )

        Availability.State.UNKNOWN -> AvailabilityInfo(
            text = l10n.productDetail.run { getString("productDetail.availability.unknown") },
            color = Theme.colors.text.disabled,
            icon = Theme.assets.__24x24.delivery.default,
            isEnabled = false
        )
    }
}


/**
 * Registers a callback that is invoked whenever this scrollable state starts scrolling.
 *
 * @param onScroll Callback that will be invoked whenever the state scrolls
 */
@Composable
internal fun ScrollableState.registerScrollCallback(onScroll: () -> Unit) {
    // The effect is keyed only on the scroll state, so the latest lambda is read through this
    // state instead of restarting the collection whenever onScroll changes.
    val actualOnScroll by rememberUpdatedState(onScroll)
    LaunchedEffect(this) {
        // snapshotFlow emits only when the value changes, so the filter makes the callback fire
        // once per scroll start, not once per frame.
        snapshotFlow { this@registerScrollCallback.isScrollInProgress }
            .filter { it }
            .onEach { actualOnScroll() }
            .collect()
    }
}

/**
 * Limits the height of the content of a bottom sheet to the screen height minus the safe drawing
 * insets at the top and bottom and a further 20.dp.
 */
@Composable
internal fun Modifier.sheetContentHeight(): Modifier = heightIn(
    max = with(LocalConfiguration.current) {
        // For example, a screen 800dp high with 24dp top and 48dp bottom insets gives a maximum of
        // 708dp.
        WindowInsets.safeDrawing.asPaddingValues().let {
            screenHeightDp.dp - it.calculateTopPadding() - it.calculateBottomPadding() - 20.dp
        }
    },
)

// Reports whether the element has moved completely above the top of the root
@Composable
internal fun Modifier.onScrolledOutTopOfScreen(onScrolledOutTopOfScreen: (Boolean) -> Unit): Modifier {
    // The bottom edge is above the root's top. For example, y = -120 with height 100 gives -20, so
    // true; y = -80 gives 20, so false. The zero values sent on dispose report false.
    return this.onPositionChanged { position, _, size ->
        onScrolledOutTopOfScreen(position.y + size.height < 0f)
    }
}

@Composable
internal fun Modifier.onPositionChanged(onPositionChanged: (Offset, Rect, IntSize) -> Unit): Modifier {
    // On leaving composition the callback gets zero offset, rect and size once.
    DisposableEffect(Unit) {
        // unset position when disposed, otherwise it stays at the previous value
        onDispose { onPositionChanged(Offset.Zero, Rect.Zero, IntSize.Zero) }
    }
    return this.onGloballyPositioned { coords ->
        val position = coords.positionInRoot()
        // The rect is clipped by ancestors, so a partly hidden element reports only its visible
        // part, while position and size stay unclipped.
        val rectInRoot = coords.findRootCoordinates().localBoundingBoxOf(coords, clipBounds = true)
        val size = coords.size
        onPositionChanged(position, rectInRoot, size)
    }
}
