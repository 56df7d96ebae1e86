/*
 * Builds the assortment screen as a two-column lazy grid of banners, wide and square images, text
 * rows, section headers and a tab switcher. AssortmentList counts the rows it will announce to
 * accessibility services, then walks the entries while keeping a running row index and hands each
 * entry to renderUIEntry. renderUIEntry turns each entry into grid items, recursing into section
 * children with their own indices. Tab selections flow from TabSwitch through TabContainerEntry
 * into AssortmentList's local state, and that state feeds back into renderUIEntry to pick the
 * teaser and the label row. ImageEntry, SectionHeader and TextEntry are the leaf composables.
 */
package com.ralnenix.blossom.assortment.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.ui.ImageSource
import com.ralnenix.blossom.ui.components.controls.TabSwitch
import com.ralnenix.blossom.ui.components.elements.FirstLevelTile
import com.ralnenix.blossom.ui.components.listitem.TableCellXS
import com.ralnenix.blossom.ui.imageSource
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.util.isWideScreen
import ua.hospes.lazygrid.GridCells
import ua.hospes.lazygrid.GridItemSpan
import ua.hospes.lazygrid.LazyGridScope
import ua.hospes.lazygrid.LazyVerticalGrid
import ua.hospes.lazygrid.rememberLazyGridState

/**
 * Renders the assortment entries as a lazy grid; the selected tab of a tab container is kept as local state.
 */
@Composable
fun AssortmentList(
    assortmentList: List<UIAssortmentEntry>,
    tab: Tab?,
    onClick: (UIAssortmentEntry) -> Unit,
    onTabSelected: (Tab) -> Unit
) {
    val gridState = rememberLazyGridState()
    // The tab argument only seeds this state, because remember has no key. Later values of tab
    // don't replace it; only onTabClick below changes it.
    var selectedTab by remember { mutableStateOf(tab) }

    val isWideScreen = isWideScreen()
    val contentDescription = getString("assortment.listTitle.accessibility")
    val assortmentCategoriesContentDescription =
        getString("assortment.categories.accessibility")
    val context = LocalContext.current
    val ogl10n = l10n

    // Sections are not counted themselves, only their children; wide images without a target are skipped
    val visibleEntryCount =
        assortmentList
            .filter { entry ->
                when (entry) {
                    is UIAssortmentEntry.Section -> {
                        false
                    }

                    is UIAssortmentEntry.Image.Wide -> {
                        // Uses the same clickability test as the rowIndex step and as
                        // renderUIEntry's Wide branch, so the count and the indices agree.
                        entry.children.isNotEmpty() || entry.targetUrl.isNotBlank()
                    }

                    else -> {
                        true
                    }
                }
            }
            .size

    // Section children are added here because the filter above drops whole sections.
    val indexIncrement =
        assortmentList.filterIsInstance<UIAssortmentEntry.Section>()
            .sumOf { it.children.size }

    // For example, a Text, a Section with 3 children and a Wide image with no children and a blank
    // target give 1 + 3 = 4 rows.
    val itemCount = visibleEntryCount + indexIncrement

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize()
            .semantics {
                this.contentDescription = contentDescription
                // Reports one column even though the grid lays out two, matching
                // listItemSemantics, which always puts items in column 0.
                collectionInfo = CollectionInfo(rowCount = itemCount, columnCount = 1)
            },
        state = gridState,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Counts announced rows, not grid items. It is separate from index, which only decides
        // isFirst.
        var rowIndex = 0
        assortmentList.forEachIndexed { index, entry ->
            renderUIEntry(
                content = this,
                entry = entry,
                tab = selectedTab,
                onClick = onClick,
                onTabClick = { newTab ->
                    selectedTab = newTab
                    onTabSelected(newTab)
                },
                isFirst = index == 0,
                isWideScreen = isWideScreen,
                index = rowIndex,
                itemCount = itemCount,
                assortmentCategoriesContentDescription = assortmentCategoriesContentDescription,
                context = context,
                ogl10n = ogl10n
            )
            // Advances by the same rules as itemCount. In the example above, Text gets row 0, the
            // section children get 1 to 3, and the next entry gets 4. A section header takes no
            // row.
            rowIndex += when (entry) {
                is UIAssortmentEntry.Section -> entry.children.size
                is UIAssortmentEntry.Image.Wide ->
                    if (entry.children.isNotEmpty() || entry.targetUrl.isNotBlank()) 1 else 0
                else -> 1
            }
        }
    }
}

/**
 * Shows an image tile, resolving the optional labels first. A null onClick is passed straight
 * through to FirstLevelTile.
 */
@Composable
fun ImageEntry(
    title: LabelSource?,
    modifier: Modifier,
    subtitle: LabelSource? = null,
    imageUrl: ImageSource,
    isSelected: Boolean,
    onClick: (() -> Unit)? = null,
) {
    val titleText = title?.resolve()
    val subtitleText = subtitle?.resolve()
    // Both Boolean arguments are true only when the resolved title is non-blank, so a null or
    // blank title turns both off.
    FirstLevelTile(
        modifier,
        imageSource(imageUrl),
        titleText,
        subtitleText,
        !titleText.isNullOrBlank(),
        !titleText.isNullOrBlank(),
        null,
        onClick,
        isSelected,
    )
}

@Composable
fun SectionHeader(
    title: LabelSource,
    modifier: Modifier,
) {
    val text = title.resolve()
    // A title that resolves to blank emits nothing, so no empty heading is announced.
    if (text.isNotBlank()) {
        Text(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp)
                .semantics { heading() },
            color = Theme.colors.text.black,
            maxLines = 1,
            style = Theme.typography.subtitle,
        )
    }
}

/**
 * Draws an optional teaser image above a TabSwitch. Selection is kept as a local index, and each
 * change is reported through onTabSelected.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabContainerEntry(
    teaser: UIAssortmentEntry.Image?,
    tabs: List<Tab>,
    selectedTab: Tab?,
    onTabSelected: (Tab) -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.background(Theme.colors.background.primary, RectangleShape)
    ) {
        if (teaser != null) {
            // Only a Banner teaser carries a title and subtitle; any other image kind renders
            // without text.
            val banner = teaser as? UIAssortmentEntry.Image.Banner
            // The teaser is hidden from accessibility and cannot take focus, so assistive
            // navigation moves straight to the tabs.
            ImageEntry(
                title = banner?.title,
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .focusProperties { canFocus = false },
                subtitle = banner?.subtitle,
                imageUrl = teaser.imageUrl,
                isSelected = false,
                onClick = onClick,
            )
        }
        // Computed once per composition slot, so a later selectedTab argument doesn't move it. A
        // selected tab that is missing or null gives indexOfFirst -1, which is raised to 0.
        val initialIndex = remember {
            tabs.indexOfFirst { it == selectedTab }.coerceAtLeast(0)
        }
        var selectedIndex by remember { mutableIntStateOf(initialIndex) }
        // Tabs whose label resolves to null are dropped. Because the chosen index is used directly
        // on tabs, labels line up with tabs only while every tab has a label.
        val labels = tabs.mapNotNull { it.labelSource?.resolve() }
        TabSwitch(
            selectedIndex,
            labels,
            { index ->
                selectedIndex = index
                // The local index is set before the callback, so the switch shows the new tab even
                // if the parent ignores the event.
                onTabSelected(tabs[index])
            },
        )
    }
}

@Composable
fun TextEntry(
    title: LabelSource,
    isSale: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    iconUrl: ImageSource? = null,
) {
    // The icon painter is created only for a non-empty source, so TableCellXS receives null and
    // shows no icon otherwise.
    val iconSource = imageSource(iconUrl)
    val painter: AsyncImagePainter? =
        if (!iconSource.isNullOrEmpty()) rememberAsyncImagePainter(iconSource) else null
    val text = title.resolve()
    // Sale entries use the sale accent color; all others use the standard black text color.
    val textColor = if (isSale) {
        Theme.colors.accent.sale
    } else {
        Theme.colors.text.black
    }
    TableCellXS(
        text = text,
        modifier = modifier,
        icon = painter,
        textColor = textColor,
        onClick = onClick,
        testTag = "assortmentEntry",
    )
}

/**
 * Declared on Modifier.Companion so callers can start a chain with Modifier.listItemPadding. The
 * first list item gets no top gap, the others 4dp.
 */
internal fun Modifier.Companion.listItemPadding(isFirst: Boolean): Modifier =
    padding(top = if (isFirst) 0.dp else 4.dp)

/**
 * Marks the item as a single one-row cell at the given row in column 0, matching the
 * CollectionInfo set on the grid.
 */
private fun Modifier.listItemSemantics(index: Int, description: String): Modifier =
    semantics {
        collectionItemInfo = CollectionItemInfo(rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
        contentDescription = description
    }

/**
 * Adds a full-width text row that carries its row index and description for accessibility
 * services.
 */
private fun createTextItem(
    content: LazyGridScope,
    text: UIAssortmentEntry.Text,
    index: Int,
    description: String,
    onItemClick: () -> Unit,
) {
    content.item(
        span = { GridItemSpan(maxLineSpan) },
        contentType = "text",
    ) {
        TextEntry(
            title = text.labelSource,
            isSale = text.isSale,
            onClick = onItemClick,
            modifier = Modifier.fillMaxSize().listItemSemantics(index, description),
            iconUrl = text.iconUrl,
        )
    }
}

/**
 * Emits the grid items for one entry. Images depend on screen width, sections recurse into their
 * children, and a tab container adds a sticky switcher plus a label row.
 */
fun renderUIEntry(
    content: LazyGridScope,
    entry: UIAssortmentEntry,
    tab: Tab?,
    onClick: (UIAssortmentEntry) -> Unit,
    onTabClick: (Tab) -> Unit,
    isFirst: Boolean,
    isWideScreen: Boolean,
    index: Int,
    itemCount: Int,
    assortmentCategoriesContentDescription: String,
    context: Context,
    ogl10n: OGL10n
) {
    when (entry) {
        is UIAssortmentEntry.Image -> {
            if (isWideScreen) {
                // On wide screens images are shown as plain text entries
                entry.asTextEntry()?.let {
                    // When asTextEntry returns null, no item is added, though the caller still
                    // advances its row index for this entry.
                    createTextItem(content, it, index, assortmentCategoriesContentDescription) { onClick(entry) }
                }
            } else {
                when (entry) {
                    is UIAssortmentEntry.Image.Banner -> {
                        val onItemClick = { onClick(entry) }
                        content.item(
                            span = { GridItemSpan(maxLineSpan) },
                            contentType = "banner",
                        ) {
                            ImageEntry(
                                title = entry.title,
                                modifier = Modifier.listItemPadding(isFirst)
                                    .listItemSemantics(index, assortmentCategoriesContentDescription),
                                subtitle = entry.subtitle,
                                imageUrl = entry.imageUrl,
                                isSelected = false,
                                onClick = onItemClick,
                            )
                        }
                    }

                    is UIAssortmentEntry.Image.Wide -> {
                        val onItemClick = { onClick(entry) }
                        // A wide image with no children and a blank target gets no click handler;
                        // AssortmentList also gives it no row of its own.
                        val isClickable = entry.children.isNotEmpty() || entry.targetUrl.isNotBlank()
                        content.item(
                            span = { GridItemSpan(maxLineSpan) },
                            contentType = "wide",
                        ) {
                            ImageEntry(
                                title = null,
                                modifier = Modifier.listItemPadding(isFirst)
                                    .listItemSemantics(index, assortmentCategoriesContentDescription),
                                imageUrl = entry.imageUrl,
                                isSelected = false,
                                onClick = if (isClickable) onItemClick else null,
                            )
                        }
                    }

                    is UIAssortmentEntry.Image.Square -> {
                        val onItemClick = { onClick(entry) }
                        // A span of 1 takes half of the two fixed columns, so two consecutive
                        // squares share a grid line.
                        val span = mutableIntStateOf(1)
                        content.item(
                            span = { GridItemSpan(span.intValue) },
                            contentType = "square",
                        ) {
                            // Squares get no listItemPadding, so they keep no top gap even when
                            // first.
                            ImageEntry(
                                title = null,
                                modifier = Modifier.listItemSemantics(index, assortmentCategoriesContentDescription),
                                imageUrl = entry.imageUrl,
                                isSelected = false,
                                onClick = onItemClick,
                            )
                        }
                    }
                }
            }
        }

        is UIAssortmentEntry.Section -> {
            // The header gets no collection semantics; only the children carry row indices.
            content.item(
                span = { GridItemSpan(maxLineSpan) },
                contentType = "section",
            ) {
                SectionHeader(
                    title = entry.labelSource,
                    modifier = Modifier.listItemPadding(isFirst),
                )
            }
            entry.children.forEachIndexed { childIndex, uiAssortmentEntry ->
                val childItemIndex = index + childIndex
                // Every section child must be a Parent, or this cast throws. Children that have
                // their own children are announced with the categories description.
                val contentDescription =
                    if ((uiAssortmentEntry as UIAssortmentEntry.Parent).children.isNotEmpty()) {
                        assortmentCategoriesContentDescription
                    } else {
                        // Leaf children are announced with the section's label, or with the
                        // services text when that label resolves empty.
                        entry.labelSource.resolve(context, ogl10n)
                            .ifEmpty { ogl10n.resolve("assortment.services.accessibility") }
                    }
                // A child is never first, so it always gets the 4dp top padding if it uses
                // listItemPadding.
                renderUIEntry(
                    content = content,
                    entry = uiAssortmentEntry,
                    tab = tab,
                    onClick = onClick,
                    onTabClick = onTabClick,
                    isFirst = false,
                    isWideScreen = isWideScreen,
                    index = childItemIndex,
                    itemCount = itemCount,
                    assortmentCategoriesContentDescription = contentDescription,
                    context = context,
                    ogl10n = ogl10n
                )
            }
        }

        is UIAssortmentEntry.Text -> {
            createTextItem(content, entry, index, assortmentCategoriesContentDescription) { onClick(entry) }
        }

        is UIAssortmentEntry.TabContainer -> {
            // On narrow screens the teaser is the first non-null of: the entry's override, the
            // selected tab's teaser, then the first tab's teaser. Wide screens show no teaser.
            val teaser = if (!isWideScreen) {
                entry.teaserOverride ?: tab?.teaser ?: entry.tabs.firstOrNull()?.teaser
            } else {
                null
            }
            // Sticky, so the switcher stays pinned at the top while the entries below it scroll.
            content.stickyHeader(
                span = { GridItemSpan(maxLineSpan) },
                contentType = "tabContainer",
            ) {
                // Tapping the teaser forwards the teaser entry itself to onClick; with no teaser,
                // nothing happens.
                TabContainerEntry(
                    teaser = teaser,
                    tabs = entry.tabs,
                    selectedTab = tab,
                    onTabSelected = onTabClick,
                    onClick = { teaser?.let(onClick) },
                )
            }
            // Uses contentType "text" like createTextItem, since both items hold a TextEntry.
            content.item(
                span = { GridItemSpan(maxLineSpan) },
                contentType = "text",
            ) {
                // With no selected tab, this item is still added but draws nothing. Tapping the
                // label forwards the tab's teaser, if the tab has one.
                tab?.let { selected ->
                    TextEntry(
                        title = selected.labelSource,
                        isSale = false,
                        onClick = { selected.teaser?.let(onClick) },
                        modifier = Modifier.fillMaxSize()
                            .semantics { contentDescription = assortmentCategoriesContentDescription },
                    )
                }
            }
        }
    }
}
