/*
 * Builds the Jetpack navigation targets for the inbox's message and overview screens. Each target
 * pairs a URL with the serializable route that the destination decodes.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator

internal class InboxNavigatorImpl(
    override val navigator: Navigator,
    private val inboxUrls: InboxUrls,
): InboxNavigator(navigator) {

    /**
     * The deep link is carried only in the route, not in the URL.
     */
    override fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation =
        Navigation.JetpackNavigation(
            "app://inbox/message?id=$messageId",
            route = InboxMessageRoute(messageId, deepLink),
        )

    override fun getOverviewNavigation(overviewId: String?): Navigation.JetpackNavigation =
        Navigation.JetpackNavigation(
            inboxUrls.overviewUrl,
            route = InboxOverviewRoute(overviewId),
        )

}
