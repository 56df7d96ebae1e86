package com.ralnenix.ogkit.ui.util

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The padding a view had before any window insets were applied to it. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [block] each time window insets reach this view, with the system bars' insets and the
 * view's padding from before, so that repeated passes don't add up.
 */
fun View.doOnApplyWindowInsets(block: (View, Insets, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets.getInsets(WindowInsetsCompat.Type.systemBars()), initialPadding)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
