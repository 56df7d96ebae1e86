/*
 * Keeps tab state in memory and turns taps, routing rules and invalidations into OpenTabEvents
 * sent through a buffered channel. currentTabId, the back stack of visited tabs and the
 * invalidated set are shared by every method. A tab found in the invalidated set is taken out of
 * it and reset the next time it shows. The two coroutines started in init feed invalidations from
 * the TabInvalidator and from base URL changes.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation
import com.ralnenix.ogkit.navigation.TabContext
import com.ralnenix.ogkit.navigation.TabInvalidator
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BottomNavigationControllerImpl(
    private val trackingDealer: TrackingDealer,
    private val tabInfoProvider: TabInfoProvider,
    menuProvider: BottomNavigationMenuProvider,
    baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
    private val bottomNavigationConfig: StateFlow<BottomNavigationFeatureConfig>,
    tabInvalidator: TabInvalidator,
    coroutineScope: CoroutineScope,
) : BottomNavigationController {

    override val tabIds: List<String> get() = tabInfoProvider.tabIds
    /**
     * Starts on the first tab; an empty tabIds makes first() throw during construction.
     */
    override val currentTabId = MutableStateFlow(tabIds.first())
    override val bottomNavigationMenu: Flow<BottomNavigationMenu?> = menuProvider.menu

    // Kept until a screen collects them: a recreated activity (e.g. after a tenant switch) starts
    // collecting only once its content is composed.
    private val _openTabEvents = Channel<OpenTabEvent>(Channel.BUFFERED)
    override val openTabEvents: Flow<OpenTabEvent> = _openTabEvents.receiveAsFlow()

    /**
     * Linked set: insertion order is kept and duplicates are ignored.
     */
    override val invalidatedTabIds = linkedSetOf<String>()
    /**
     * Seeded with the start tab. No method below removes its last entry, so it is never empty.
     */
    override val tabIdBackStack = ArrayDeque(listOf(currentTabId.value))

    init {
        coroutineScope.launch {
            // The current tab resets at once; any other tab is only marked and is reset when it
            // next shows.
            tabInvalidator.invalidateTabEvents.collect { tabId ->
                if (tabId == currentTabId.value) emit(OpenTabEvent.ResetTab(tabId)) else invalidatedTabIds += tabId
            }
        }
        // Another shop (tenant) brings another base URL: every tab starts over.
        coroutineScope.launch {
            // drop(1) skips the value present at subscription, so only a later change of the web
            // URL marks every tab and reloads the current one.
            baseUrlConfig.distinctUntilChangedBy { it.web }.drop(1).collect {
                invalidatedTabIds += tabIds
                reloadCurrentTab()
            }
        }
    }

    override fun restoreInvalidatedTabIds(tabIds: List<String>) {
        invalidatedTabIds.clear()
        invalidatedTabIds += tabIds
    }

    override fun restoreTabBackStack(tabIds: List<String>) {
        // An empty list is ignored, which keeps the back stack non-empty; otherwise its last entry
        // becomes current.
        if (tabIds.isEmpty()) return
        tabIdBackStack.clear()
        tabIdBackStack += tabIds
        currentTabId.value = tabIds.last()
    }

    override fun getTabContext(tabId: String): TabContext = tabInfoProvider.getTabContext(tabId)

    override fun openTab(navigation: JetpackNavigation, reset: Boolean) {
        val current = currentTabId.value
        // The first routing rule with a matching URL names the tabs that may show it; other
        // destinations open in the current tab.
        val allowedTabIds = navigation.url?.let { url ->
            bottomNavigationConfig.value.tabRouting.firstOrNull { url.anyMatch(it.urls) }?.allowedIds
        }?.map(tabInfoProvider::getTabId)?.filter { it in tabIds }
        // Example: with current "shop" and allowed ["account"], the target is "account". With
        // allowed ["shop","account"] it stays "shop", and with no matching rule or no known tab it
        // stays current.
        val targetTabId = if (allowedTabIds.isNullOrEmpty() || current in allowedTabIds) current else allowedTabIds.first()
        showTab(targetTabId)
        emit(
            when {
                // remove is evaluated first, so the invalidated mark is cleared even when reset is
                // true; in both cases the target's back stack is replaced.
                invalidatedTabIds.remove(targetTabId) || reset -> OpenTabEvent.NavigateAndResetTargetTabBackstack(targetTabId, navigation)
                targetTabId == current -> OpenTabEvent.NavigateInCurrentTab(targetTabId, navigation)
                else -> OpenTabEvent.NavigateAndKeepTargetTabBackstack(targetTabId, navigation)
            },
        )
    }

    override fun selectTab(tabId: String) {
        // Tracked before the branch, so repeated taps on the tab already shown are counted as
        // well.
        trackingDealer.trackEvent(ClickEvent("bottomNavigation_tab", mapOf("tab" to tabId)))
        if (tabId == currentTabId.value) {
            emit(OpenTabEvent.ResetTab(tabId))
        } else {
            showTab(tabId)
            emit(if (invalidatedTabIds.remove(tabId)) OpenTabEvent.ResetTab(tabId) else OpenTabEvent.SwitchTab(tabId))
        }
    }

    override fun onBackPressed() {
        if (tabIdBackStack.size > 1) {
            // Pops the current tab; the one visited before becomes current without being moved
            // within the stack.
            tabIdBackStack.removeLast()
            val previous = tabIdBackStack.last()
            currentTabId.value = previous
            emit(if (invalidatedTabIds.remove(previous)) OpenTabEvent.ResetTab(previous) else OpenTabEvent.SwitchTab(previous))
        } else {
            // With only one tab left, the screen decides whether to reset it or leave.
            emit(OpenTabEvent.ResetTabOrGoBackIfAlreadyReset(currentTabId.value))
        }
    }

    override fun reset() {
        tabIdBackStack.clear()
        tabIdBackStack += tabIds.first()
        currentTabId.value = tabIds.first()
        invalidatedTabIds.clear()
        tabIds.forEach { emit(OpenTabEvent.ResetTab(it)) }
    }

    override fun reloadCurrentTab() {
        // Unmarked here because the ResetTab below already refreshes the tab.
        invalidatedTabIds -= currentTabId.value
        emit(OpenTabEvent.ResetTab(currentTabId.value))
    }

    override fun onTabRecreated(tabId: String) {
        invalidatedTabIds -= tabId
    }

    /** Makes [tabId] the current tab, last in the back stack of visited tabs. */
    private fun showTab(tabId: String) {
        // Removing before appending keeps each tab at most once: visiting A, then B, then A leaves
        // [B, A], not [A, B, A].
        tabIdBackStack.remove(tabId)
        tabIdBackStack += tabId
        currentTabId.value = tabId
    }

    private fun emit(event: OpenTabEvent) {
        // Non-suspending, so plain methods can send. Each event waits in the buffer until one
        // collector receives it.
        _openTabEvents.trySend(event)
    }
}
