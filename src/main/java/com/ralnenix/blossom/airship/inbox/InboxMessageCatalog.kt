package com.ralnenix.blossom.airship.inbox

import com.ralnenix.blossom.airship.inbox.components.InboxInfoScreenComposable
import com.ralnenix.blossom.airship.inbox.components.MessageOverviewComposable
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/**
 * The app's look of the inbox (ModuleKtLambda0 case 11): its overview message and info screen go
 * before the ogkit ones.
 */
val inboxMessageCatalog: (MutableElementCatalog) -> Unit = { catalog ->
    catalog.register<InboxMessageOverviewSpec> { MessageOverviewComposable(it) }
    catalog.register<InboxInfoScreenSpec> { InboxInfoScreenComposable(it) }
}
