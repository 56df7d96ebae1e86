/*
 * Collects the view model's _goBack flow and presses back on the dispatcher for each emission,
 * suspending while collection runs.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.activity.OnBackPressedDispatcher

class InboxMessageGoBackCollector(
    val viewModel: InboxMessageViewModel, val backPressedDispatcher: OnBackPressedDispatcher
) {
    private val onGoBack = {
        backPressedDispatcher.onBackPressed()
    }

    suspend operator fun invoke() {
        viewModel._goBack.collect {
            onGoBack()
        }
    }
}
