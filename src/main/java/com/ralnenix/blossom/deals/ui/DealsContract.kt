package com.ralnenix.blossom.deals.ui

import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.appkit.deals.model.Campaign as CampaignModel

/** The deals screen's states, what the screen tells its view model, and what the view model asks of the screen. */
interface DealsContract {
    sealed interface State {
        data object Loading : State

        data class Error(val type: ErrorType) : State

        /**
         * The [campaign]: [showVideo] shows its onboarding, [showOnboarding] its game (not yet played
         * on this device), [showOverview] its deals; a [legalText] opens the legal sheet.
         */
        data class Campaign(
            val campaign: CampaignModel,
            val showVideo: Boolean,
            val showOnboarding: Boolean,
            val showOverview: Boolean,
            val legalText: String? = null,
            val legalHeader: String? = null,
        ) : State {
            val showGame: Boolean get() = showOnboarding
            val showDeals: Boolean get() = showOverview
        }
    }

    sealed interface Event {
        data object BackClick : Event
        data class DealSelected(val deal: Deal) : Event
        data class AppearDeal(val deal: Deal, val position: Int) : Event
        data object FinishGame : Event
        data object FinishOnboarding : Event
        data class Refresh(val shouldDelayLoading: Boolean) : Event
        data class ErrorAction(val type: ErrorType) : Event
        data class LegalClick(val deal: Deal) : Event
        data object LegalClose : Event
        data class LegalLink(val link: String) : Event
        data class CopyToClipboard(val code: String) : Event
        data object Swipe : Event
    }

    interface Effect {
        data object FinishFlow : Effect
        data object NavigateBack : Effect
        data class CopyToClipboard(val code: String) : Effect
        data class ShowToast(val code: String) : Effect
    }
}
