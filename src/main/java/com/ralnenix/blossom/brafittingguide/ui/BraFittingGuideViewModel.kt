/*
 * Runs the guide as a state machine. Each event is decided on the current state and moves to
 * another step, a details overlay, loading, an error, or a dismiss effect. Every choice updates
 * the in-memory selection first and writes it to storage in the background. Loading reads the
 * stored selection and sizes. The final step fetches a recommendation, and a failure in either
 * place becomes an error state with a spoken announcement.
 */
package com.ralnenix.blossom.brafittingguide.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.base.util.toBlossomErrorType
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideFeatureConfiguration
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideRepository
import com.ralnenix.blossom.brafittingguide.data.BraFittingStoreFinderAction
import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract.Event
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract.State
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract.State.Step
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Leads through the guide's steps: sizes, underbust fit, cup fit, category, and then shows the
 * bra-fitting API's recommendation for the selection, which is stored as it is made.
 */
class BraFittingGuideViewModel(
    private val repository: BraFittingGuideRepository,
    private val navigator: Navigator,
    private val config: Flow<BraFittingGuideFeatureConfiguration>,
    private val baseUrl: Flow<BaseUrlFeatureConfiguration>,
    private val storeFinderAction: BraFittingStoreFinderAction,
    private val tracking: OGTracking,
    private val announcer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : BaseViewModel<State, Event, BraFittingGuideContract.Effect>(State.Loading) {

    /**
     * The selection the steps read; load() replaces it with the stored one, and select() updates
     * it before persisting.
     */
    private var progress = SelectionProgress.uninitialized
    /**
     * Stays empty until a load succeeds; categoryStep() takes its categories from here.
     */
    private var sizes = BfgConfig()

    init {
        // Loading starts with construction, so the first step appears without any event.
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // Set again because Retry and Back from the underbust step also come through here and
            // should show loading.
            updateState { State.Loading }
            progress = repository.getProgress()
            // Gives the stored sizes when present; only with none stored does it ask the API.
            when (val bfgConfig = repository.getConfig()) {
                is Either.Success -> updateState {
                    // Assigned only on success, so a failed reload keeps the sizes loaded earlier.
                    sizes = bfgConfig.value
                    // Unchosen sizes default to the first entry, e.g. underbust sizes ["70", "75"]
                    // with none stored preselect "70".
                    Step.SizeSelection(
                        sizes,
                        progress.underBustSize ?: sizes.underbustSizes.first(),
                        progress.cupSize ?: sizes.cupSizes.first(),
                    )
                }
                is Either.Error -> showError(bfgConfig)
            }
        }
    }

    /** Announces the step that the screen shows again, as "step n of 4" (the recommendation ends the four). */
    fun onScreenEnter(step: Step) {
        // For example, re-entering the cup fit step (number 3) fills in to=3 and of=4.
        announcer.announceForAccessibility(
            l10n.getString("bfg.continue.from.to.description", "%{to}" to "${step.number}", "%{of}" to "4")
        )
    }

    fun onEvent(event: Event) {
        // A snapshot taken once, so every branch decides on the state at the time the event came
        // in.
        val state = state.value
        when (event) {
            // Back goes one step back. From the underbust step it reloads to rebuild the size step
            // from storage. From loading, error or the size step it dismisses the guide.
            Event.Back -> when (state) {
                is State.Details -> updateState { state.step }
                is Step.UnderBustFit -> load()
                is Step.CupFit -> updateState { Step.UnderBustFit(progress.underBustFit) }
                is Step.Category -> updateState { Step.CupFit(progress.cupFit) }
                is Step.Recommendation -> updateState { categoryStep() }
                else -> triggerEffect(BraFittingGuideContract.Effect.Dismiss)
            }
            Event.Close -> triggerEffect(BraFittingGuideContract.Effect.Dismiss)
            Event.InfoClick -> if (state is Step) {
                tracking.track(Interaction.BraFittingGuideInfo(state.number))
                // The details show the cup only when asked from the cup fit step. They keep the
                // step, so Back returns to it.
                updateState { State.Details(state is Step.CupFit, state) }
            }
            Event.MeasureButtonClick -> if (state is Step) {
                tracking.track(Interaction.BraFittingGuideHelpSize)
                // The measuring help always shows the underbust details.
                updateState { State.Details(false, state) }
            }
            // Ignored unless a step is shown, e.g. during loading, errors or details.
            Event.Next -> if (state is Step) next(state)
            Event.StoreFinder -> viewModelScope.launch {
                tracking.track(Interaction.BraFittingGuideFinishStorefinder)
                // Nothing opens while no store finder URL exists.
                storeFinderAction.storeFinderUrl()?.let { navigator.navigate(it) }
            }
            // Reloads the stored selection and sizes, and restarts at the size step.
            Event.Retry -> load()
            is Event.AnnounceForA11y -> announcer.announceForAccessibility(event.message)
            is Event.LoadUrl -> viewModelScope.launch {
                tracking.track(
                    if (event.type == BraFittingGuideContract.LoadType.PRODUCT) Interaction.BraFittingGuideFinishInspiration
                    else Interaction.BraFittingGuideFinishProducts
                )
                // A path starting with "/" is joined to the web base with its trailing slashes
                // cut, e.g. base ending "shop/" plus "/bras" gives "shop/bras". Other URLs pass
                // unchanged.
                navigator.navigate(if (event.url.startsWith("/")) baseUrl.first().web.trimEnd('/') + event.url else event.url)
            }
            is Event.UnderBustSizeChange -> select(progress.copy(underBustSize = event.size)) {
                (it as? Step.SizeSelection)?.copy(underBustSize = event.size) ?: it
            }
            is Event.CupSizeChange -> select(progress.copy(cupSize = event.size)) {
                (it as? Step.SizeSelection)?.copy(cupSize = event.size) ?: it
            }
            is Event.FitSelected -> when (state) {
                is Step.UnderBustFit -> select(progress.copy(underBustFit = event.fit)) { Step.UnderBustFit(event.fit) }
                is Step.CupFit -> select(progress.copy(cupFit = event.fit)) { Step.CupFit(event.fit) }
                else -> Unit
            }
            is Event.CategorySelected -> select(progress.copy(category = event.category)) {
                (it as? Step.Category)?.copy(selected = event.category) ?: it
            }
        }
    }

    private fun next(step: Step) {
        // Tracked with the number of the step being left.
        tracking.track(Interaction.BraFittingGuideContinue(step.number))
        when (step) {
            is Step.SizeSelection -> select(progress.copy(underBustSize = step.underBustSize, cupSize = step.cupSize)) {
                // Stores both sizes shown on the slider even if never moved. The lambda runs after
                // select() set progress, so it sees the new selection.
                Step.UnderBustFit(progress.underBustFit)
            }
            is Step.UnderBustFit -> updateState { Step.CupFit(progress.cupFit) }
            is Step.CupFit -> updateState { categoryStep() }
            is Step.Category -> viewModelScope.launch {
                // The request sends the in-memory selection, which already holds every earlier
                // choice.
                updateState { State.Loading }
                when (val recommendation = repository.getRecommendation(progress)) {
                    is Either.Success -> updateState { Step.Recommendation(recommendation.value) }
                    is Either.Error -> showError(recommendation)
                }
            }
            is Step.Recommendation -> Unit
        }
    }

    /**
     * Preselects the stored category, else the first one, and null when there are no categories.
     */
    private fun categoryStep(): State = Step.Category(sizes.categories, progress.category ?: sizes.categories.firstOrNull())

    /** Takes [selection] as the guide's progress, stores it and shows it as [transform] says. */
    private fun select(selection: SelectionProgress, transform: (State) -> State) {
        // Assigned before the state update so that transform lambdas reading progress see the new
        // value. The storage write is launched and not awaited.
        progress = selection
        updateState(transform)
        viewModelScope.launch { repository.setProgress(selection) }
    }

    private fun showError(error: Either.Error) {
        announcer.announceForAccessibility(l10n.error.general.accessibility)
        // A network failure shows the connection error, and any other failure shows the generic
        // one.
        updateState { State.Error(error.value.toBlossomErrorType()) }
    }
}
