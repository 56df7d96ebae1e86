/*
 * Shows the guide's result step as one scrolling column: a title, a result animation, the
 * recommended size with an info button, a details block, product links and action buttons. Product
 * and matching-products taps send LoadUrl with their LoadType, the store button sends StoreFinder,
 * and the info button calls onInfoAction directly. BfgInfoIcon is internal and is also used by the
 * fit screen.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.brafittingguide.R
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.components.BfgLottieAnimation
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The API's recommendation: the size with its details, the fitting products, and the buttons to the
 * matching products and to a store.
 */
@Composable
fun CatalogScope.BraFitRecommendationScreen(
    state: BraFittingGuideContract.State.Step.Recommendation,
    onInfoAction: () -> Unit,
    onEvent: (BraFittingGuideContract.Event) -> Unit,
    modifier: Modifier,
) {
    val recommendation = state.recommendation
    // fillMaxSize is applied before verticalScroll, so the column fills the screen and scrolls its
    // content when the content is taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.background.secondary)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Heading semantics lets screen-reader users jump straight to this title.
        Text(
            text = stringResource(R.string.braFittingGuide_result_title),
            modifier = Modifier.padding(top = 24.dp).semantics { heading() },
            color = Theme.colors.text.textPrimary,
            textAlign = TextAlign.Center,
            style = Theme.typography.headline.l.emphasized,
        )
        BfgLottieAnimation(R.raw.bfg_result)
        // The size string is shown exactly as the recommendation provides it, with no formatting.
        Text(recommendation.size, color = Theme.colors.text.textPrimary, style = Theme.typography.headline.l.emphasized)
        // Only the handler is passed here; what the info action opens is up to the caller.
        IconButton(onClick = onInfoAction) { BfgInfoIcon() }
        RecommendationDescription(recommendation)
        // The "inspired" header appears only when there are products, so an empty list shows
        // neither the header nor any links.
        if (recommendation.products.isNotEmpty()) {
            Text(
                stringResource(R.string.braFittingGuide_result_inspired),
                Modifier.padding(top = 24.dp),
                Theme.colors.text.textPrimary,
                style = Theme.typography.title.m,
            )
        }
        // Each product name becomes a clickable full-width row. A tap sends LoadUrl with that
        // product's url and LoadType.PRODUCT.
        recommendation.products.forEach { product ->
            Text(
                product.name,
                Modifier
                    .fillMaxWidth()
                    .clickable { onEvent(BraFittingGuideContract.Event.LoadUrl(product.url, BraFittingGuideContract.LoadType.PRODUCT)) }
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                Theme.colors.text.textPrimary,
                style = Theme.typography.copy.l,
            )
        }
        // When matchingProductsUrl is null, the primary button is left out entirely. The store
        // button below is always shown.
        recommendation.matchingProductsUrl?.let { url ->
            PrimaryButtonFullwidthM(
                text = stringResource(R.string.braFittingGuide_result_show_matching_products),
                onClick = { onEvent(BraFittingGuideContract.Event.LoadUrl(url, BraFittingGuideContract.LoadType.MATCHING_PRODUCTS)) },
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp),
            )
        }
        // The store button uses the same 24 dp padding on all sides, which also gives the end of
        // the column its bottom margin.
        SecondaryButtonFullwidthM(
            text = stringResource(R.string.braFittingGuide_result_store),
            onClick = { onEvent(BraFittingGuideContract.Event.StoreFinder) },
            modifier = Modifier.padding(24.dp),
        )
    }
}

/** The recommendation's underbust, cup and strap. */
@Composable
fun RecommendationDescription(recommendation: BraFittingRecommendation) {
    // mergeDescendants with an empty block merges the title and all detail lines into one node, so
    // a screen reader reads the block as a whole.
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp).semantics(mergeDescendants = true) { }) {
        Text(
            stringResource(R.string.braFittingGuide_result_details_title),
            color = Theme.colors.text.textPrimary,
            style = Theme.typography.title.m,
        )
        // Each label resource is paired with its value, and a null value skips its line. For
        // example, a recommendation with no strap shows only the underbust and cup lines.
        listOf(
            R.string.braFittingGuide_result_details_underbust to recommendation.underbustSize,
            R.string.braFittingGuide_result_details_cup to recommendation.cupSize,
            R.string.braFittingGuide_result_details_strap to recommendation.strap,
        ).forEach { (label, value) ->
            if (value != null) {
                // Builds the label text, a colon and a space, then the value's string form.
                Text("${stringResource(label)}: $value", color = Theme.colors.text.textPrimary, style = Theme.typography.copy.l)
            }
        }
    }
}

/** The 32x32 info icon in primary100, described by "bfg.moreInfo.accessibility". */
@Composable
internal fun BfgInfoIcon() {
    // The painter comes from the theme's 32x32 assets. The content description is looked up by key
    // through getString, not from an Android string resource like the screen's other texts.
    Icon(
        Theme.assets.__32x32.info.getPainter(),
        getString("bfg.moreInfo.accessibility"),
        tint = Theme.colors.primary.primary100,
    )
}
