package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/** Composable lambda used to render a [SwitchSpec]. */
internal val switchLambda: @Composable CatalogScope.(SwitchSpec) -> Unit = {
    Switch(
        checked = it.checked,
        onCheckedChange = it.onCheckedChange,
        modifier = it.modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = LocalOGColors.current.accent.success,
            checkedTrackColor = LocalOGColors.current.accent.success,
            checkedTrackAlpha = 0.5f,
            uncheckedThumbColor = LocalOGColors.current.background.background10,
            uncheckedTrackColor = LocalOGColors.current.background.background20,
            uncheckedTrackAlpha = 1f,
        ),
    )
}
