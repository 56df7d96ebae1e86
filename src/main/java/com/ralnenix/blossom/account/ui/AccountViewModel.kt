/*
 * Combines the repository's entry tree with the login state into the screen state. It keeps the
 * path of opened nodes itself, so drilling in and out needs no reload. Clicks either open a child
 * node or hand the entry's link to the navigator, and the shown node's label can be announced for
 * accessibility.
 */
package com.ralnenix.blossom.account.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.account.AccountFeatureConfiguration
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepository
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * The account screen's state: the entries of the [repository] with the customer's login. An entry with children opens as a node of its own; any other entry's link goes
 * through the [navigator].
 */
class AccountViewModel(
    private val navigator: Navigator,
    private val config: StateFlow<AccountFeatureConfiguration>,
    private val userDispatcher: UserDispatcher,
    private val repository: AccountNavigationEntryRepository,
    private val tracking: OGTracking,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : ViewModel() {

    private val _state = MutableStateFlow<AccountContract.State>(AccountContract.State.Loading)
    val state: StateFlow<AccountContract.State> = _state.asStateFlow()

    /** The opened nodes below the top one, the last one shown. */
    private var openedNodes = emptyList<UIServiceEntry>()
    /**
     * The latest top entry, kept so showNode can return to the top without waiting for the flows.
     */
    private var root: UIServiceEntry? = null
    /**
     * Kept so that a retry can stop the previous collection.
     */
    private var loading: Job? = null

    init {
        load()
    }

    private fun load() {
        // Without the cancel, a retry would leave two collections writing the state.
        loading?.cancel()
        loading = combine(repository.entries, userDispatcher.login) { entries, login ->
            root = entries
            // While a node is open, a new emission still shows the stored node object; only at
            // depth 0 is the new root shown.
            AccountContract.State.Success(openedNodes.lastOrNull() ?: entries, login, openedNodes.size)
        }
            .onStart { _state.value = AccountContract.State.Loading }
            .onEach { _state.value = it }
            .catch {
                Timber.w(it, "Account entries failed")
                // catch ends the collection, so Error stays until a retry calls load again.
                _state.value = AccountContract.State.Error
            }
            .launchIn(viewModelScope)
    }

    fun trigger(action: AccountContract.Action) {
        when (action) {
            is AccountContract.Action.OnScreenResumed -> action.deeplinkRoute?.let(tracking::onDidLoad)
            AccountContract.Action.OnLoginClicked -> navigator.navigate(LOGIN_URL)
            // An empty path returns to the root at depth 0.
            AccountContract.Action.OnTopBackClicked -> showNode(emptyList())
            is AccountContract.Action.OnNavigationEntryClicked -> {
                val entry = action.entry
                // An entry with children is pushed onto the path, e.g. from depth 1 to depth 2; a
                // leaf without a link does nothing.
                if (entry.children.isNotEmpty()) showNode(openedNodes + entry) else entry.link?.let { navigator.navigate(it) }
            }
            // dropLast on an empty path gives an empty path, so Back at the top stays at the root.
            AccountContract.Action.OnBackClicked -> showNode(openedNodes.dropLast(1))
            AccountContract.Action.OnRetryClicked -> load()
        }
    }

    private fun showNode(nodes: List<UIServiceEntry>) {
        // Only a Success state can change node, so while Loading or Error the path is left
        // unchanged.
        val shown = _state.value as? AccountContract.State.Success ?: return
        openedNodes = nodes
        // With no node open, the root is shown; if no root has arrived yet, the state is left as
        // it was.
        _state.value = shown.copy(entry = nodes.lastOrNull() ?: root ?: return, nodeDepth = nodes.size)
    }

    fun onEvent(event: AccountContract.Event) {
        when (event) {
            is AccountContract.Event.AnnounceForA11y ->
                accessibilityAnnouncer.announceForAccessibility(viewModelScope, Duration.ZERO, {}, {}, event.label)
        }
    }

    /** Announces the shown node's label. */
    fun sendEvent(context: Context, l10n: OGL10n) {
        val shown = _state.value as? AccountContract.State.Success ?: return
        // The label is resolved with the given context before it is announced.
        onEvent(AccountContract.Event.AnnounceForA11y(shown.entry.label.resolve(context, l10n)))
    }

    private companion object {
        const val LOGIN_URL = "app://login"
    }
}
