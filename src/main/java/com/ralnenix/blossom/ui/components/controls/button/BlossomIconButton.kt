/*
 * Draws circular icon buttons that share one implementation. The L and S wrappers choose only the
 * diameter (48 or 32 dp) and forward the shadow flag. BlossomIconButton builds the modifier chain,
 * which handles sizing, focus border, shadow, fill and click handling, and centres the icon inside
 * it.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner

@Composable
fun BlossomIconButtonL(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hasAlpha: Boolean = true,
    hasShadow: Boolean = true,
) {
    BlossomIconButton(painter, onClick, modifier = modifier, size = 48.dp, shadow = hasShadow)
}
@Composable
fun BlossomIconButtonS(
    painter: Painter,
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    hasAlpha: Boolean = true,
    hasShadow: Boolean = true
) {
    BlossomIconButton(painter, onClick, contentDescription, size = 32.dp, modifier = modifier, shadow = hasShadow)
}

/**
 * The ripple radius is half of size, so it is 24 dp for the L button and 16 dp for the S button,
 * which matches the circle's radius.
 */
@Composable
fun BlossomIconButton(
    painter: Painter,
    onClick: () -> Unit,
    contentDescription: String? = null,
    size: Dp,
    modifier: Modifier = Modifier,
    shadow: Boolean,
) {
    val backgroundColor = Theme.colors.background.button.secondaryDefault
    // The size and the keyboard focus border are applied to the caller's modifier first, so the
    // shadow, background and click area all cover the same square.
    val focusModifier = modifier.size(size).keyboardFocusBorderInner()
    // The shadow is chained before the background so it is drawn beneath the filled circle. Both
    // use CircleShape, so the square box appears round.
    Box(modifier = (if (shadow) {
        focusModifier.shadow(elevation = 2.dp, shape = CircleShape)
    } else {
        focusModifier
    }).background(color = backgroundColor, shape = CircleShape).clickable(
        interactionSource = null,
        // Unbounded ripple covering the whole circular button
        indication = ripple(bounded = false, radius = size / 2, color = Color.Unspecified),
        enabled = true,
        role = Role.Button,
        onClick = onClick
    ), contentAlignment = Alignment.Center) {
        // The Box centres the icon. The content description is passed to BlossomIcon and stays
        // null unless the caller supplies one.
        BlossomIcon(painter, contentDescription)
    }
}
