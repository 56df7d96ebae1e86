package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator

/** The navigations to the inbox's screens, and the [navigator] that carries them out. */
abstract class InboxNavigator(open val navigator: Navigator) {
    abstract fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation

    abstract fun getOverviewNavigation(overviewId: String?): Navigation.JetpackNavigation
}
