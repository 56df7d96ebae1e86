/*
 * Renders a deals section: a countdown for the deals' validity, a horizontal pager of deal cards,
 * and a row of page dots when there is more than one deal. Deals creates one pager state from the
 * deal count and hands it to both DealPager and DealPagerScrollIndicator, so the cards and the
 * dots read the same current page and offset fraction. DealPager tilts each card by its distance
 * from the settled page and passes a shrinking value to Deal. Page changes are reported back
 * through onSwipe and onDealAppear.
 */
package com.ralnenix.blossom.deals.ui.screens.deal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.deals.model.Deal as DealModel
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

import kotlinx.datetime.Instant

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.sign

@Composable
fun CatalogScope.DealPager(
    modifier: Modifier,
    pagerState: PagerState,
    items: List<DealModel>,
    onDealSelected: (DealModel) -> Unit,
    onDealAppear: (DealModel, Int) -> Unit,
    onLegalClick: (DealModel, String) -> Unit,
    onCopyCode: (String) -> Unit,
    onSwipe: () -> Unit,
) {
    // Two extra pages stay composed on each side of the visible ones. The snap distance of
    // items.size lets a single fling cross the whole list instead of stopping after one page.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = Theme.dimensions.spacing._64),
        beyondViewportPageCount = 2,
        flingBehavior =
            PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(items.size),
            ),
    ) { page ->
        val deal = items[page]
        // Distance of this page from the current one, limited to one page in either direction
        val pageOffset =
            (
                (pagerState.currentPage - page) +
                    pagerState.currentPageOffsetFraction
            ).coerceIn(-1f, 1f)

        // animationProgress is 1 for the settled page and 0 one page away. For example, pageOffset
        // 0.5 gives 0.5, and cubing it gives a zoomFactor of 0.125, so the value handed to Deal
        // falls off quickly as a card leaves the centre.
        val animationProgress = 1f - abs(pageOffset)
        val zoomFactor = animationProgress.pow(3)

        Deal(
            modifier =
                Modifier
                    .graphicsLayer {
                        // The pivot is the card's bottom-right corner, so the tilt swings around
                        // that edge rather than the centre.
                        TransformOrigin(1f, 1f).let {
                            transformOrigin = it
                            // abs times sign equals pageOffset itself, so rotation runs linearly
                            // from -45 to 45 degrees. An offset of 0.5 tilts the card 22.5
                            // degrees.
                            rotationX = pageOffset.absoluteValue * 45f * pageOffset.sign
                            // The constant is scaled by density, so the perspective depth looks
                            // the same on screens with different pixel densities.
                            cameraDistance =
                                4 *
                                    120f *
                                    density
                        }
                    }.fillMaxSize(),
            deal = deal,
            contentPadding = zoomFactor,
            onDealSelected =
                remember(onDealSelected, deal) {
                    { onDealSelected(deal) }
                },
            onLegalClick = remember(onLegalClick, deal) { { id -> onLegalClick(deal, id) } },
            onCopyCode = onCopyCode,
        )
    }
    // This effect restarts whenever currentPage changes, and it also runs on first composition.
    // getOrNull skips onDealAppear when the list is empty or shorter than the page index, but
    // onSwipe still fires.
    LaunchedEffect(pagerState.currentPage) {
        onSwipe()
        items.getOrNull(pagerState.currentPage)?.let { onDealAppear(it, pagerState.currentPage) }
    }
}

@Composable
fun ColumnScope.DealPagerScrollIndicator(pagerState: PagerState) {
    Row(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Each dot's offset is its signed distance from the scroll position. With currentPage 2
        // and fraction 0.3, dot 2 gets 0.3, dot 3 gets -0.7 and dot 1 gets 1.3.
        repeat(pagerState.pageCount) { iteration ->
            val offset: Float =
                (
                    ((pagerState.currentPage) - iteration) +
                        pagerState.currentPageOffsetFraction
                )
            // Continuing the example, dot 2 is filled at alpha 0.7 and dot 3 at 0.3. Dot 1 is a
            // full page or more away, so only its outline shows.
            val color: Color =
                if (offset == 0f) {
                    Theme.colors.primary.primary100
                } else {
                    if (offset <= -1f || offset >= 1f) {
                        Color.Transparent
                    } else {
                        Theme.colors.primary.primary100
                            .copy(
                                alpha = (1 - abs(offset)),
                            )
                    }
                }
            Box(
                modifier =
                    Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(
                            color = color,
                            shape = RectangleShape,
                        ).border(
                            width = (if (pagerState.currentPage == iteration) 3 else 1).dp,
                            color = Theme.colors.primary.primary100,
                            shape = CircleShape,
                        ).size(6.dp),
            )
        }
    }
}

@Composable
fun CatalogScope.Deals(
    modifier: Modifier,
    deals: List<DealModel>,
    timerTitle: String,
    endDate: Instant,
    onDealSelected: (DealModel) -> Unit,
    onDealAppear: (DealModel, Int) -> Unit,
    onLegalClick: (DealModel, String) -> Unit,
    onCopyCode: (String) -> Unit,
    onSwipe: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = Theme.dimensions.spacing._24,
                bottom = Theme.dimensions.spacing._20,
            ),
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
        horizontalAlignment = Alignment.Start,
    ) {
        // The validity timer sits above the pager and takes the full width.
        DealValidity(
            modifier = Modifier.fillMaxWidth(),
            timerTitle = timerTitle,
            endDate = endDate,
        )
        // The page count is a lambda over deals.size, so the pager follows the list's current
        // length.
        val state = rememberPagerState { deals.size }
        // weight(1f) gives the pager whatever height remains after the timer, the indicator and
        // the column's spacing.
        DealPager(
            modifier = Modifier.weight(1f),
            pagerState = state,
            items = deals,
            onDealSelected = onDealSelected,
            onDealAppear = onDealAppear,
            onLegalClick = onLegalClick,
            onCopyCode = onCopyCode,
            onSwipe = onSwipe,
        )

        // A single deal needs no indicator, so the dots are drawn only for two or more.
        if (deals.size > 1) {
            DealPagerScrollIndicator(pagerState = state)
        }
    }
}
