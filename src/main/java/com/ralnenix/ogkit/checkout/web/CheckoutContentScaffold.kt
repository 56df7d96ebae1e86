/*
 * Wraps three checkout screens in shared Compose layout: one behind loading handling, one in a
 * scrolling large-screen container, and one as a tenant selection scaffold with its own top bar.
 * Each function arranges state, insets and modifiers around a content composable. View models and
 * mutable state come from the caller and are passed through, not created here.
 */
package com.ralnenix.ogkit.checkout.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionScaffold
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.theme.getL10n

/**
 * Reading loadingState.value during composition ties recomposition to that state, so each change
 * re-runs LoadingHandling, which hands its result to CheckoutContentInbox.
 */
@Composable
internal fun CheckoutContentInboxScaffold(
    scope: CatalogScope,
    contentInsets: PaddingValues,
    loadingState: MutableState<LoadingState>,
    messageViewModel: InboxMessageViewModel,
) {
    LoadingHandling(
        loadingState = loadingState.value,
    ) { either ->
        CheckoutContentInbox(
            either,
            messageViewModel,
            contentInsets,
            scope,
        )
    }
}

@Composable
internal fun CheckoutContentMessages(
    scope: CatalogScope,
    paddingValues: PaddingValues,
    messagesViewModel: PushSettingsViewModel,
    state: MutableState<Boolean>,
) {
    // Scrolling and padding are passed as separate modifiers; consuming the same padding as insets
    // stops nested content from padding for those insets a second time.
    LargeScreenContainer(
        Modifier.verticalScroll(rememberScrollState()),
        Modifier
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues),
    ) {
        // The MutableState is handed on unchanged, so MessagesOverview and the caller read and
        // write the same Boolean.
        MessagesOverview(
            scope,
            messagesViewModel,
            state,
        )
    }
}

@Composable
internal fun CheckoutContentTenants(
    contentPadding: PaddingValues,
    spec: TenantSelectionDialogSpec,
    isDialog: Boolean,
    scope: CatalogScope,
) {
    val view = LocalView.current
    val l10n = getL10n()
    // The effect is keyed only on the view, so it runs once per host view; l10n is captured at
    // launch, and a later l10n change without a new view does not call setupView again.
    LaunchedEffect(view) {
        view.setupView(l10n)
    }
    // Consuming the status bar insets keeps the scaffold's content from padding for the status bar
    // again.
    TenantSelectionScaffold(
        spec.tenants,
        spec.onTenantSelected,
        {
            TenantSelectionTopBar(
                contentPadding,
                isDialog,
                scope,
                spec,
            )
        },
        Modifier.consumeWindowInsets(WindowInsets.statusBars),
    )
}
