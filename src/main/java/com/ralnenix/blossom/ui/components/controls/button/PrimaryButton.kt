package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** The filled full-width button; disabled, only its background changes. */
@Composable
fun CatalogScope.PrimaryButtonFullwidthM(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    ButtonFullwidthM(
        text,
        onClick,
        modifier,
        icon,
        isEnabled,
        ButtonDefaults.buttonColors(
            backgroundColor = Theme.colors.background.button.primaryDefault,
            contentColor = Theme.colors.text.onprimary,
            disabledBackgroundColor = Theme.colors.background.button.primaryDisabled,
            disabledContentColor = Theme.colors.text.onprimary,
        ),
        null,
        shape = shape,
    )
}

/** The filled button of size M, as wide as its content. */
@Composable
fun CatalogScope.PrimaryButtonM(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    icon: Painter? = null,
) {
    ButtonM(
        text,
        onClick,
        modifier,
        icon,
        isEnabled,
        ButtonDefaults.buttonColors(
            backgroundColor = Theme.colors.background.button.primaryDefault,
            contentColor = Theme.colors.text.onprimary,
            disabledBackgroundColor = Theme.colors.background.button.primaryDisabled,
            disabledContentColor = Theme.colors.text.onprimary,
        ),
    )
}
