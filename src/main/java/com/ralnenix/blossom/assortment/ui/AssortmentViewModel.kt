/*
 * Runs an assortment (category) screen whose UI state starts as Loading and then becomes Content,
 * NoResult or Error. With no stored entry key it collects the repository's assortment flow, and
 * each refresh restarts that collection. With a key it loads one stored parent entry and shows its
 * children as a nested list without tabs. Clicks arrive through onEvent, which tracks them and
 * then either stores a child category and navigates to it or opens the entry's URL against the web
 * base URL. A network watcher started in init refreshes the screen when the connection returns.
 */
package com.ralnenix.blossom.assortment.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope

import com.ralnenix.appkit.base.combineWithPreviousValue
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.l10n.navigation
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import com.ralnenix.blossom.assortment.AssortmentRoute
import com.ralnenix.blossom.assortment.data.AssortmentRepository
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.assortment.ui.AssortmentContract.AssortmentEvent
import com.ralnenix.blossom.assortment.ui.AssortmentContract.AssortmentUiState
import com.ralnenix.blossom.ui.appbar.AppBarActionLocator
import com.ralnenix.blossom.ui.appbar.AppBarActionType
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.absoluteUri
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A null or blank storedEntryKey selects top-level loading; any other key makes this instance show
 * the stored nested entry.
 */
public class AssortmentViewModel(
    private val assortmentRepository: AssortmentRepository,
    private val navigator: Navigator,
    private val appSchemeProvider: AppSchemeProvider,
    private val networkStateRepository: NetworkStateRepository,
    private val storedEntryKey: String? = null,
    private val baseUrlConfiguration: StateFlow<BaseUrlFeatureConfiguration>,
    private val assortmentConfig: StateFlow<AssortmentFeatureConfiguration>,
    private val ogTracking: OGTracking,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
    appBarActionLocator: AppBarActionLocator,
) : BaseViewModel<AssortmentUiState, AssortmentEvent, Nothing>(AssortmentUiState.Loading) {
    /**
     * The top-level loading coroutine, kept so that a later refresh can cancel it first; the
     * nested-entry branch never sets it.
     */
    private var job: Job? = null

    /**
     * Looked up once at construction for the search app-bar action; it is internal so the screen
     * can read it.
     */
    internal val searchBarState = appBarActionLocator.getAction(AppBarActionType.SEARCH)

    /**
     * The watcher starts before the first load, and that load passes fromError false, so no
     * success announcement is made on first display.
     */
    init {
        handleNetworkStateChange()

        refresh(fromError = false)
    }

    private fun handleNetworkStateChange() {
        // combineWithPreviousValue pairs each value with the one before it; the first pair's
        // previous value may be null, which the strict comparison to false ignores. For example,
        // the sequence false then true gives the pair (false, true) and triggers a refresh, while
        // true then true does nothing.
        networkStateRepository.isNetworkConnectedFlow
            .combineWithPreviousValue()
            .onEach { (wasConnected, isConnected) ->
                // Reload once the connection is back
                if (wasConnected == false && isConnected == true) {
                    // Passing fromError true makes a non-empty result announce that loading
                    // succeeded.
                    refresh(fromError = true)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * An empty list is treated as a failure for announcement purposes and shows NoResult even
     * though no exception occurred; tabs are shown unless the caller passes false.
     */
    private fun updateUiState(
        list: List<UIAssortmentEntry>,
        title: LabelSource?,
        selectedTab: Tab? = null,
        fromError: Boolean,
        shouldShowTabs: Boolean = true,
    ) {
        if (list.isEmpty()) {
            accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingFailed.accessibility)
            updateState { AssortmentUiState.NoResult }
        } else {
            // Success is announced only for reloads that follow an error or a reconnect.
            if (fromError) {
                accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingSucceeded.accessibility)
            }
            updateState {
                AssortmentUiState.Content(
                    entryList = list,
                    navTitle = title,
                    selectedTab = selectedTab,
                    shoudShowTabs = shouldShowTabs,
                )
            }
        }
    }

    public fun onEvent(event: AssortmentEvent) {
        when (event) {
            is AssortmentEvent.Refresh -> refresh(event.fromError)
            is AssortmentEvent.TabSelection -> viewModelScope.launch {
                // selectTab suspends, so it runs in a coroutine; this branch does not change the
                // UI state itself.
                selectTab(event.tab)
            }
            is AssortmentEvent.Click -> {
                val entry = event.uiAssortmentEntry
                // The Banner branch must stay above the generic Image branch, because a banner is
                // also an Image and would otherwise get label-based tracking. Entries that match
                // no branch, such as a parent without children that is neither Text nor Image, are
                // ignored.
                when {
                    // Navigate into subcategory of category
                    entry is UIAssortmentEntry.Parent && entry.children.isNotEmpty() -> {
                        trackCategoryEvent(event.label)
                        viewModelScope.launch {
                            // The entry is stored first so the route carries only its key; the new
                            // screen's ViewModel reads the entry back with that key in refresh.
                            val assortmentKey = assortmentRepository.store(entry)
                            navigator.navigate(
                                Navigation.JetpackNavigation(
                                    "app://assortment/${entry.hashCode()}",
                                    AssortmentRoute(assortmentKey),
                                )
                            )
                        }
                    }
                    // Open deeplink from text into web context
                    entry is UIAssortmentEntry.Text -> {
                        trackCategoryEvent(event.label)
                        openUrl(entry.targetUrl)
                    }
                    entry is UIAssortmentEntry.Image.Banner -> {
                        // Banners are tracked by their id, not by the click label.
                        ogTracking.track(Interaction.CategoryBannerEntry(entry.id))
                        openUrl(entry.targetUrl)
                    }
                    // Open deeplink from image
                    entry is UIAssortmentEntry.Image -> {
                        trackCategoryEvent(event.label)
                        openUrl(entry.targetUrl)
                    }
                    else -> return
                }
            }
            is AssortmentEvent.AnnounceForA11y -> accessibilityAnnouncer.announceForAccessibility(event.message)
        }
    }

    private suspend fun selectTab(tab: Tab) {
        assortmentRepository.selectTab(tab)
    }

    @VisibleForTesting
    public fun openUrl(url: String?) {
        // Null or blank URLs are ignored. A relative target is resolved against the web base URL,
        // which is read when the click happens, so configuration changes take effect immediately.
        if (!url.isNullOrBlank()) {
            val baseUrl = baseUrlConfiguration.value.web
            val targetUrl = baseUrl.absoluteUri(target = url)
            navigator.navigate(targetUrl.toString())
        }
    }

    @VisibleForTesting
    public fun refresh(fromError: Boolean) {
        when {
            storedEntryKey.isNullOrBlank() -> {
                updateState { AssortmentUiState.Loading }
                // Cancelling the previous collection stops two loads from racing to update the
                // state.
                job?.cancel()
                job = viewModelScope.launch {
                    loadAssortment(fromError)
                }
            }
            else -> viewModelScope.launch {
                assortmentRepository.getStoredEntryBy<UIAssortmentEntry.Parent>(storedEntryKey)?.let { entry ->
                    val title = (entry as? UIAssortmentEntry.Labeled)?.labelSource
                    // When the flag is true, children are flattened to text rows. For example, the
                    // children [Banner, Section, TabContainer with two tabs] become three Text
                    // entries: the banner is dropped, the section becomes one row, and each tab
                    // becomes one row. Rows built from sections and tabs get an empty target URL.
                    val children = when (assortmentConfig.value.displayNestedChildrenAsTextEntry) {
                        true -> {
                            entry.children
                                .mapNotNull { item ->
                                    when (item) {
                                        is UIAssortmentEntry.Image.Banner -> null
                                        is UIAssortmentEntry.Image.Square -> {
                                            listOf(UIAssortmentEntry.Text(item.targetUrl, false, children = item.children, labelSource = item.labelSource))
                                        }
                                        is UIAssortmentEntry.Image.Wide -> {
                                            // A Wide image without a label yields null, which
                                            // mapNotNull then drops.
                                            item.labelSource?.let { tabTitle ->
                                                listOfNotNull(
                                                    UIAssortmentEntry.Text(item.targetUrl, false, children = item.children, labelSource = tabTitle)
                                                )
                                            }
                                        }
                                        is UIAssortmentEntry.Text -> listOf(item)
                                        is UIAssortmentEntry.Section -> listOf(
                                            UIAssortmentEntry.Text("", false, children = item.children, labelSource = item.labelSource)
                                        )
                                        is UIAssortmentEntry.TabContainer -> item.tabs.map { tab ->
                                            UIAssortmentEntry.Text("", false, children = tab.children, labelSource = tab.labelSource)
                                        }
                                    }
                                }
                                .flatten()
                        }
                        false -> {
                            entry.children
                        }
                    }
                    // Nested categories are shown without tabs
                    updateUiState(
                        fromError = fromError,
                        list = listOfNotNull(
                            // prepend wide header image for nested category
                            when {
                                // A header is added only when the parent is itself an Image and no
                                // TabContainer remains among the children; after flattening none
                                // can remain, so image parents always get the header in that mode.
                                // The header has an empty target URL and no children.
                                entry is UIAssortmentEntry.Image && children.none { it is UIAssortmentEntry.TabContainer } -> {
                                    UIAssortmentEntry.Image.Wide(entry.imageUrl, "", emptyList(), null)
                                }
                                else -> null
                            }
                        ) + children,
                        title = title,
                        shouldShowTabs = false,
                    )
                }
            }
        }
    }

    private suspend fun loadAssortment(fromError: Boolean) {
        // A failing source (the API) shows the error state, whose retry loads again.
        assortmentRepository.getAssortment()
            .catch { updateState { AssortmentUiState.Error } }
            .collect(AssortmentStateCollector(fromError))
    }

    private fun trackCategoryEvent(label: String?) {
        val interaction = when {
            // Top-level screens report menu entries, and nested screens report sub-menu entries; a
            // null label is reported as an empty string.
            storedEntryKey.isNullOrEmpty() -> Interaction.CategoryMenuEntry(label.orEmpty())
            else -> Interaction.CategorySubMenuEntry(label.orEmpty())
        }
        ogTracking.track(interaction)
    }

    /**
     * fromError is fixed for the whole load, so every non-empty emission of a reload after an
     * error announces success again. Each emission uses the localized navigation title and keeps
     * tabs visible.
     */
    private inner class AssortmentStateCollector(
        private val fromError: Boolean,
    ) : FlowCollector<Pair<List<UIAssortmentEntry>, Tab?>> {
        override suspend fun emit(value: Pair<List<UIAssortmentEntry>, Tab?>) {
            val (entryList, selectedTab) = value
            updateUiState(entryList, LabelSource.String(l10n.navigation.title), selectedTab, fromError)
        }
    }
}
