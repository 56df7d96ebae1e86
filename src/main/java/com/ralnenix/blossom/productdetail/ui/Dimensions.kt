package com.ralnenix.blossom.productdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.util.isWideScreen

/** The product pages' side padding: wider on wide screens. */
internal val horizontalScreenPadding: Dp
    @Composable get() = if (isWideScreen()) 24.dp else 16.dp

/** The product pages' content is never wider than this; wide screens centre it. */
internal val maxLayoutWidth: Dp = 840.dp

/** The space between two components of the product page. */
internal val verticalComponentSpacing: Dp = 24.dp

/** The width of one tile of a recommendations carousel. */
internal val recommendationTileWidth: Dp = 140.dp

/** The least height of a review card, so cards of a row line up. */
internal val reviewCardHeight: Dp = 160.dp
