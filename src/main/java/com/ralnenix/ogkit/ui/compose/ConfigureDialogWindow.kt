/*
 * Prepares a dialog window: it clears the background and dims what lies behind the window by
 * dimAmount.
 */
package com.ralnenix.ogkit.ui.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

internal class ConfigureDialogWindow(
    private val dimAmount: Float,
    private val onWindowCreated: (Window) -> Unit,
) : Function1<Window, Unit> {
    override fun invoke(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.dimAmount = dimAmount
        // Called last, so the callback sees these settings and may override them.
        onWindowCreated(window)
    }
}
