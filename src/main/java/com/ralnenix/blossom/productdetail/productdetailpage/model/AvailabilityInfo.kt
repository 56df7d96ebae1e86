/*
 * Bundles a label, its color, an icon and an enabled flag into one immutable value.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.model

import androidx.compose.ui.graphics.Color
import com.ralnenix.ogkit.ui.theme.AssetDefinition

data class AvailabilityInfo(
    val text: String,
    val color: Color,
    val icon: AssetDefinition,
    val isEnabled: Boolean,
)
