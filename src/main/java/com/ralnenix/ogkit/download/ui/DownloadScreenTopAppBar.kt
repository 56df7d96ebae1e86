/*
 * Builds top app bars inside a stored CatalogScope, because the bar composables are reached
 * through that scope. The download bar has an empty title, the push settings bar looks up its
 * title by localisation key, and the navigation icon is drawn with web history marked as present.
 */
package com.ralnenix.ogkit.download.ui

import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.pushNotifications
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.theme.l10n

class DownloadScreenTopAppBar {

    val scope: CatalogScope

    constructor(scope: CatalogScope) {
      this.scope = scope
   }

    @Composable
    fun DownloadTopAppBar() {
        with(scope) {
            TopAppBar(Modifier, TopAppBarTitle.fromString(""), null)
        }
    }

    @Composable
    fun PushNotificationsSettingsTopAppBar() {
        with(scope) {
            l10n.pushNotifications
            val title = getString("pushNotifications.settings.title")
            TopAppBar(Modifier, TopAppBarTitle.fromString(title), null)
        }
    }

    @Composable
    fun NavigationIcon() {
        with(scope) {
            // hasWebHistory is fixed to true whatever the actual history is.
            TopAppBarNavigationIcon(hasWebHistory = true)
        }
    }
}
