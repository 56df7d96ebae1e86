/*
 * Renders the catalog scanner's text hint in two cases: a first-time prompt that fades in 5 s
 * after the scanner opens and out 6 s later if nothing is scanned, and a no-products message
 * whenever a successful scan found neither products nor a video product. Before the text is drawn,
 * an accessibility string goes to announcementWithFallback, and the text appears only once either
 * of its callbacks runs. Hint also hides the bottom sheet for the empty result and calls
 * showBottomSheet when the state asks for it.
 */
package com.ralnenix.blossom.catalogscanner.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.catalogScanner
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.catalogscanner.ui.AnnounceWithFallbackData
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.ui.theme.Theme

import kotlinx.coroutines.delay

@Composable
fun Hint(
    state: CatalogScannerContract.State.Scanner,
    hideBottomSheet: () -> Unit,
    showBottomSheet: () -> Unit,
    announcement: (String) -> Unit,
    announcementWithFallback: (AnnounceWithFallbackData) -> Unit,
    modifier: Modifier,
) {
    // Drives only the first-time prompt; the empty-result message ignores it.
    var showHint by remember { mutableStateOf(false) }
    // Set before the first delay, so the loop body runs at most once while this composable stays
    // composed, even though the effect restarts when firstItemScanned changes.
    var wasHintShown by remember { mutableStateOf(false) }

    // When firstItemScanned turns true mid-delay the coroutine is cancelled, and a showHint left
    // true is masked by isHintVisible. Timeline: shown at 5000 ms, hidden at 11000 ms.
    LaunchedEffect(state.firstItemScanned) {
        while (!state.firstItemScanned && !wasHintShown) {
            wasHintShown = true
            delay(SHOW_HINT_DELAY)
            showHint = true
            delay(SHOW_HINT_DURATION)
            showHint = false
        }
    }

    // The same empty-result test appears in hintMessage and inside the animated content, so a
    // change to it must be made in all three places.
    val isHintVisible = (showHint && !state.firstItemScanned) || (state.scanSuccessful && state.products.isEmpty() && state.videoProduct == null)
    val l10n = com.ralnenix.blossom.ui.theme.l10n
    // Recomputed on each new state; null once an item is scanned and the result is not empty, and
    // then nothing below is composed.
    val hintMessage = remember(state) {
        when {
            !state.firstItemScanned ->
                l10n.catalogScanner.getString("catalogScanner.hint.message")
            state.scanSuccessful && state.products.isEmpty() && state.videoProduct == null ->
                l10n.catalogScanner.getString("catalogScanner.noProducts.hint")
            else ->
                null
        }
    }

    hintMessage?.let { message ->
        AnimatedVisibility(
            visible = isHintVisible,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Runs once each time the animated content enters composition, so the sheet is hidden
            // as the empty-result message appears.
            if (state.scanSuccessful && state.products.isEmpty() && state.videoProduct == null) {
                LaunchedEffect(Unit) { hideBottomSheet() }
            }

            // Lives inside the animated content, so it resets to false whenever the hint leaves
            // and re-enters, and each showing is announced again.
            var wasHintAnnounced by remember { mutableStateOf(false) }

            val accessibilityToastHint = getString("toast.hint.accessibility")

            // The first callback also speaks the hint message; either path flips the flag so the
            // text is drawn.
            LaunchedEffect(Unit) {
                announcementWithFallback(
                    AnnounceWithFallbackData(
                        accessibilityToastHint,
                        {
                            announcement(message)
                            wasHintAnnounced = true
                        },
                        { wasHintAnnounced = true }
                    )
                )
            }

            // Until a callback runs, the fading box has no content.
            if (wasHintAnnounced) {
                HintContent(message)
            }
        }
    }


    // The effect fires when showBottomSheet becomes true, and again only after it turns false and
    // back.
    if (state.showBottomSheet) LaunchedEffect(Unit) { showBottomSheet() }
}


/**
 * Draws the hint on the surface colour with rounded corners; its text is hidden from accessibility
 * services, and Hint passes the message to the announcement callback instead.
 */
@Composable
fun HintContent(
    text: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Theme.colors.background.surface, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .semantics { hideFromAccessibility() },
            color = Theme.colors.text.onLight,
            style = Theme.typography.label,
        )
    }
}

/**
 * Milliseconds to wait before the first-time prompt appears, then how long it stays.
 */
private const val SHOW_HINT_DELAY = 5000L
private const val SHOW_HINT_DURATION = 6000L
