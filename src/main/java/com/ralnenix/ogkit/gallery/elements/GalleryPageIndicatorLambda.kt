/*
 * Adapts page and loading indicator spec objects to the default CatalogScope indicator composables
 * by passing their fields straight through.
 */
package com.ralnenix.ogkit.gallery.elements

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The spec's items value becomes itemCount.
 */
@Composable
internal fun CatalogScope.DefaultGalleryPageIndicatorLambda(
    galleryPageIndicatorSpec: GalleryPageIndicatorSpec
) = DefaultGalleryPageIndicator(
    itemCount = galleryPageIndicatorSpec.items,
    currentIndex = galleryPageIndicatorSpec.currentIndex,
    scrollValue = galleryPageIndicatorSpec.scrollValue,
    modifier = galleryPageIndicatorSpec.modifier
)

/**
 * Only color and modifier are forwarded.
 */
@Composable
internal fun CatalogScope.DefaultGalleryLoadingIndicatorLambda(
    galleryLoadingIndicatorSpec: GalleryLoadingIndicatorSpec
) = DefaultGalleryLoadingIndicator(
    color = galleryLoadingIndicatorSpec.color,
    modifier = galleryLoadingIndicatorSpec.modifier
)
