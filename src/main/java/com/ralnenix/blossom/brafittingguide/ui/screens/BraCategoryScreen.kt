/*
 * Renders one step of the bra fitting guide, in which the user picks a bra category from a
 * horizontally paged carousel under a heading. The pager's current page is the selection. A
 * launched effect watches that page and passes the matching category to onCategorySelection,
 * including page 0 on first composition. The arrows and swipes both move the same pager state.
 * Each page is scaled down by its distance from the current page.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.ralnenix.appkit.l10n.assortment
import com.ralnenix.appkit.l10n.bfg
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.brafittingguide.entities.BraCategory
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.components.CategoryElement
import com.ralnenix.blossom.ui.components.controls.PagerArrows
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.isWideScreen
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

/**
 * Width in dp of a centred page, used to work out the pager's side padding so that the current
 * page sits in the middle and its neighbours peek in at the edges.
 */
const val IMAGE_WIDTH = 280

@Composable
fun CatalogScope.BraCategoryScreen(
    state: BraFittingGuideContract.State.Step.Category,
    onCategorySelection: (BraCategory) -> Unit,
    modifier: Modifier
) {
    val categories = state.categories

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.background.primary)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = l10n.bfg.getString("bfg.type.title"),
            modifier = Modifier
                .padding(vertical = 24.dp)
                .semantics { heading() },
            color = Theme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = Theme.typography.headline.l.emphasized
        )

        // The page count is read through a lambda from the category list, so an empty list gives a
        // pager with zero pages.
        val pagerState = rememberPagerState(pageCount = { categories.size })

        // Observe page changes and notify ViewModel only when page actually changes
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the starting page once and then only when currentPage takes a new
            // value, so dragging within a page does not call back. The effect is keyed to
            // pagerState alone, so recomposition does not restart it.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (categories.isNotEmpty()) {
                    onCategorySelection(categories[page])
                }
            }
        }

        val config = LocalConfiguration.current
        // Splits the free width evenly on both sides of a page. For example, a 400dp screen gives
        // (400 - 280) / 2 = 60dp per side. A 240dp screen would give -20, which is clamped to 0.
        val paddingHorizontal = ((config.screenWidthDp - IMAGE_WIDTH) / 2).coerceAtLeast(0)

        val assortmentListTitle = l10n.assortment.getString("assortment.listTitle.accessibility")
        val scope = rememberCoroutineScope()
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            var pagerModifier = Modifier.fillMaxWidth()
            // detect if running on large screens and apply additional padding
            val isLargeScreen = isWideScreen()
            // On wide screens the pager gets 16dp of extra space below it.
            if (isLargeScreen) {
                pagerModifier = pagerModifier.padding(bottom = 16.dp)
            }

            HorizontalPager(
                state = pagerState,
                modifier = pagerModifier
                        .semantics {
                            contentDescription = assortmentListTitle
                            // Tells accessibility services that the list is a single row with one
                            // column per page.
                            collectionInfo = CollectionInfo(rowCount = 1, columnCount = pagerState.pageCount)
                        },
                contentPadding = PaddingValues(horizontal = paddingHorizontal.dp),
                pageSpacing = 16.dp,
            ) { page ->

                val selected = pagerState.currentPage == page
                CategoryElement(
                    categories[page],
                    modifier = Modifier
                        .graphicsLayer {
                            // scale pages down the further they are from the current page
                            val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                            // Interpolates the scale from the page's fractional distance to the
                            // current page, with the distance clamped to [0, 1]. A distance of 0
                            // gives 1.0, 0.5 gives 0.75, and 1 or more gives 0.5. Because
                            // currentPageOffsetFraction changes during a drag, the scale animates
                            // smoothly.
                            lerp(
                                start = 0.5f,
                                stop = 1f,
                                fraction = 1f - pageOffset.coerceIn(0f, 1f)
                            ).also { scale ->
                                scaleX = scale
                                // The page is scaled uniformly, so its aspect ratio is kept while
                                // it shrinks.
                                scaleY = scale
                            }
                        }
                        .keyboardFocusBorder()
                        .focusable(true)
                        .semantics(true) {
                        },
                    page,
                    selected)
            }

            // Custom pager arrows
            PagerArrows(
                currentPage = pagerState.currentPage,
                pageCount = pagerState.pageCount,
                onPrevious = {
                    scope.launch {
                        // Steps back one page with an animation in the composition's coroutine
                        // scope. The page change then reaches onCategorySelection through the
                        // snapshotFlow above.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
                onNext = {
                    scope.launch {
                        // Steps forward one page the same way. Selection is again reported only
                        // through the page observer.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = Theme.dimensions.spacing._16)
            )
        }
    }
}
