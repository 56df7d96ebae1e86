/*
 * Chooses which error screen to draw for a catalog scope. The type fixed at construction picks the
 * branch on every composition, and the reload callback reaches either screen unchanged.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.CatalogScope

internal class ErrorHandlingContent(
	private val scope: CatalogScope,
	private val type: Int,
) {
    // Type 1 shows the message error screen, every other type the generic error UI.
    @Composable
    operator fun invoke(errorCode: String?, errorType: ErrorType, onReloadClick: (Boolean) -> Unit) {
        if (type == 1) {
            // This screen receives neither errorCode nor errorType, so both are dropped on this
            // branch.
            MessageErrorScreen(
                scope = scope,
                onReloadClick = onReloadClick
            )
        } else {
            ErrorUI(
                scope = scope,
                errorCode = errorCode,
                errorType = errorType,
                onReloadClick = onReloadClick
            )
        }
    }
}
