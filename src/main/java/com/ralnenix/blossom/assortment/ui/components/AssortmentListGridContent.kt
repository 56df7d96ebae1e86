/*
 * Fills a lazy grid by handing every entry to renderUIEntry, together with the current tab, click
 * handlers, the screen-width flag and localisation helpers.
 */
package com.ralnenix.blossom.assortment.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import ua.hospes.lazygrid.LazyGridScope

class AssortmentListGridContent(
    private var entries: List<UIAssortmentEntry>,
    private var onEntryClick: (UIAssortmentEntry) -> Unit,
    private var enabled: Boolean,
    private var limit: Int,
    private var header: String,
    private var context: Context,
    private var l10n: OGL10n,
    private var selectedTab: MutableState<Tab?>,
    private var onTabSelected: (Tab) -> Unit,
) : (LazyGridScope) -> Unit {

    override operator fun invoke(content: LazyGridScope) {
        // The tab callback informs onTabSelected first and then stores the tab in selectedTab, so
        // the next pass reads the new tab.
        entries.forEachIndexed { index, entry ->
            renderUIEntry(
                content = content, entry = entry, tab = selectedTab.value,
                onClick = onEntryClick,
                onTabClick = { tab: Tab ->
                    onTabSelected(tab)
                    selectedTab.value = tab
                }, isFirst = index == 0,
                isWideScreen = enabled, index = if (entries.size > limit) index - (entries.size - limit) else index,
                itemCount = limit, assortmentCategoriesContentDescription = header,
                context = context, ogl10n = l10n,
            )
        }
    }
}
