package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralnenix.blossom.assortment.data.AssortmentEntry
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.l10n
import io.ktor.websocket.AssortmentLoadingScreen

@Composable
fun CatalogScope.AssortmentUi(
    uiState: AssortmentContract.AssortmentUiState,
    onEvent: (AssortmentContract.AssortmentEvent) -> Unit
) {
    when (uiState) {
        is AssortmentContract.AssortmentUiState.Loading -> AssortmentLoadingScreen()
        is AssortmentContract.AssortmentUiState.Error -> ErrorScreen(
            ErrorType.GENERIC,
            { onEvent(AssortmentContract.AssortmentEvent.Retry) }
        )

        is AssortmentContract.AssortmentUiState.Assortment -> {
            // Both values are read here, in composable scope, and captured, because the tap lambda
            // runs outside composition when a card is tapped.
            val context = LocalContext.current
            val localization = l10n
            // Keyed on every value the lambda captures, so a new context or localization yields a
            // fresh lambda instead of a stale one; otherwise the same instance survives
            // recomposition.
            val handleCardTap =
                remember(onEvent, context, localization) {
                    { assortmentEntry: AssortmentEntry ->
                        onEvent(
                            AssortmentContract.AssortmentEvent.EntryTap(
                                context,
                                assortmentEntry,
                                localization
                            )
                        )
                    }
                }
            // Captures only onEvent, so it is rebuilt only when onEvent changes.
            val handleTabSelection = remember(onEvent) {
                { tab: Tab ->
                    onEvent(AssortmentContract.AssortmentEvent.TabSelection(tab))
                }
            }
            AssortmentList(
                assortmentEntries = uiState.assortmentEntries,
                selectedTab = uiState.selectedTab,
                onCardTap = handleCardTap,
                onTabSelection = handleTabSelection
            )
        }
    }
}
