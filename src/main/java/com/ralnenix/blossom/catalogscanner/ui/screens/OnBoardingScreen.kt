/*
 * Renders the catalog scanner's onboarding screen: optional cover art, a heading, an explanatory
 * message and two full-width buttons that pass their clicks to the caller's callbacks.
 * CatalogCoverImages decides the art from the onboarding state: a static empty-state illustration
 * when there are no catalogs, otherwise two overlapping, tilted images loaded asynchronously.
 * OnBoardingScreen shows that art only on narrow screens and changes the heading padding to make
 * up for it on wide ones.
 */
package com.ralnenix.blossom.catalogscanner.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.catalogScanner
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.ogkit.ui.composable.PlaceholderAsyncImage
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.isWideScreen

/**
 * The choice rests only on whether catalogs is null, so a non-null catalogs value always leads to
 * the async branch with secondaryImage and coverImage as models.
 */
@Composable
fun CatalogCoverImages(boarding: CatalogScannerContract.State.OnBoarding) {
    if (boarding.catalogs == null) {
        Image(
            painter = Theme.assets.emptyState.catalogscanner.getPainter(),
            null,
            modifier = Modifier.padding(bottom = 42.dp)
        )
    } else {
        // Negative spacing pulls the second image 120dp over the first, so the row is 199 + 199 −
        // 120 = 278dp wide, because rotation does not change the measured size.
        Row(
            horizontalArrangement = Arrangement.spacedBy((-120).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The secondary image is placed first so the cover image draws over it, and the −6°
            // and +6° tilts fan the pair apart; the placeholder painter shows until the model
            // loads.
            PlaceholderAsyncImage(
                model = boarding.secondaryImage,
                modifier = Modifier
                    .padding(bottom = 42.dp)
                    .rotate(-6f)
                    .size(199.dp, 234.dp),
                contentDescription = null,
                placeholder = Theme.assets.catalogScanner.catalog.getPainter()
            )
            PlaceholderAsyncImage(
                model = boarding.coverImage,
                modifier = Modifier
                    .padding(bottom = 42.dp)
                    .rotate(6f)
                    .size(199.dp, 234.dp),
                contentDescription = null,
                placeholder = Theme.assets.catalogScanner.catalog.getPainter()
            )
        }
    }

}

@Composable
fun CatalogScope.OnBoardingScreen(
    state: CatalogScannerContract.State.OnBoarding,
    onScanClick: () -> Unit,
    onOrderClick: () -> Unit
) {
    // Vertical scrolling keeps the buttons reachable when the content is taller than the screen,
    // for example on short displays or with large fonts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background.default, RectangleShape)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Wide screens get no cover art at all, not even the empty-state illustration.
        if (!isWideScreen()) {
            CatalogCoverImages(state)
        }

        Text(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .let {
                    // This adds 24dp above the heading only when the cover images were skipped, so
                    // the heading does not sit flush against the top of the content.
                    if (isWideScreen()) {
                        it.padding(top = 24.dp)
                    } else {
                        it
                    }
                }
                .semantics { heading() },
            text = l10n.catalogScanner.onboarding.title,
            style = Theme.typography.headline.l.emphasized,
            color = Theme.colors.content.primary,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(start = 42.dp, end = 42.dp, bottom = 32.dp),
            text = l10n.catalogScanner.onboarding.message,
            style = Theme.typography.body.m,
            color = Theme.colors.content.primary,
            textAlign = TextAlign.Center
        )

        // The scan button is the primary action, and each tap calls onScanClick exactly once.
        PrimaryButtonFullwidthM(
            l10n.catalogScanner.onboarding.scanButton,
            onClick = { onScanClick() }
        )
        // This 8dp gap is the only space between the two buttons.
        Spacer(modifier = Modifier.height(8.dp))
        SecondaryButtonFullwidthM(
            l10n.catalogScanner.onboarding.orderbutton,
            onClick = { onOrderClick() }
        )
    }
}
