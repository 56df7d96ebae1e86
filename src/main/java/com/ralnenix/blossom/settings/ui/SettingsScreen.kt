/*
 * Renders the settings screen from the view model's state flow. While loading it draws nothing. On
 * success it may show the push-permission prompt, shows any snackbar message, and lays out a list
 * of header and entry nodes. Taps on entries go back to the view model through onNodeClick, so a
 * switch on screen only mirrors the state and is never changed here. For accessibility, each row
 * carries the toggle state, while its switch is hidden from accessibility and disabled.
 */
package com.ralnenix.blossom.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.account
import com.ralnenix.blossom.ui.components.listitem.SectionHeader
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.push.ui.AskForPushSystemPermission
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsScreen() {
    val catalogScope = LocalCatalogScope.current
    val viewModel: SettingsViewModel = koinViewModel()
    val snackbarHostState = remember { SnackbarHostState() }
    val uiState by viewModel.state.collectAsState()
    // Rebinding the delegated value to a local lets it be smart-cast to Success inside the branch;
    // collectAsState recomposes this function on every new state the view model emits.
    when (val uiState = uiState) {
        is SettingsContract.State.Success -> {
            // Shown while the state requests it. The dialog's outcome goes to the view model, which
            // ends the request.
            if (uiState.requestPushPermission) {
                AskForPushSystemPermission(
                    false,
                ) { didShowSystemDialog, didOpenSystemSettings, didGrantPermission ->
                    viewModel.onEvent(
                        SettingsContract.Event.PushPermissionRequested(didShowSystemDialog, didOpenSystemSettings, didGrantPermission),
                    )
                }
            }
            // Keyed on the message, so the effect restarts only when the message changes; the same
            // text emitted twice in a row is not shown again. A new key cancels the running
            // coroutine, which also ends the snackbar currently awaiting dismissal.
            LaunchedEffect(uiState.snackbarMessage) {
                snackbarHostState.displayOnce(
                    message = uiState.snackbarMessage,
                    withDismissAction = false,
                )
            }

            // The content is an extension on CatalogScope, so it is called on the scope taken from
            // the composition local.
            catalogScope.SettingsScreenContent(
                snackbarHostState = snackbarHostState,
                successState = uiState,
                onNodeClick = viewModel::onNodeClick,
            )
        }

        is SettingsContract.State.Loading -> Unit
    }
}

@Suppress("LongMethod")
@Composable
private fun CatalogScope.SettingsScreenContent(
    snackbarHostState: SnackbarHostState,
    successState: SettingsContract.State.Success,
    onNodeClick: (Node) -> Unit,
) {
    // Read once so the same text serves both the app bar title and the list's content description.
    val titleString = l10n.account.settings.title

    val modifier = Modifier.fillMaxSize()
    OGKitScaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                modifier = Modifier,
                title = TopAppBarTitle.Text(titleString),
                navigationIcon = null,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) { _ ->
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = titleString
                        // Headers and entries are both counted as rows, so 2 headers and 5 entries
                        // report rowCount 7 in a single column.
                        collectionInfo = CollectionInfo(rowCount = successState.nodes.size, columnCount = 1)
                    },
        ) {
            // No key is passed, so item identity follows list position; the index is unused.
            itemsIndexed(successState.nodes) { _, node ->
                when (node) {
                    is Node.Header ->
                        SectionHeader(
                            text = node.label.resolve(),
                        )

                    is Node.Entry ->
                        Entry(
                            headline = node.label.resolve(),
                            description = node.summary.resolve(),
                            onClick = { onNodeClick(node) },
                            isChecked = node.nodeSwitchState?.isChecked,
                        )
                }
            }
        }
    }
}

/**
 * Draws one clickable settings row with a headline and a description. When isChecked is null, the
 * row has no switch and no toggleable semantics. Otherwise a switch shows the given value, and the
 * row itself exposes that value as its toggle state. Every click, whether on the row or via the
 * switch callback, calls the same onClick.
 */
@Composable
private fun Entry(
    headline: String,
    description: String,
    onClick: () -> Unit,
    isChecked: Boolean?,
) {
    Row(
        modifier =
            Modifier
                .keyboardFocusBorderInner()
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(16.dp)
                .semantics {
                    // Only switch rows get a toggleable state, so plain rows are not announced as
                    // toggles. The state sits on the row because the switch below is hidden from
                    // accessibility.
                    if (isChecked != null) {
                        toggleableState = ToggleableState(isChecked)
                    }
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all width left after the switch, so long text wraps
        // instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = headline,
                style = Theme.typography.title.s,
                color = Theme.colors.foreground.text20,
            )

            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = description,
                style = Theme.typography.description.size1,
                color = Theme.colors.foreground.text20,
            )
        }

        if (isChecked != null) {
            // With enabled set to false the switch does not toggle on its own, so its position
            // comes only from isChecked as supplied by the state.
            Switch(
                modifier = Modifier.padding(start = 16.dp).keyboardFocusBorder().semantics { hideFromAccessibility() },
                checked = isChecked,
                onCheckedChange = { onClick() },
                enabled = false,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = Theme.colors.background.background0,
                        checkedTrackColor = Theme.colors.accent.success,
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = Theme.colors.background.background40,
                        uncheckedTrackColor = Theme.colors.background.background20,
                        uncheckedBorderColor = Theme.colors.background.background20,
                    ),
            )
        }
    }
}

/** Shows [message] in the snackbar, if there is one. */
private suspend fun SnackbarHostState.displayOnce(message: String?, withDismissAction: Boolean) {
    // A null message shows nothing. Otherwise the call suspends until the snackbar is dismissed or
    // times out, or until the calling effect is cancelled.
    if (message != null) showSnackbar(message, withDismissAction = withDismissAction)
}
