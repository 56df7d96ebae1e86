/*
 * Draws the add-to-basket success sheet for its current state and sends the user's actions back
 * through onEvent. The loaded state hands drawing to the catalog scope's AddToBasketSuccess and
 * closes through the activity's back dispatcher. The error state offers only a retry.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract.Event
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract.State
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The success sheet for [uiState]: a progress indicator while loading, the error with a retry, or the sheet, which closes
 * itself as a back press does (the sheet shows outside the tab, where no nav controller is provided).
 */
@Composable
fun AddToBasketSuccessScreen(catalogScope: CatalogScope, uiState: State, onEvent: (Event) -> Unit) {
    // The dispatcher comes from the composition. With no owner it is null, and dismissing the
    // sheet then does nothing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // when covers all three states without else, so a new state in the contract stops compilation
    // here until it is drawn.
    when (uiState) {
        // The indicator is centred in a full-width box with 24 of padding on each side.
        State.Loading -> Box(Modifier.fillMaxWidth().padding(Theme.dimensions.spacing._24), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        is State.AddToBasketSuccessScreen -> catalogScope.AddToBasketSuccess(uiState.screen, onEvent, onDismiss = { backPressedDispatcher?.onBackPressed() })

        is State.Error -> Column(
            Modifier.fillMaxWidth().padding(Theme.dimensions.spacing._16),
            verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both texts come from generic keys, so every error shows the same message, and the
            // error object in the state is not read here.
            Text(text = getString("error.generic.title"), color = Theme.colors.text.primary, style = Theme.typography.copy.s)
            // Retry is the only event this state sends.
            catalogScope.PrimaryButtonFullwidthM(text = getString("error.generic.reload.title"), onClick = { onEvent(Event.Retry) })
        }
    }
}
