/*
 * Turns an optional OnBackPressedDispatcher into a callable that presses back, and does nothing
 * when no dispatcher was given.
 */
package com.ralnenix.ogkit.download.ui

import androidx.activity.OnBackPressedDispatcher

class BackPressedAction : () -> Unit {

    val dispatcher: OnBackPressedDispatcher?

    constructor(dispatcher: OnBackPressedDispatcher?) {
      this.dispatcher = dispatcher
   }

    override fun invoke() {
        pressBack()
    }
    private fun pressBack() {
       dispatcher?.onBackPressed()
    }
}
