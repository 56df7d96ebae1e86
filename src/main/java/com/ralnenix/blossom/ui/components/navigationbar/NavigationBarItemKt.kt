/*
 * Renders one bottom-navigation tab as a Material 3 item with a badge and a single combined
 * accessibility description. The catalog entry NavigationBarItem only packs its arguments into a
 * NavigationBarItemSpec for retrieve, while SunshineNavigationBarItem builds the visible item from
 * a BottomNavigationViewEntry. The badge count drives both the badge text and the spoken label,
 * with two special cases: counts above MAX_BADGE_COUNT and the BADGE_USER_LOGGED_IN sentinel.
 * decreasePadding lets the tab title use more horizontal room than the slot the item offers.
 */
package com.ralnenix.blossom.ui.components.navigationbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner

@Composable
fun CatalogScope.NavigationBarItem(
    modifier: Modifier = Modifier,
    rowScope: RowScope,
    item: BottomNavigationViewEntry,
    onItemSelected: (BottomNavigationViewEntry) -> Unit,
) {
    // Builds no UI itself; the spec carries the modifier, row scope, entry and callback to
    // retrieve.
    retrieve(NavigationBarItemSpec(modifier, rowScope, item, onItemSelected))
}

@Composable
internal fun RowScope.SunshineNavigationBarItem(
    viewEntry: BottomNavigationViewEntry,
    onItemSelected: (BottomNavigationViewEntry) -> Unit,
) {
    val contentDescription = viewEntry.contentDescription
    val defaultAccessibilityDescription = contentDescription?.resolve().orEmpty()
    val count = viewEntry.badgeCount
    // Example: description "Home" and count 5 give "Home\n5" here, then the localized plural
    // phrase is appended below; a null count leaves just "Home\n".
    var badgeLabel = "$defaultAccessibilityDescription\n" + when {
        count == null -> ""
        // Counts of 100 or more are replaced by a fixed symbol rather than a number; the visible
        // badge text repeats this rule.
        count > MAX_BADGE_COUNT -> "\u221e"
        count == BADGE_USER_LOGGED_IN -> "\u2713"
        else -> count.toString()
    }

    (viewEntry.badgeCount ?: 0).let { badgeCount ->
        val badgeAccessibilityDescription = when {
            // Null counts were mapped to 0 above, so they fall to the empty case; counts over the
            // cap still get the plural phrase.
            badgeCount > 0 -> {
                if (badgeCount == 1) {
                    l10n.resolve("tabBar.tabItem.accessibility.singular")
                } else {
                    l10n.resolve("tabBar.tabItem.accessibility.plural")
                }
            }

            // The logged-in sentinel is -1, so it never matches the positive branch and gets its
            // own phrase here.
            badgeCount == BADGE_USER_LOGGED_IN -> {
                l10n.resolve("tabBar.loggedIn.accessibility")
            }

            else -> ""
        }
        badgeLabel = "$badgeLabel$badgeAccessibilityDescription"
    }

    NavigationBarItem(
        modifier = Modifier
            .keyboardFocusBorderInner()
            .semantics {
                // The whole item is announced through this combined string; the title Text clears
                // its own semantics, so it is not read a second time.
                this.contentDescription = badgeLabel
                selected = viewEntry.selected
            },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = Theme.colors.navigationBarElement.active,
            selectedTextColor = Theme.colors.navigationBarElement.active,
            indicatorColor = Theme.colors.navigationBarElement.activeIndicator,
            unselectedIconColor = Theme.colors.navigationBarElement.inactive,
            unselectedTextColor = Theme.colors.navigationBarElement.inactive,
            disabledIconColor = Color.Unspecified,
            disabledTextColor = Color.Unspecified,
        ),
        selected = viewEntry.selected,
        onClick = remember(onItemSelected, viewEntry) { { onItemSelected(viewEntry) } },
        icon = {
            BadgedBox(
                badge = {
                    viewEntry.badgeCount?.let { badgeCount ->
                        Badge {
                            // The badge appears whenever badgeCount is non-null, so a count of 0
                            // is drawn as "0" even though the spoken label adds no phrase for it.
                            Text(
                                text = when {
                                    badgeCount > MAX_BADGE_COUNT -> "\u221e"
                                    badgeCount == BADGE_USER_LOGGED_IN -> "\u2713"
                                    else -> badgeCount.toString()
                                },
                            )
                        }
                    }
                },
                content = { Icon(painter = viewEntry.icon.getPainter(), contentDescription = null) },
            )
        },
        label = {
            val title = viewEntry.title.resolve()
            Text(
                modifier = Modifier
                    .decreasePadding(4.dp)
                    .fillMaxWidth(1f)
                    .clearAndSetSemantics {
                    },
                text = title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = Theme.typography.tabnavigation,
            )
        },
    )
}

// Measures the content [horizontal] wider on each side and shrinks the layout by the same amount.
private fun Modifier.decreasePadding(horizontal: Dp): Modifier = this.then(
    object : LayoutModifier {
        // Example: 4.dp at density 2 gives 8 px, so the child may take 16 px more than the offered
        // width and is placed 8 px to the left.
        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
            val horizontalPx = horizontal.roundToPx()
            val padding = horizontalPx * 2
            // offset adds the padding to both the minimum and maximum width, so the child may grow
            // wider than the slot.
            val placeable = measurable.measure(constraints.offset(horizontal = padding))
            val width = constraints.constrainWidth(placeable.width - padding)
            val height = constraints.constrainHeight(placeable.height)
            return layout(width, height) {
                // Shifting left by one side's padding leaves equal overflow on both sides, keeping
                // the child centered over the slot.
                placeable.place(-horizontalPx, 0)
            }
        }
    },
)

/**
 * Public sentinel for badgeCount that shows a fixed mark and the logged-in accessibility phrase
 * instead of a number.
 */
const val BADGE_USER_LOGGED_IN = -1
private const val MAX_BADGE_COUNT = 99
