package com.ralnenix.ogkit.web.webview

import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * What every web view model needs: the [navigator] for the pages' links, the web configuration, and the
 * [downloadUrlHandler] that tells which files the pages meet are downloads.
 */
class WebViewModelDependencies(
    val navigator: Navigator,
    val webFeatureConfiguration: StateFlow<WebFeatureConfiguration>,
    val downloadUrlHandler: DownloadUrlHandler,
)
