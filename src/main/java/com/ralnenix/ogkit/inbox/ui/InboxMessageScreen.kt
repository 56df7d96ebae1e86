/*
 * Shows one inbox message. The route-level InboxMessageScreen gets an InboxMessageViewModel for
 * the message id and starts InboxMessageGoBackCollector with the model and the back dispatcher. It
 * then draws a top bar titled from the model and passes the model's loading state to
 * LoadingHandling. CheckoutContentInbox hands the loaded Either to LayeredErrorHandling, with the
 * model's onEither as the reload callback. On success it casts the value to InboxMessageState for
 * the second InboxMessageScreen, which lays out date, title and alert text in a scrolling column.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.inbox.ui.compose.getFormattedTimeString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import java.time.ZoneId
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The message of [argument] under a top bar with its title; the arrow goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InboxMessageScreen(argument: InboxMessageRoute) {
    val scope = LocalCatalogScope.current
    // Keying by messageId gives each message its own view model. The route goes in as a parameter
    // because the Koin definition reads its messageId and deepLink.
    val model = koinViewModel<InboxMessageViewModel>(key = argument.messageId) { parametersOf(argument) }
    // Without a back dispatcher owner this returns before drawing anything, so neither the bar nor
    // the message appears.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher ?: return
    // Keyed on the model, the collector starts once and restarts only when another model is used.
    LaunchedEffect(model) { InboxMessageGoBackCollector(model, dispatcher)() }
    Column(Modifier.fillMaxSize()) {
        scope.retrieve(
            TopAppBarSpec(
                Modifier,
                TopAppBarTitle.fromString(model.title.collectAsState().value),
                { scope.TopAppBarNavigationIcon(getString("general.back"), LocalOGAssets.current.icons.homeAsUpIndicator.getPainter()) { model._goBack.tryEmit(Unit) } },
                emptyList(),
            ),
            "inbox_message_topAppBar",
        )
        LoadingHandling(loadingState = model.message.collectAsState().value) { either ->
            CheckoutContentInbox(either, model, PaddingValues(), scope)
        }
    }
}

// Moved from checkout/web/CheckoutContentSlot.kt (merged composable bodies).
@Composable
internal fun CheckoutContentInbox(
    either: Either<*>,
    model: InboxMessageViewModel,
    paddingValues: PaddingValues,
    scope: CatalogScope,
) {
    // The same reference is kept until the model changes, so ErrorHandling sees a stable
    // dispatcher.
    val dispatch = remember(model) { model::onEither }
    scope.LayeredErrorHandling(
        either,
        dispatch,
        null,
    ) {
        // The success value must be an InboxMessageState; any other type makes this cast throw.
        InboxMessageScreen(model = model, paddingValues = paddingValues, state = it as InboxMessageState)
    }
}

/** The message's sent date, title and text. */
@Composable
internal fun InboxMessageScreen(model: InboxMessageViewModel, paddingValues: PaddingValues, state: InboxMessageState) {
    val message = state.message
    // Padding comes before verticalScroll, so the padding stays fixed and the content scrolls
    // inside it. The test tag carries the message id.
    Column(Modifier.padding(paddingValues).padding(16.dp).verticalScroll(rememberScrollState()).testTag("inbox_message_${model.messageId}")) {
        // With no sent date there is no date line. Otherwise the date goes through an Instant into
        // the device's zone, and getFormattedTimeString shows a time for today and a date before
        // that.
        message.sentDate?.let {
            Text(it.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().getFormattedTimeString(), style = LocalOGTypography.current.copy.small)
        }
        // A null title shows as empty text, so the spacing below it stays the same.
        Text(message.title.orEmpty(), Modifier.padding(top = 8.dp), style = LocalOGTypography.current.headline.medium)
        // The body is the "alert" extra. A message without it shows only date and title.
        message.extras["alert"]?.let { Text(it, Modifier.padding(top = 8.dp), style = LocalOGTypography.current.copy.medium) }
    }
}
