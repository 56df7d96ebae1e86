/*
 * Shows the inbox's message overview. InboxOverviewScreen gets an InboxOverviewViewModel keyed by
 * the route's overviewId and presses back whenever the model's goBack emits. InboxContent collects
 * the model's state, sends the back arrow to the Exit intent and sends message clicks to
 * onMessageClick. MessagesScreen draws the top bar and then, through LoadingHandling, one of three
 * things: a loading state while state is Loading, the empty-inbox info screen when there are no
 * messages, or a lazy list with each message drawn through the catalog.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.inbox.data.Message
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import org.koin.compose.viewmodel.koinViewModel

/** The message overview of [argument]: the inbox's messages under a top bar whose arrow goes back. */
@Composable
internal fun InboxOverviewScreen(argument: InboxOverviewRoute) {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<InboxOverviewViewModel>(key = argument.overviewId)
    // The dispatcher may be null. The goBack collection still runs, but each emission then does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LaunchedEffect(viewModel) { viewModel.goBack.collect { dispatcher?.onBackPressed() } }
    scope.InboxContent(viewModel, PaddingValues())
}

@Composable
fun CatalogScope.InboxContent(viewModel: InboxOverviewViewModel, innerPadding: PaddingValues) {
    MessagesScreen(
        state = viewModel.state.collectAsState().value,
        onGoBackClick = remember(viewModel) { { viewModel.sendIntent(InboxOverviewContract.Intent.Exit) } },
        onMessageClick = remember(viewModel) { viewModel::onMessageClick },
        paddingValues = innerPadding,
    )
}

/**
 * The overview's top bar and its messages, each drawn by the catalog's [InboxMessageOverviewSpec];
 * without messages the catalog's [InboxInfoScreenSpec] of an empty inbox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogScope.MessagesScreen(
    state: InboxOverviewContract.State,
    onGoBackClick: () -> Unit,
    onMessageClick: (Message) -> Unit,
    paddingValues: PaddingValues,
) {
    val title = getString("inbox.overview.title")
    Column(Modifier.padding(paddingValues).fillMaxSize()) {
        retrieve(
            TopAppBarSpec(
                Modifier,
                TopAppBarTitle.fromString(title),
                { TopAppBarNavigationIcon(getString("general.back"), LocalOGAssets.current.icons.homeAsUpIndicator.getPainter(), onGoBackClick) },
                emptyList(),
            ),
            "inbox_topAppBar",
        )
        // Any state other than Messages, which is Loading, gives null here.
        val messages = (state as? InboxOverviewContract.State.Messages)?.messages
        // A list, even an empty one, is wrapped as a successful load, so the content lambda runs
        // and decides between the empty screen and the list.
        LoadingHandling(if (messages == null) LoadingState.Loading else LoadingState.Loaded(com.ralnenix.ogkit.base.resilience.Either.Success(messages))) {
            // Inside the content the list is non-null, because null maps to Loading above. An
            // empty list shows the info screen with the EMPTY illustration.
            if (messages.isNullOrEmpty()) {
                retrieve(InboxInfoScreenSpec(InboxInfoIllustrationType.EMPTY, getString("inbox.overview.empty.headline"), getString("inbox.overview.empty.text")))
            } else {
                LazyColumn(
                    Modifier.fillMaxSize().semantics {
                        paneTitle = title
                        collectionInfo = CollectionInfo(messages.size, 1)
                    },
                ) {
                    // Each item's spec gets its index and a click lambda that captures that item's
                    // message.
                    itemsIndexed(messages) { index, message ->
                        retrieve(InboxMessageOverviewSpec(message, index) { onMessageClick(message) })
                    }
                }
            }
        }
    }
}
