package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.ui.graphics.Color

import com.ralnenix.ogkit.ui.theme.AssetDefinition

/** One row of the shop's selling points: its text, in [textColor], beside [icon]. */
data class UspItem(
    val text: String,
    val textColor: Color,
    val icon: AssetDefinition,
)
