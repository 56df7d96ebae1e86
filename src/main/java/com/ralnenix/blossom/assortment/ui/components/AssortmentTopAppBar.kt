/*
 * Builds the assortment screen's top bar from the UI catalog, optionally with a search field as a
 * second line. AssortmentTopAppBar hands the title, back arrow and optional action to the
 * catalog's TopAppBarSpec, then draws the search bar beneath it when showSearch is set.
 * AssortmentSearchBar reads the scroll behaviour's collapsed fraction on each recomposition to
 * decide whether SearchField shows. A tap on the field records the search-bar interaction, then
 * asks the navigator to open search.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.search
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.navigation.SafeLocalNavController
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableAction

/**
 * The assortment's top bar: [title], the back arrow on nested screens, [action] at the end and,
 * with [showSearch], the search field as its second line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssortmentTopAppBar(
    scope: CatalogScope,
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    showSearch: Boolean,
    action: AppBarAction?,
    searchNavigator: SearchNavigator,
    ogTracking: OGTracking,
) {
    // The search line is held as a lambda, so nothing of it composes when showSearch is false.
    val secondLineContent: (@Composable () -> Unit)? = if (!showSearch) {
        null
    } else {
        { AssortmentSearchBar(scrollBehavior, scope, ogTracking, searchNavigator) }
    }
    // The back arrow shows only when an entry lies beneath the current one; with no nav controller
    // in composition this is false, as on the tab's root screen.
    val hasBackStack = SafeLocalNavController.current?.previousBackStackEntry != null
    Column {
        // The catalog draws whichever top bar is registered for TopAppBarSpec under the key
        // "assortment_topAppBar"; a null action gives an empty action list.
        scope.retrieve(
            TopAppBarSpec(
                modifier,
                TopAppBarTitle.Text(title),
                { scope.TopAppBarNavigationIcon(hasBackStack) },
                listOfNotNull(action?.toComposableAction()),
                scrollBehavior,
            ),
            "assortment_topAppBar",
        )
        // Called after the bar so the search field sits below it in the Column.
        secondLineContent?.invoke()
    }
}

/** The search field of the top bar's second line; shown expanded unless the bar is fully collapsed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssortmentSearchBar(
    scrollBehavior: TopAppBarScrollBehavior,
    scope: CatalogScope,
    ogTracking: OGTracking,
    searchNavigator: SearchNavigator,
) {
    // Only a collapsed fraction of exactly 1.0 counts as collapsed.
    val notCollapsed = scrollBehavior.state.collapsedFraction != 1.0f
    // Keyed on both inputs, so a new click lambda is made only when the tracker or navigator
    // changes.
    val onClick = remember(ogTracking, searchNavigator) {
        {
            // The interaction is tracked before the search opens.
            ogTracking.track(Interaction.OpenSearchBar)
            searchNavigator.openSearch()
        }
    }
    SearchField(scope, l10n.search.hint, onClick, notCollapsed)
}

/** A field that shows [hint] and opens the search when tapped; collapsed, it takes no room. */
@Composable
fun SearchField(scope: CatalogScope, hint: String, onClick: () -> Unit, expanded: Boolean, modifier: Modifier = Modifier) {
    // When collapsed, the field is skipped rather than hidden, so it takes no height; a collapsed
    // fraction of 0.99 still counts as expanded and shows it.
    if (!expanded) return
    // Padding before the background gives the outer margin; padding after clickable puts the inner
    // 12dp inside the tinted, tappable area.
    Text(
        text = hint,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(Theme.colors.background.background10, RoundedCornerShape(Theme.dimensions.shape.small))
            .clickable(onClick = onClick)
            .padding(12.dp)
            .testTag("assortmentSearchField"),
        color = Theme.colors.topAppBarElement.search.default,
        style = Theme.typography.copy.l,
    )
}
