package com.ralnenix.ogkit.ui

/** The app's navigator, as the ui module hands it out. */
interface AppNavigator

/** Where the app's deep links come from; the app navigator is one. */
interface DeeplinkSource

/** The app navigator of [UiKoinModuleContributor], bound as both [AppNavigator] and [DeeplinkSource]. */
class NavControllerAppNavigator : AppNavigator, DeeplinkSource
