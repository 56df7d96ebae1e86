package com.ralnenix.blossom.ui.appbar

import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction

/** The app bar's wishlist heart, filled while [isWishlisted]; [contentDescription] says what a tap does. */
@Composable
fun createWishlistAppBarAction(
    isWishlisted: Boolean,
    contentDescription: LabelSource,
    onClick: () -> Unit,
): AppBarAction = AppBarAction(
    icon = if (isWishlisted) Theme.assets.__24x24.wishlistFilled else Theme.assets.__24x24.wishlist,
    contentDescription = contentDescription,
    badgeText = null,
    testTag = null,
    action = onClick,
)

/** The app bar's share action, described by [contentDescription]. */
@Composable
fun createSharingAppBarAction(
    l10n: OGL10n,
    contentDescription: LabelSource,
    onClick: () -> Unit,
): AppBarAction = AppBarAction(
    icon = Theme.assets.__24x24.share.primary,
    contentDescription = contentDescription,
    badgeText = null,
    testTag = null,
    action = onClick,
)
