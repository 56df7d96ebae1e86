/*
 * Renders the assortment screen from its UI state: a loading view, an error view with a refresh
 * action, or the entry list. User actions go back only through onEvent. Card taps become Click
 * events that carry the entry and, for labeled entries, its label text resolved with the current
 * context and localization. Tab picks become TabSelection events.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.theme.l10n

@Composable
fun CatalogScope.AssortmentUi(
    uiState: AssortmentContract.AssortmentUiState,
    onEvent: (AssortmentContract.AssortmentEvent) -> Unit
) {
    when (uiState) {
        is AssortmentContract.AssortmentUiState.Loading -> AssortmentLoadingScreen()
        // An empty answer shows the error state too, with the same retry.
        is AssortmentContract.AssortmentUiState.Error, AssortmentContract.AssortmentUiState.NoResult -> ErrorScreen(
            ErrorType.GENERIC,
            { onEvent(AssortmentContract.AssortmentEvent.Refresh(true)) }
        )

        is AssortmentContract.AssortmentUiState.Content -> {
            val context = LocalContext.current
            val localization = l10n
            // Keyed on onEvent, context and localization, this keeps one lambda across
            // recompositions while the keys stay equal. A change in any key rebuilds it, so labels
            // resolve with current values. Entries that aren't Labeled send a null label.
            val handleCardTap =
                remember(onEvent, context, localization) {
                    { assortmentEntry: UIAssortmentEntry ->
                        onEvent(
                            AssortmentContract.AssortmentEvent.Click(
                                assortmentEntry,
                                (assortmentEntry as? UIAssortmentEntry.Labeled)?.labelSource?.resolve(context, localization)
                            )
                        )
                    }
                }
            // Only onEvent is a key, because tab selection resolves no text.
            val handleTabSelection = remember(onEvent) {
                { tab: Tab ->
                    onEvent(AssortmentContract.AssortmentEvent.TabSelection(tab))
                }
            }
            AssortmentList(uiState.entryList, uiState.selectedTab, handleCardTap, handleTabSelection)
        }
    }
}
