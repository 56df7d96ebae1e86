/*
 * Lays out a campaign's onboarding as one full-screen column on the background colour: the
 * campaign's content assets take the space above, and a primary button below them calls
 * onFinished.
 */
package com.ralnenix.blossom.deals.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.blossom.deals.ui.screens.assets.AssetTree
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

/** A campaign's onboarding: its content, and a button that goes on to the game. */
@Composable
fun Onboarding(onboarding: Campaign.Onboarding, onFinished: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Theme.colors.background.background0).padding(Theme.dimensions.spacing._16),
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the assets all the height the button leaves, so the button stays at the
        // bottom; AssetTree draws only Content assets, so other content shows nothing here.
        Box(Modifier.fillMaxWidth().weight(1f)) { AssetTree(listOf(onboarding.content)) }
        // The button is drawn through the catalog scope of the current composition, labelled with
        // the onboarding's button text.
        LocalCatalogScope.current.PrimaryButtonM(
            text = onboarding.buttonText.value,
            onClick = onFinished,
        )
    }
}
