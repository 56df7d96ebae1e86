package com.ralnenix.blossom.airship.inbox

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.blossom.ui.appbar.AppBarActionType
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class InboxTopAppBarActionProvider(
    private val inboxNavigator: InboxNavigator,
    inboxRepository: InboxRepository,
    coroutineScope: CoroutineScope,
    configFlow: Flow<InboxFeatureConfig>,
    private val ogTracking: OGTracking,
    private val l10n: OGL10n,
) : AppBarActionProvider {

    /**
     * Null means the inbox is disabled. Otherwise every config or unread-count change rebuilds the
     * action so its badge stays current.
     */
    override val action: StateFlow<AppBarAction?> = combine(configFlow, inboxRepository.unreadMessages) { config, count ->
        if (config.isEnabled) {
            inboxAction(count)
        } else {
            null
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, inboxAction(0))

    override val type = AppBarActionType.INBOX

    /**
     * The badge is omitted for counts of zero or below. For example, 3 unread gives "3".
     */
    fun inboxAction(count: Int): AppBarAction = AppBarAction(
        icon = AssetDefinition.Painter { rememberVectorPainter(Icons.Outlined.Email) },
        contentDescription = LabelSource.String(l10n.resolve("toolbar.inbox")),
        badgeText = if (count > 0) count.toString() else null,
        testTag = "openInbox",
        action = {
            val overviewNavigation = inboxNavigator.getOverviewNavigation(null)
            inboxNavigator.navigator.navigate(overviewNavigation)

            ogTracking.track(Interaction.OpenInboxHome)
        },
    )
}
