/*
 * Shows a tab container entry in a lazy grid item by passing its tabs, the selected tab and a
 * teaser image to TabContainerEntry. Tab changes go straight to onTabSelected. A click always
 * reports the stored teaser, whatever was tapped inside the container.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.runtime.Composable
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import ua.hospes.lazygrid.LazyGridItemScope

class TabContainerItemContent(
    private val teaser: UIAssortmentEntry.Image,
    private val uiAssortmentEntry: UIAssortmentEntry.TabContainer,
    private val selectedTab: Tab?,
    private val onTabSelected: (Tab?) -> Unit,
    private val onClick: (UIAssortmentEntry.Image) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content() {
        TabContainerEntry(
            teaser = teaser,
            tabs = uiAssortmentEntry.tabs,
            selectedTab = selectedTab,
            onTabSelected = {
                onTabSelected(it)
            },
            onClick = {
                onClick(teaser)
            }
        )
    }
}
