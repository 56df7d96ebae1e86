/*
 * Gives catalog screens three button functions. Each fills a spec with defaults and hands it to
 * retrieve, which draws it with the implementation registered for that spec class. The three share
 * their parameters and defaults and differ only in the spec class they build, so the catalog can
 * swap each look on its own. Label, click handler and enabled state pass through as given, and the
 * caller's modifier gains the optional test tag.
 */
package com.ralnenix.ogkit.ui.catalog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/**
 * This shape is used by all three buttons when the caller passes none. Its corners are rounded by
 * 4 dp.
 */
private val ButtonShape = RoundedCornerShape(4.dp)

/**
 * With a null tag the caller's modifier comes back as it is. Otherwise the tag is chained after
 * it.
 */
private fun Modifier.testTagOrNone(testTag: String?) = if (testTag != null) testTag(testTag) else this

/** A fill button, drawn by the implementation the catalog holds for [PrimaryButtonSpec]. */
@Composable
public fun CatalogScope.PrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    shape: Shape? = null,
) {
    // A null text style or shape is filled in at composition from the current typography. For
    // example, PrimaryButton("Buy", onClick) gets the medium button label style and ButtonShape.
    retrieve(
        PrimaryButtonSpec(label, onClick, modifier.testTagOrNone(testTag), enabled, textStyle ?: LocalOGTypography.current.button.label.medium, shape ?: ButtonShape)
    )
}

/** An outline button, drawn by the implementation the catalog holds for [SecondaryButtonSpec]. */
@Composable
public fun CatalogScope.SecondaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    shape: Shape? = null,
) {
    // This takes the same defaults as PrimaryButton. Only the spec class differs, and so does the
    // implementation the catalog picks.
    retrieve(
        SecondaryButtonSpec(label, onClick, modifier.testTagOrNone(testTag), enabled, textStyle ?: LocalOGTypography.current.button.label.medium, shape ?: ButtonShape)
    )
}

/** A text-only button, drawn by the implementation the catalog holds for [TertiaryButtonSpec]. */
@Composable
public fun CatalogScope.TertiaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    shape: Shape? = null,
) {
    // Same defaults again. A text-only look comes from whatever is registered for
    // TertiaryButtonSpec, not from these arguments.
    retrieve(
        TertiaryButtonSpec(label, onClick, modifier.testTagOrNone(testTag), enabled, textStyle ?: LocalOGTypography.current.button.label.medium, shape ?: ButtonShape)
    )
}
