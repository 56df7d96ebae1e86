/*
 * Drives the search screen as a small intent loop. The UI sends Intent values to handleIntent,
 * which updates two private state flows, starts coroutines and sends one-off Effect values through
 * a channel. The public state combines those flows with the repository's history and shortcuts,
 * the custom action and the configuration. Suggestion requests run in a single cancellable job, so
 * only the latest query's results land. Every opened item is first written to history, then
 * navigated to, replacing this screen.
 */
package com.ralnenix.blossom.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.search
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.search.api.SearchCustomActionProvider
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The search screen: typing asks the suggestion API (once the query has the configured length and
 * the typing pauses); submitting, or picking a keyword, opens the shop's search page for the term on
 * the web base URL; categories, products and shortcuts open their pages. Every search goes to the
 * history.
 */
class SearchViewModel(
    private val navigator: Navigator,
    private val config: StateFlow<SearchFeatureConfig>,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val repository: SearchRepository,
    private val tracking: OGTrackingDealer?,
    userDispatcher: UserDispatcher,
    customActionProvider: SearchCustomActionProvider,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : ViewModel() {

    /**
     * Starts active to match the State default, so the field takes focus as the screen opens.
     */
    private val searchBar = MutableStateFlow(SearchBarState(isActive = true))
    private val suggestions = MutableStateFlow<List<SearchItem>>(emptyList())
    /**
     * Holds the pending or running suggestion request; it is replaced on every query change.
     */
    private var suggestionsJob: Job? = null

    /**
     * Buffered so the non-suspending trySend calls can post effects before the screen collects;
     * receiveAsFlow hands each effect to one collector once.
     */
    private val effects = Channel<SearchContract.Effect>(Channel.BUFFERED)
    val effect: Flow<SearchContract.Effect> = effects.receiveAsFlow()

    /**
     * The combine is nested because six sources exceed the typed combine overloads. Nothing is
     * emitted until every source has emitted, so the default State shows in the meantime.
     */
    val state: StateFlow<SearchContract.State> = combine(
        combine(searchBar, suggestions, ::Pair),
        repository.history,
        repository.shortcuts,
        customActionProvider.searchCustomActionFlow,
        config,
    ) { (bar, suggestions), history, shortcuts, customAction, config ->
        SearchContract.State(bar, suggestions, history, shortcuts, customAction, config.showPrices)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchContract.State())

    fun handleIntent(intent: SearchContract.Intent) {
        when (intent) {
            SearchContract.Intent.ScreenOpened -> searchBar.value = searchBar.value.copy(isActive = true)
            is SearchContract.Intent.QueryChanged -> onSearchQueryChanged(intent.query)
            SearchContract.Intent.ClearQuery -> {
                // Shares the query path, so a pending request is cancelled and, with the default
                // minimum of 2, the suggestions are cleared.
                onSearchQueryChanged("")
                tracking?.trackEvent(Interaction.SearchClear)
            }
            SearchContract.Intent.Submit -> {
                // The query is trimmed, so "  shoes " submits "shoes" and a blank query does
                // nothing.
                val term = searchBar.value.query.trim()
                if (term.isNotEmpty()) {
                    tracking?.trackEvent(Interaction.Search.QuerySubmit(term))
                    open(SearchItem.Keyword(term, ""))
                }
            }
            is SearchContract.Intent.SuggestionClicked -> {
                // The when is exhaustive over the sealed SearchItem, so a new subtype must be
                // handled here.
                tracking?.trackEvent(
                    when (intent.item) {
                        is SearchItem.Category -> Interaction.Search.SuggestionCategorySelected
                        is SearchItem.Keyword -> Interaction.Search.SuggestionTermSelected
                        is SearchItem.Product -> Interaction.Search.SuggestionProductSelected
                    },
                )
                open(intent.item)
            }
            is SearchContract.Intent.HistoryClicked -> {
                tracking?.trackEvent(Interaction.Search.HistorySelected)
                open(intent.item)
            }
            SearchContract.Intent.ClearHistory -> {
                viewModelScope.launch { repository.clearHistory() }
                tracking?.trackEvent(Interaction.SearchDeleteHistory)
            }
            is SearchContract.Intent.ShortcutClicked -> open(intent.shortcut.url)
            is SearchContract.Intent.UrlClicked -> open(intent.url)
            SearchContract.Intent.Back -> {
                tracking?.trackEvent(Interaction.SearchCancel)
                effects.trySend(SearchContract.Effect.NavigateBack)
            }
        }
    }

    /** Shows [query] and, after a pause in typing, its suggestions; a shorter query than configured has none. */
    fun onSearchQueryChanged(query: String) {
        searchBar.value = searchBar.value.copy(query = query)
        suggestionsJob?.cancel()
        val term = query.trim()
        // For example, with a minimum of 2, "a" clears the suggestions, while " ab " trims to "ab"
        // and is requested.
        if (term.length < config.value.minQueryLength) {
            suggestions.value = emptyList()
            return
        }
        suggestionsJob = viewModelScope.launch {
            // Acts as a debounce: a new query within the delay cancels this job while it waits, so
            // typing "sho" and then "shoe" quickly requests only "shoe".
            delay(SUGGESTIONS_DELAY_MILLIS)
            suggestions.value = try {
                repository.getSuggestions(term)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job ends without overwriting the newer query's
                // suggestions.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and shows no suggestions.
                Timber.w(e, "Search suggestions for '$term' failed")
                emptyList()
            }
            // Announces the count even when it is zero; for example, 5 results fill %{value} with
            // "5".
            accessibilityAnnouncer.announceForAccessibility(
                l10n.search.getString("search.suggestions.results.accessibility", "%{value}" to suggestions.value.size.toString()),
            )
        }
    }

    /** Stores [item] in the history and opens it: a keyword without a page of its own opens the shop's search page. */
    private fun open(item: SearchItem) {
        // Written in its own coroutine, so navigation does not wait for the history store.
        viewModelScope.launch { repository.addToHistory(item) }
        open(
            when (item) {
                is SearchItem.Category -> item.url
                is SearchItem.Keyword -> item.url ?: searchPageUrl(item.label)
                is SearchItem.Product -> item.url
            },
        )
    }

    private fun open(url: String) {
        // Deactivated before leaving, so the field no longer claims focus.
        searchBar.value = searchBar.value.copy(isActive = false)
        // handleEffect hides the keyboard for every effect.
        effects.trySend(SearchContract.Effect.HideKeyboard)
        // The search screen gives way to the page, so back leads to where the search was opened.
        navigator.navigate(url, popPredecessor = true)
    }

    /**
     * The parts are joined without separators and the term is URL-encoded; for example, with the
     * default url, "red shoes" adds search/?searchmode=m&qu=red+shoes after the web base.
     */
    private fun searchPageUrl(term: String): String =
        baseUrl.value.web + config.value.url + URLEncoder.encode(term, "UTF-8")

    private companion object {
        const val SUGGESTIONS_DELAY_MILLIS = 300L
    }
}
