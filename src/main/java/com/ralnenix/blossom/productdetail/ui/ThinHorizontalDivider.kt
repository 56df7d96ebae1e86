package com.ralnenix.blossom.productdetail.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.ralnenix.blossom.ui.theme.Theme

/** A hairline divider between the product pages' sections. */
@Composable
fun ThinHorizontalDivider(modifier: Modifier = Modifier) =
    HorizontalDivider(modifier, thickness = Dp.Hairline, color = Theme.colors.background.background20)
