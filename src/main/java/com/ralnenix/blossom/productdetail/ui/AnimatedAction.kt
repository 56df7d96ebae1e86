/*
 * Wraps an app bar action in a composable lambda that fades it in and out, drawing it through
 * OGKitAppBarAction.
 */
package com.ralnenix.blossom.productdetail.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.OGKitAppBarAction
import com.ralnenix.ogkit.base.util.resolve

/**
 * The lambda captures visible when it is built, so a changed visibility needs a new lambda, and
 * AnimatedVisibility animates between the values.
 */
internal fun AppBarAction.toComposableAnimatedAction(visible: Boolean): @Composable () -> Unit = {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        OGKitAppBarAction(
            icon.getPainter(),
            contentDescription.resolve(),
            action,
            badgeText,
            testTag,
        )
    }
}
