/*
 * Declares catalog specs and default content for the gallery's page indicator and loading
 * indicator. GalleryLoadingIndicator wraps its arguments in a GalleryLoadingIndicatorSpec and asks
 * the catalog scope to retrieve it, so whatever content the catalog holds for that spec draws it.
 * The two content lambdas take a spec and hand it whole to the default lambdas.
 * DefaultGalleryPageIndicator draws the dots on a Canvas sized from the page count, with a
 * localized description of the current position.
 */
package com.ralnenix.ogkit.gallery.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** Registers the gallery's page and loading indicators. */
internal class GalleryElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)

/** The page indicator of a gallery of [items] pages at [currentIndex], moved by [scrollValue] of a page. */
class GalleryPageIndicatorSpec internal constructor(
    internal val items: Int,
    internal val currentIndex: Int,
    internal val scrollValue: Float,
    internal val modifier: Modifier,
) : ComposableSpec

/** The indicator of an image still loading. */
class GalleryLoadingIndicatorSpec internal constructor(
    internal val color: Color,
    internal val modifier: Modifier,
) : ComposableSpec

@Composable
fun CatalogScope.GalleryLoadingIndicator(color: Color = Color.Unspecified, modifier: Modifier = Modifier) {
    // The colour goes into the spec unchanged, so Color.Unspecified reaches the content as is.
    retrieve(GalleryLoadingIndicatorSpec(color, modifier))
}

internal val galleryPageIndicatorContent: @Composable CatalogScope.(GalleryPageIndicatorSpec) -> Unit = {
    DefaultGalleryPageIndicatorLambda(it)
}

internal val galleryLoadingIndicatorContent: @Composable CatalogScope.(GalleryLoadingIndicatorSpec) -> Unit = {
    DefaultGalleryLoadingIndicatorLambda(it)
}

/** One dot per page, the current one filled; it swells and shrinks as the pages scroll. */
@Composable
internal fun DefaultGalleryPageIndicator(itemCount: Int, currentIndex: Int, scrollValue: Float, modifier: Modifier) {
    // The dp sizes are turned into pixels with the current density, because the Canvas draw lambda
    // works in pixels.
    val dotRadius = with(LocalDensity.current) { 4.dp.toPx() }
    val dotSpacing = with(LocalDensity.current) { 8.dp.toPx() }
    val strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
    // The position is one-based for the reader: currentIndex 0 of 5 pages gives the values "1" and
    // "5".
    val description = getString(
        "productDetail.gallery.count.accessibility",
        "%{numberOfCurrentImage}" to (currentIndex + 1).toString(),
        "%{numberOfImages}" to itemCount.toString(),
    )
    // Each 8dp dot (radius 4) takes 16dp together with its 8dp spacing, minus the spacing after
    // the last dot. Three pages give 3*16-8 = 40dp. Zero pages would give -8, which is coerced to
    // 0.
    Canvas(
        modifier
            .size(width = (itemCount * 16 - 8).coerceAtLeast(0).dp, height = 8.dp)
            .semantics { contentDescription = description },
        GalleryPageIndicatorDrawLambda(itemCount, dotRadius, scrollValue, dotRadius, dotSpacing, currentIndex, strokeWidth),
    )
}

@Composable
internal fun DefaultGalleryLoadingIndicator(color: Color, modifier: Modifier) {
    // Color.Unspecified, the default, falls back to the progress indicator's default circular
    // colour.
    CircularProgressIndicator(modifier, color = color.takeOrElse { ProgressIndicatorDefaults.circularColor })
}
