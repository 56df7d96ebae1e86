package com.ralnenix.ogkit.web.webview

import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/** What every web view model needs: the [navigator] for the pages' links, and the web configuration. */
class WebViewModelDependencies(
    val navigator: Navigator,
    val webFeatureConfiguration: StateFlow<WebFeatureConfiguration>,
)
