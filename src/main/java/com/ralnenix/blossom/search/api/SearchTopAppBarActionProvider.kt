/*
 * Turns the search configuration into the app bar's search action. Each configuration value
 * becomes either a ready action or null, and the result is held as a StateFlow that app bars can
 * read synchronously. Clicking the action navigates through the SearchNavigator first and then
 * reports the interaction to tracking, if tracking is present.
 */
package com.ralnenix.blossom.search.api

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.blossom.ui.appbar.AppBarActionType
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The search icon of the top app bars: it opens the search screen; none while the search is disabled. */
class SearchTopAppBarActionProvider(
    private val searchNavigator: SearchNavigator,
    configFlow: Flow<SearchFeatureConfig>,
    coroutineScope: CoroutineScope,
    private val ogTracking: OGTrackingDealer?,
    private val l10n: OGL10n,
) : AppBarActionProvider {

    /**
     * Eagerly shared from construction, so the value is null until the configuration's first
     * emission and becomes null again whenever isEnabled turns false.
     */
    override val action: StateFlow<AppBarAction?> = configFlow
        .map { config -> if (config.isEnabled) searchAction() else null }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override val type = AppBarActionType.SEARCH

    /**
     * A new action is built for every enabled configuration value; the painter is resolved lazily,
     * but the label text is looked up here.
     */
    private fun searchAction(): AppBarAction = AppBarAction(
        icon = AssetDefinition.Painter { Theme.assets.__24x24.search.onLight.getPainter() },
        contentDescription = LabelSource.String(getString("search.input.hint")),
        badgeText = null,
        testTag = "openSearch",
        action = {
            searchNavigator.openSearch()
            ogTracking?.trackEvent(Interaction.OpenSearchIcon)
        },
    )
}
