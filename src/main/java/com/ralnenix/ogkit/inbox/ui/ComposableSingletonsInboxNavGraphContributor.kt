package com.ralnenix.ogkit.inbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType.EMPTY
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType.ERROR
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType.PUSH
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

@Composable
internal fun AnimatedContentScope.InboxOverviewNavComposable(
    backStackEntry: NavBackStackEntry,
) {
    // Decodes the route from the entry's arguments, falling back to an empty bundle
    val route: InboxOverviewRoute = backStackEntry.toRoute()
    // The route object is passed straight through, so any field added to InboxOverviewRoute
    // reaches the screen without extra wiring.
    InboxOverviewScreen(argument = route)
}

/**
 * Illustrations from [OGTheme.assets].illustrations.inbox
 */
@Composable
internal fun CatalogScope.InboxInfoIllustrationComposable(spec: InboxInfoIllustrationSpec) {
    val assets = LocalOGAssets.current
    // PUSH shows the same illustration as EMPTY, so changing the empty-inbox asset changes both.
    val assetReference = when(spec.type) {
        ERROR ->
            assets.illustrations.inbox.messageError
        EMPTY ->
            assets.illustrations.inbox.empty
        PUSH ->
            assets.illustrations.inbox.empty
    }
    // A null content description marks the image as decorative, so accessibility services skip it.
    Image(painter = assetReference.getPainter(), contentDescription = null)
}

@Composable
internal fun AnimatedContentScope.InboxMessageNavComposable(
    backStackEntry: NavBackStackEntry,
) {
    // Decodes the route from the entry's arguments, falling back to an empty bundle
    val route: InboxMessageRoute = backStackEntry.toRoute()
    InboxMessageScreen(argument = route)
}

/** The theme's illustration of an inbox info screen, as the catalog's [InboxInfoIllustrationSpec]. */
internal val inboxInfoIllustrationContent: @Composable CatalogScope.(InboxInfoIllustrationSpec) -> Unit = { InboxInfoIllustrationComposable(it) }
