package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag

import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * An icon action of the top app bar. [contentDescription] is what accessibility services announce,
 * [badgeText] (for example an unread count) is shown on the icon when not null.
 */
public data class AppBarAction(
    val icon: AssetDefinition,
    val contentDescription: LabelSource,
    val badgeText: String?,
    val testTag: String?,
    val action: () -> Unit,
)

/** The action as content of the top app bar's actions slot. */
public fun AppBarAction.toComposableAction(): @Composable () -> Unit = {
    OGKitAppBarAction(icon.getPainter(), contentDescription.resolve(), action, badgeText, testTag)
}

public fun List<AppBarAction>.toComposableActions(): List<@Composable () -> Unit> = map { it.toComposableAction() }

/** An icon button calling [onClick]; without a [testTag] it is tagged "app_bar_action". */
@Composable
public fun OGKitAppBarAction(
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    badgeText: String?,
    testTag: String?,
) {
    IconButton(onClick = onClick, modifier = Modifier.testTag(testTag ?: "app_bar_action")) {
        if (badgeText != null) {
            BadgedBox(badge = { Badge { Text(badgeText) } }) {
                Icon(icon, contentDescription)
            }
        } else {
            Icon(icon, contentDescription)
        }
    }
}
