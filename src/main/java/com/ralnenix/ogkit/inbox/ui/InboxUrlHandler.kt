package com.ralnenix.ogkit.inbox.ui

import android.net.Uri
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * Opens the inbox's links while the inbox is enabled: the overview URL opens the overview, a
 * message URL (app://inbox/message?id=...) the message of its id.
 */
internal class InboxUrlHandler(
    private val config: StateFlow<InboxFeatureConfig>,
    private val inboxUrls: InboxUrls,
    private val inboxNavigator: () -> InboxNavigator,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? = when {
        !config.value.isEnabled -> null
        url == inboxUrls.overviewUrl -> inboxNavigator().getOverviewNavigation(null)
        inboxUrls.isMessageUrl(url) ->
            Uri.parse(url).getQueryParameter("id")?.let { inboxNavigator().getMessageNavigation(it, referrer) }
        else -> null
    }
}
