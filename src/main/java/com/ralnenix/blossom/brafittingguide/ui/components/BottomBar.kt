/*
 * Picks a next-step label from the guide's state and shows a full-width primary button that sends
 * Event.Next. For any state other than the four listed steps, no button is emitted.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.brafittingguide.R
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract.State.Step
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

/** The button to the next step under each of the four steps; a fit step's only once a fit is chosen. */
@Composable
fun BottomBar(state: BraFittingGuideContract.State, onEvent: (BraFittingGuideContract.Event) -> Unit) {
    // This when also acts as a guard. A Recommendation or any other state reaches `else -> return`
    // and leaves the composable before the button is built.
    val text = when (state) {
        is Step.SizeSelection -> R.string.braFittingGuide_sizeSelection_title_buttonNextStep
        is Step.UnderBustFit -> R.string.braFittingGuide_underBustFit_title_buttonNextStep
        is Step.CupFit -> R.string.braFittingGuide_cupFit_title_buttonNextStep
        is Step.Category -> R.string.braFittingGuide_category_button
        else -> return
    }
    // UnderBustFit and CupFit keep the button disabled while fit is null, so Next cannot be sent
    // before a fit is chosen. SizeSelection and Category are always enabled.
    LocalCatalogScope.current.PrimaryButtonFullwidthM(
        text = stringResource(text),
        onClick = { onEvent(BraFittingGuideContract.Event.Next) },
        modifier = Modifier.padding(24.dp),
        isEnabled = when (state) {
            is Step.UnderBustFit -> state.fit != null
            is Step.CupFit -> state.fit != null
            else -> true
        },
    )
}
