/*
 * Lets a window draw behind the system bars with a transparent background, and leaves a null
 * window untouched.
 */
package com.ralnenix.ogkit.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.core.view.WindowCompat.setDecorFitsSystemWindows

fun applyFullscreenWindow(window: Window?) {
  window?.apply {
    setDecorFitsSystemWindows(this, false)
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }
}
