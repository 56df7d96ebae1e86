package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.inbox.data.Message
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** One message of the overview, at [index] of the list; [onClick] opens it. */
data class InboxMessageOverviewSpec(val message: Message, val index: Int, val onClick: () -> Unit) : ComposableSpec

/** The illustration of an inbox info screen of [type]. */
data class InboxInfoIllustrationSpec(val type: InboxInfoIllustrationType) : ComposableSpec

/** A button of an info screen: its [text], and what a tap does. */
data class ButtonData(val text: String, val onClick: () -> Unit)

/**
 * A full-screen notice of the inbox (no messages, an error): its illustration of [type], a
 * [headline], a [text], an optional [button] and a [legalHint] below, inside [contentInsets].
 */
data class InboxInfoScreenSpec(
    val type: InboxInfoIllustrationType,
    val headline: String,
    val text: String,
    val button: ButtonData? = null,
    val legalHint: @Composable ColumnScope.() -> Unit = `ComposableSingletons$InboxInfoScreenKt`.`lambda$340499530`,
    val contentInsets: PaddingValues = PaddingValues(),
) : ComposableSpec

/** The catalog's default drawing of an overview message. */
internal val messagesOverviewContent: @Composable com.ralnenix.ogkit.ui.catalog.CatalogScope.(InboxMessageOverviewSpec) -> Unit = MessagesOverviewLambda

/** The catalog's default drawing of an info screen. */
internal val inboxInfoScreenContent: @Composable com.ralnenix.ogkit.ui.catalog.CatalogScope.(InboxInfoScreenSpec) -> Unit = InboxInfoScreenLambda
