/*
 * Builds the campaign screen as layers stacked in one full-size Box: the deal list, the game above
 * it, the onboarding video above that, and the legal sheet on top. Each layer appears or hides
 * from flags in the campaign state, fading in and out. User actions are not handled here; they are
 * passed up through the callbacks.
 */
package com.ralnenix.blossom.deals.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.key
import com.ralnenix.appkit.deals.model.Blur
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.blossom.deals.ui.DealsContract
import com.ralnenix.blossom.deals.ui.screens.deal.Deals
import com.ralnenix.blossom.deals.ui.screens.deal.LegalModalSheet
import com.ralnenix.blossom.deals.ui.screens.game.Game
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Stateless: the shown layers are chosen only from the state flags, and every interaction is
 * reported through a callback.
 */
@Composable
fun CatalogScope.Campaign(
    state: DealsContract.State.Campaign,
    onOnboardingFinished: () -> Unit,
    onGameFinished: () -> Unit,
    onDealSelected: (Deal) -> Unit,
    onDealAppear: (Deal, Int) -> Unit,
    onLegalClose: () -> Unit,
    onLegalLink: (url: String) -> Unit,
    onCopyCode: (coupon: String) -> Unit,
    onSwipe: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(visible = state.showDeals, enter = fadeIn(), exit = fadeOut()) {
            // Deals are blurred behind the game when the game background asks for it
            val blurModifier = if (!state.showGame || state.campaign.game.background?.firstOrNull() !is Blur) {
                // No blur while the game is hidden, or when the game background's first entry is
                // not a Blur; a null or empty background list also gives no blur.
                Modifier
            } else {
                // Fixed radius, applied to the whole deals layer.
                Modifier.blur(radius = 64.dp)
            }

            // Made anew when the game ends, so the deals that it revealed appear again.
            key(state.showGame) {
                // A null item list is shown as an empty list. The legal callback's first argument
                // is dropped, so only the url reaches onLegalLink.
                Deals(
                    modifier = blurModifier,
                    deals = state.campaign.deals.items ?: listOf(),
                    timerTitle = state.campaign.deals.endDateTitle.value,
                    endDate = state.campaign.deals.endDate,
                    onDealSelected = onDealSelected,
                    onDealAppear = onDealAppear,
                    onLegalClick = { _, url -> onLegalLink(url) },
                    onCopyCode = onCopyCode,
                    onSwipe = onSwipe
                )
            }
        }

        // Declared after the deals, so while both are visible the game draws over them.
        AnimatedVisibility(visible = state.showGame, enter = fadeIn(), exit = fadeOut()) {
            Game(
                game = state.campaign.game,
                onGameFinished = onGameFinished
            )
        }

        val onboardingContent = state.campaign.game.onboarding?.content
        AnimatedVisibility(
            visible = state.showVideo && (onboardingContent != null),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The visibility check needs non-null onboarding content, which implies non-null
            // onboarding, so the !! relies on that check.
            Onboarding(state.campaign.game.onboarding!!, onOnboardingFinished)
        }

        // Null, empty or whitespace-only legal text shows no sheet; closing it is reported through
        // onLegalClose.
        if (!state.legalText.isNullOrBlank()) {
            LegalModalSheet(
                html = state.legalText,
                onDismiss = onLegalClose,
                onLinkClick = onLegalLink,
                headline = state.legalHeader
            )
        }
    }
}
