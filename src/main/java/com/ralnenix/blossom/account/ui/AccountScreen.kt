/*
 * Renders the account menu in Compose. AccountScreen collects the view model's state and shows the
 * navigation list on success or a retry view on error. NavigationEntriesList wraps that list in a
 * scaffold, gives the app bar a navigation icon chosen from the depth, and sends system back to
 * the view model below the top level. The remaining composables are smaller pieces styled from the
 * theme. Both a screen resume and a row click trigger a view-model action first and then call
 * sendEvent with the current context and l10n.
 */
package com.ralnenix.blossom.account.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.core.net.toUri
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.ralnenix.appkit.l10n.account
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.blossom.salutation.Salutation
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.resilience.ErrorType
import com.ralnenix.ogkit.ui.resilience.ErrorUI
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner

import kotlin.jvm.internal.Ref

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AccountScreen() {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<AccountViewModel>()
    // Each new state the view model emits recomposes the screen.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val l10n = com.ralnenix.blossom.ui.theme.l10n

    TrackEvent(View.Screen.AccountMenu)

    // The delegated state is copied into a local val because Kotlin cannot smart-cast a delegated
    // property in the `is` checks below.
    val content = state

    if (content is AccountContract.State.Success) {
        // On every resume, the last path segment of the entry's link is passed as the deeplink
        // route, so a link ending in "/account/orders" yields "orders". A missing link or a link
        // with no path segments yields null.
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
            val deeplinkRoute = content.entry.link?.toUri()?.pathSegments?.lastOrNull()
            viewModel.trigger(AccountContract.Action.OnScreenResumed(deeplinkRoute))
            viewModel.sendEvent(context = context, l10n = l10n)
        }
        // The list counts as top level only when nodeDepth is 0. Any deeper node shows back
        // navigation instead of the login button.
        NavigationEntriesList(
            scope = scope,
            entry = content.entry,
            loggedIn = content.isLoggedIn,
            isTopLevel = content.nodeDepth == 0,
            onLogin = {
                viewModel.trigger(AccountContract.Action.OnLoginClicked)
            },
            onTopBack = {
                viewModel.trigger(AccountContract.Action.OnTopBackClicked)
            },
            onRowClicked = { route ->
                viewModel.trigger(AccountContract.Action.OnNavigationEntryClicked(route))
                viewModel.sendEvent(context = context, l10n = l10n)
            },
            onBack = {
                viewModel.trigger(AccountContract.Action.OnBackClicked)
            },
        )
    }
    // A failed load offers a retry.
    if (content is AccountContract.State.Error) {
        ErrorUI(scope, null, ErrorType.OTHER) { viewModel.trigger(AccountContract.Action.OnRetryClicked) }
    }
}

@Composable
fun NavigationEntriesList(
    scope: CatalogScope,
    entry: UIServiceEntry,
    loggedIn: Boolean,
    isTopLevel: Boolean,
    onLogin: () -> Unit,
    onTopBack: () -> Unit,
    onRowClicked: (UIServiceEntry) -> Unit,
    onBack: () -> Unit,
) {
    // The login button is only offered on the top level to guests
    val showLoginButton = isTopLevel && !loggedIn
    // The label is resolved to text again on each recomposition.
    val title = entry.label.resolve()
    // Both holders survive recomposition and are handed to the content, which owns their values.
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    // A plain Ref holder is used, so writing to it does not trigger recomposition. It starts as an
    // empty list.
    val entryPositions = remember { Ref.ObjectRef<List<Pair<Int, Float>>>().apply { element = emptyList() } }

    // At the top level this handler is disabled, so system back falls through to the default
    // handling instead of calling onBack.
    BackHandler(enabled = !isTopLevel, onBack = onBack)

    // The bottom bar is left empty.
    OGKitScaffold(
        catalogScope = scope,
        modifier = Modifier.fillMaxSize(),
        topBar = { AccountAppBar(scope, title, isTopLevel, onBack) },
        bottomBar = {},
    ) { innerPadding ->
        NavigationEntriesListContent(
            title, entry, loggedIn, showLoginButton, onLogin, isTopLevel, onTopBack, onRowClicked, entryPositions, scrollOffset,
        ).invoke(scope, innerPadding)
    }
}

@Composable
fun AccountAppBar(
    scope: CatalogScope,
    title: String,
    isTopLevel: Boolean,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The navigation icon is built from isTopLevel and onBack, so the same bar serves the root
        // and nested levels.
        scope.TopAppBar(
            modifier = Modifier,
            title = TopAppBarTitle.Text(title),
            navigationIcon = { AccountAppBarNavigationIcon.Action(isTopLevel, scope, onBack).invoke() },
        )
    }
}

@Composable
fun LoginButton(
    scope: CatalogScope,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The test tag lets UI tests find this button.
    scope.PrimaryButtonFullwidthM(
        l10n.account.loginButton.title,
        onClick,
        modifier
            .padding(horizontal = 16.dp)
            .keyboardFocusBorder()
            .testTag("loginButton"),
    )
}

@Composable
fun Customer(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The logged-in customer's greeting, by name.
    val salutation by koinInject<Salutation>().salutation.collectAsState(null)
    // Because clickable comes before padding, the whole padded row is the touch target.
    Row(
        modifier = modifier
            .keyboardFocusBorderInner()
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40dp circle in the background colour holds the account icon, which is centred at 24dp.
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
                .background(Theme.colors.background.background10, CircleShape),
        ) {
            BlossomIcon(
                painter = Theme.assets.__24x24.account.getPainter(),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .align(Alignment.Center),
            )
        }
        // Weight 1 gives the text column all leftover width, which pushes the chevron to the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            // Until the salutation flow emits, its value is the initial null, so the generic entry
            // title is shown.
            Text(
                text = salutation ?: l10n.account.customerAccountEntry.title,
                color = Theme.colors.text.black,
                style = Theme.typography.copy.m.regular,
            )
            Text(
                text = l10n.account.customerAccountEntry.subtitle,
                color = Theme.colors.text.black60,
                style = Theme.typography.copy.s,
            )
        }
        ChevronIcon()
    }
}

@Composable
fun ChevronIcon() {
    // The chevron is drawn narrower than its 24dp height, at 18dp wide.
    BlossomIcon(
        painter = Theme.assets.__24x24.chevronRight.primary.getPainter(),
        contentDescription = "",
        modifier = Modifier
            .width(18.dp)
            .height(24.dp),
    )
}
