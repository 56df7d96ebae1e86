/*
 * Drives a deals campaign screen by collecting `ogDeals.connect(campaignId)` into a Loading, Error
 * or Campaign state. It uses the stored onboarding flag and whether the campaign's game has
 * onboarding to pick between the video, the onboarding view and the overview. `onEvent` turns UI
 * events into state changes, tracking calls, navigation or one-off effects. A single `fetchJob`
 * holds the active collection, and both a refresh and a finished game cancel it before starting a
 * new one. Accessibility announcements accompany load failures and recoveries.
 */
package com.ralnenix.blossom.deals.ui

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.map
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.base.util.toBlossomErrorType
import com.ralnenix.blossom.deals.ui.DealsContract.Effect
import com.ralnenix.blossom.deals.ui.DealsContract.Event
import com.ralnenix.blossom.deals.ui.DealsContract.State
import com.ralnenix.blossom.deals.ui.banner.CodeDealDataStore
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import timber.log.Timber

class DealsViewModel(
    private val navigator: Navigator,
    private val campaignId: String,
    private val ogDeals: OGDeals,
    private val campaignDataStore: CampaignDataStore,
    private val ogTracking: OGTracking,
    private val codeDealDataStore: CodeDealDataStore,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : BaseViewModel<State, Event, Effect>(initialState = State.Loading) {
    /**
     * Holds the coroutine currently collecting the campaign flow; it is replaced by `refresh` and
     * by `FinishGame`.
     */
    private var fetchJob: Job? = null

    init {
        // The first load shows Loading at once, and `fromError` false keeps the "loading
        // succeeded" announcement silent.
        refresh(shouldDelayLoading = false, fromError = false)
    }

    /**
     * `shouldDelayLoading` true leaves the current state on screen while reloading; `fromError`
     * true makes each successful result announce that loading succeeded.
     */
    private fun refresh(shouldDelayLoading: Boolean, fromError: Boolean) {
        // Cancelling first stops an older collection from overwriting the state produced by this
        // one.
        fetchJob?.cancel()
        fetchJob =
            viewModelScope.launch {
                if (!shouldDelayLoading) {
                    // Without this reset a delayed refresh keeps its old state, and a failure then
                    // leaves that state in place, because the error handler below only replaces
                    // Loading.
                    _state.value = State.Loading
                }
                ogDeals
                    .connect(campaignId)
                    .collect { result ->
                        val hasOnboardedFlag = campaignDataStore.didShowOnboarding(campaignId, Clock.System.now())

                        Timber.d("Campaigns loaded: $result")

                        // Failures are rethrown here so that they end up in the error state below; an
                        // API's error answer fails with a plain Throwable, so any Throwable is caught.
                        try {
                            if (result is Result.Failure) {
                                throw result.failure
                            }
                        } catch (e: Throwable) {
                            val error = e.toOGKitError()
                            _state.update {
                                // Error only replaces Loading, so a failed background refresh of a
                                // shown campaign keeps the campaign on screen.
                                if (it is State.Loading) {
                                    State.Error(error.toBlossomErrorType())
                                } else {
                                    it
                                }
                            }

                            accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingFailed.accessibility)
                            // Cancels the collecting coroutine, so no further results from this
                            // connection are handled.
                            this@launch.cancel()
                        }

                        // Not onboarded with game onboarding shows the video. Not onboarded
                        // without it sets both `showOnboarding` and `showOverview`. Example: flag
                        // false with onboarding null gives `showVideo` false, `showOnboarding`
                        // true and `showOverview` true.
                        result.map { campaign ->
                            val showOnboarding = !hasOnboardedFlag && campaign.game.onboarding != null
                            val showNotOnboarded = !hasOnboardedFlag && campaign.game.onboarding == null
                            val showOverview =
                                hasOnboardedFlag || (campaign.game.onboarding == null)

                            // `fromError` stays true for the whole collection, so later emissions
                            // of the same refresh announce success again.
                            if (fromError) {
                                accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingSucceeded.accessibility)
                            }
                            // The whole state is replaced, so `legalText` and `legalHeader` set
                            // earlier are not carried over.
                            updateState {
                                State.Campaign(
                                    campaign = campaign,
                                    showVideo = showOnboarding,
                                    showOnboarding = showNotOnboarded,
                                    showOverview = showOverview,
                                )
                            }

                            // One screen view is tracked per emission; the first matching branch
                            // wins, so the example above tracks `DealsOnboarding` and not the
                            // overview.
                            if (showOnboarding) {
                                ogTracking.track(View.Screen.DealsOnboardingVideo)
                            } else if (showNotOnboarded) {
                                ogTracking.track(View.Screen.DealsOnboarding)
                            } else if (showOverview) {
                                ogTracking.track(View.Screen.DealsOverview)
                            }
                        }
                    }
            }
    }

    fun onEvent(event: Event) {
        when (event) {
            Event.BackClick -> {
                triggerEffect(Effect.NavigateBack)
            }
            is Event.DealSelected -> {
                // An exhaustive `when` over the `Deal` subtypes; a new subtype has to be added
                // here before this compiles.
                val tracking =
                    when (event.deal) {
                        is Deal.Code -> Interaction.DealsSelectCode
                        is Deal.Product -> Interaction.DealsSelectProduct
                        is Deal.Promo -> Interaction.DealsSelectPromo
                        is Deal.Voucher -> Interaction.DealsSelectVoucher
                    }
                ogTracking.track(tracking)
                navigator.navigate(event.deal.url)
            }
            Event.FinishGame -> {
                // The side effects below run inside the `update` lambda, and only when a campaign
                // is shown.
                _state.update {
                    if (it is State.Campaign) {
                        val tracking =
                            when (it.campaign.game) {
                                is Campaign.Game.ShakeADeal -> Interaction.DealsUnlockShake
                                is Campaign.Game.TapADeal -> Interaction.DealsUnlockTap
                            }
                        ogTracking.track(tracking)
                        // Onboarding is marked done before reconnecting, so later refreshes read
                        // the flag as set.
                        viewModelScope.launch {
                            campaignDataStore.doneOnboarding(campaignId, Clock.System.now())
                            fetchJob?.cancel()
                            fetchJob =
                                launch {
                                    ogDeals
                                        .connect(campaignId)
                                        .catch {
                                            // `dontOnboard` is called for this campaign before the
                                            // error handling below.
                                            campaignDataStore.dontOnboard(campaignId)
                                            val type = it.toOGKitError().toBlossomErrorType()
                                            updateState {
                                                // As in `refresh`, Error replaces only a Loading
                                                // state; a shown campaign is kept.
                                                if (it is State.Loading) {
                                                    State.Error(type)
                                                } else {
                                                    it
                                                }
                                            }

                                            accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingFailed.accessibility)
                                            // `this@launch` is the inner fetch coroutine, so this
                                            // ends the new collection, not the outer one.
                                            this@launch.cancel()
                                        }.collect { campaignResponse ->
                                            campaignResponse
                                                .map { campaign ->
                                                    updateState {
                                                        // Results after the game always show the overview,
                                                        // whatever the stored flag says.
                                                        State.Campaign(
                                                            campaign = campaign,
                                                            showVideo = false,
                                                            showOnboarding = false,
                                                            showOverview = true,
                                                        )
                                                    }
                                                }
                                        }
                                }
                        }

                        // Until the reconnect emits, onboarding and overview are hidden while
                        // `showVideo` keeps its value; `showOnboarding` false also makes
                        // `AppearDeal` treat the game as played.
                        it.copy(showOnboarding = false, showOverview = false)
                    } else {
                        it
                    }
                }
            }
            Event.FinishOnboarding -> {
                _state.update {
                    if (it is State.Campaign) {
                        // Moves straight to the overview without writing anything to the campaign
                        // store.
                        it.copy(showVideo = false, showOnboarding = false, showOverview = true)
                    } else {
                        it
                    }
                }
            }
            is Event.Refresh -> {
                // Counted as a recovery, so success is announced once data arrives.
                refresh(shouldDelayLoading = event.shouldDelayLoading, fromError = true)
            }
            is Event.LegalClick -> {
                _state.update {
                    if (it is State.Campaign) {
                        // Both values come from the clicked deal; a null wrapper leaves the
                        // matching field null.
                        it.copy(
                            legalText = event.deal.legalText?.value,
                            legalHeader = event.deal.legalHeader?.value,
                        )
                    } else {
                        it
                    }
                }
            }
            Event.LegalClose -> {
                _state.update {
                    if (it is State.Campaign) {
                        // Only `legalText` is cleared; `legalHeader` keeps its last value until
                        // the next `LegalClick`.
                        it.copy(legalText = null)
                    } else {
                        it
                    }
                }
            }
            is Event.LegalLink -> navigator.navigate(event.link)
            is Event.CopyToClipboard -> {
                ogTracking.track(Interaction.DealsCopyCodeOverview)
                triggerEffect(Effect.CopyToClipboard(event.code))
                // From Android 13 (API 33) the system shows its own clipboard confirmation, so the
                // toast is only sent on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    triggerEffect(Effect.ShowToast(event.code))
                }
            }
            // Swipes are only tracked and do not change state.
            Event.Swipe -> ogTracking.track(Interaction.DealsSwipe)
            is Event.ErrorAction -> refresh(shouldDelayLoading = false, fromError = true)
            is Event.AppearDeal -> {
                // A code shown after the game is kept for the code reminder banner.
                val played = (state.value as? State.Campaign)?.showOnboarding == false
                // `played` is false for Loading and Error, because the safe cast gives null; for a
                // campaign it is true once `showOnboarding` is false, for example after
                // `FinishGame` or `FinishOnboarding`.
                if (played && event.deal is Deal.Code) {
                    // The store write runs in a coroutine, so `onEvent` returns without waiting
                    // for it.
                    viewModelScope.launch { codeDealDataStore.makeCodeDealAvailable(event.deal) }
                }
            }
        }
    }
}
