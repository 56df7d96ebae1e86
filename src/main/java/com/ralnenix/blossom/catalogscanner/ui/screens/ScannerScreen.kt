/*
 * Builds the catalog scanner screen. A full-screen AR camera is loaded with an augmented image
 * database, with captions around a focus area, a hint at the bottom and, when
 * state.showBottomSheet is set, a product bottom sheet. Each updated AR frame goes back out
 * through onUpdatedFrame. Before the sheet appears, a loading sequence runs: an indeterminate
 * spinner for 1800 ms, then a full ring with a checkmark fading in over 400 ms, and only then the
 * sheet. One SheetState is shared by the sheet and the hint, so the hint can show or hide the same
 * sheet the user drags.
 */
package com.ralnenix.blossom.catalogscanner.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Frame
import com.ralnenix.appkit.l10n.catalogScanner
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.catalog_scanner.R
import com.ralnenix.blossom.catalogscanner.ui.AnnounceWithFallbackData
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.catalogscanner.ui.components.EdgeBox
import com.ralnenix.blossom.catalogscanner.ui.components.FocusArea
import com.ralnenix.blossom.catalogscanner.ui.components.Hint
import com.ralnenix.blossom.catalogscanner.ui.components.ScannedPageContent
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.util.isWideScreen

import io.github.sceneview.ar.ARScene

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * How long the spinner stays indeterminate before the loading counts as finished.
 */
private const val LOADING_ANIMATION_DURATION_IN_MILLIS = 1800L
/**
 * Serves both as the checkmark fade-in length and as the wait before the sheet replaces the
 * indicator, so the sheet appears as the fade ends, e.g. 1800 + 400 = 2200 ms after the sheet
 * branch enters composition.
 */
private const val LOADING_ANIMATION_PUSH_IN_MILLIS = 400L

/**
 * Hosts the AR scene and its overlays, while frames and sheet, product and announcement events
 * leave through the lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CatalogScope.ScannerScreen(
    state: CatalogScannerContract.State.Scanner,
    onUpdatedFrame: (Frame) -> Unit,
    onProductClicked: (link: String) -> Unit,
    onSheetDismiss: () -> Unit,
    announcement: (String) -> Unit,
    announcementWithFallback: (AnnounceWithFallbackData) -> Unit,
) {
    // The lambda is rebuilt only when onSheetDismiss changes; any move to Hidden, by drag or by
    // hide(), is reported, and returning true always lets the change go through.
    val sheetState = rememberModalBottomSheetState(
        // Hiding the sheet counts as dismissing it
        confirmValueChange = remember(onSheetDismiss) {
            { value: SheetValue ->
                if (value == SheetValue.Hidden) onSheetDismiss()
                true
            }
        }
    )

    // The overlay view event is composed while the sheet is shown or heading there; the state
    // starts Hidden, so nothing is tracked before the sheet first opens.
    if (sheetState.targetValue != SheetValue.Hidden) {
        TrackEvent(View.Overlay.CatalogScannerProductOverlay)
    }

    Box(
        modifier = Modifier.fillMaxSize().semantics { },
        contentAlignment = Alignment.TopStart
    ) {
        // The database is deserialized from state.imageDatabase when the session is configured,
        // and every updated frame is passed on unfiltered.
        ARScene(
            modifier = Modifier.fillMaxSize(),
            sessionConfiguration = { session, config ->
                config.augmentedImageDatabase = AugmentedImageDatabase.deserialize(session, state.imageDatabase.inputStream())
            },
            onSessionUpdated = { _, frame -> onUpdatedFrame(frame) },
        )
        // Composed after the AR scene so the captions and focus area draw over the camera.
        FocusAreaWithTextInfos()
        if (state.showBottomSheet) {
            // Remembered inside the branch, so when showBottomSheet turns false this flag is
            // dropped and the next time the whole loading sequence restarts from false.
            var loadingFinished by remember { mutableStateOf(false) }
            // Keyed on Unit, so the timer runs once per entry into composition and is cancelled if
            // the branch leaves first.
            LaunchedEffect(Unit) {
                delay(LOADING_ANIMATION_DURATION_IN_MILLIS)
                loadingFinished = true
            }
            ScanPageLoading(loadingFinished = loadingFinished, content = {
                BottomSheet(
                    catalogScope = this@ScannerScreen,
                    onSheetDismiss = onSheetDismiss,
                    onProductClicked = onProductClicked,
                    sheetState = sheetState,
                    scanner = state,
                )
            })
        }
        // Composed last so the hint draws above the AR scene, captions and loading indicator.
        HintArea(
            scanner = state,
            sheetState = sheetState,
            announcement = announcement,
            announcementWithFallback = announcementWithFallback,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BoxScope.HintArea(
    scanner: CatalogScannerContract.State.Scanner,
    sheetState: SheetState,
    announcement: (String) -> Unit,
    announcementWithFallback: (AnnounceWithFallbackData) -> Unit,
) {
    // hide and show are suspend functions, so the hint's callbacks launch them in a scope tied to
    // this composable.
    val scope = rememberCoroutineScope()

    // The second argument hides and the third shows the shared sheet; the hint is pinned to the
    // bottom centre of the screen box.
    Hint(
        scanner,
        { scope.launch { sheetState.hide() } },
        { scope.launch { sheetState.show() } },
        announcement,
        announcementWithFallback,
        Modifier.align(Alignment.BottomCenter),
    )
}

@Composable
private fun BoxScope.LoadingIndicator(loadingFinished: Boolean) {
    val colors = LocalOGColors.current
    // Both branches draw the same 32 dp ring; once finished, a fixed progress of 1f turns the
    // endless spin into a closed circle under the checkmark.
    return if (!loadingFinished) {
        CircularProgressIndicator(
            modifier = Modifier.width(32.dp).height(32.dp).align(Alignment.Center),
            color = colors.primary.primary100,
            strokeWidth = 2.dp,
        )
    } else {
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier.width(32.dp).height(32.dp).align(Alignment.Center),
            color = colors.primary.primary100,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
private fun FocusAreaWithTextInfos() {
    // The two weighted edge boxes split the height left by FocusArea equally, one above it and one
    // below.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title sits at the bottom of the upper box and the description at the top of the
        // lower one, so both lie next to the focus area.
        EdgeBoxWithText(
            useTopPadding = false,
            alignment = Alignment.BottomCenter,
            text = l10n.catalogScanner.scan.title,
        )
        FocusArea()
        EdgeBoxWithText(
            useTopPadding = true,
            alignment = Alignment.TopCenter,
            text = l10n.catalogScanner.scan.description
        )
    }
}

@Composable
private fun ColumnScope.EdgeBoxWithText(
    useTopPadding: Boolean,
    alignment: Alignment,
    text: String,
) {
    // The 12 dp gap goes on the side facing the focus area: top padding for the lower box, bottom
    // padding for the upper.
    val textPadding = if (useTopPadding) {
        Modifier.padding(start = 48.dp, top = 12.dp, end = 48.dp)
    } else {
        Modifier.padding(start = 48.dp, end = 48.dp, bottom = 12.dp)
    }
    EdgeBox(
        modifier = Modifier.fillMaxWidth().weight(1f),
    ) {
        // On wide screens the caption is left out, but the edge box is still drawn and keeps its
        // share of the height.
        if (!isWideScreen()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .then(textPadding)
                    .align(alignment),
                textAlign = TextAlign.Center,
                text = text,
                style = Theme.typography.copy.m.regular,
                color = Theme.colors.text.onDark,
            )
        }
    }
}

@Composable
private fun BoxScope.ScanPageLoading(loadingFinished: Boolean, content: @Composable () -> Unit) {
    // Turns true only after the checkmark has had its fade time; from then on, content replaces
    // the indicator for as long as this stays composed.
    var showAfterLoading by remember { mutableStateOf(false) }
    if (showAfterLoading) {
        content()
    } else {
        // A 48 dp box with 8 dp padding leaves 32 dp inside, matching the indicator; the clip
        // gives the background its rounded corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .align(Alignment.Center)
                .width(48.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Theme.colors.background.default, RectangleShape)
                .padding(8.dp)

        ) {
            LoadingIndicator(loadingFinished)
            // Fades the checkmark in over the full ring once loading is finished.
            AnimatedVisibility(
                visible = loadingFinished,
                enter = fadeIn(animationSpec = tween(LOADING_ANIMATION_PUSH_IN_MILLIS.toInt())),
            ) {
                Icon(
                    painter = painterResource(R.drawable.spinner_checkmark),
                    tint = Theme.colors.primary.primary100,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().align(Alignment.Center),
                )
            }

            // Restarts whenever loadingFinished changes; nothing happens while it is false, and
            // after it turns true the 400 ms wait lets the fade complete before the swap.
            LaunchedEffect(loadingFinished) {
                if (loadingFinished) {
                    delay(LOADING_ANIMATION_PUSH_IN_MILLIS)
                    showAfterLoading = true
                }
            }
        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheet(
    catalogScope: CatalogScope,
    onSheetDismiss: () -> Unit,
    onProductClicked: (link: String) -> Unit,
    sheetState: SheetState,
    scanner: CatalogScannerContract.State.Scanner,
) {
    // An unspecified max width lets the sheet span the full screen width, and the transparent
    // scrim keeps the camera view undimmed behind it.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(
            topStart = 12.dp, topEnd = 12.dp,
            bottomEnd = 0.dp, bottomStart = 0.dp
        ),
        containerColor = Theme.colors.background.default,
        scrimColor = Color.Transparent,
    ) {
        // catalogScope is passed in explicitly because this function is not a CatalogScope
        // extension; the scanned page's title goes in as catalogPage.
        catalogScope.ScannedPageContent(
            products = scanner.products,
            videoProduct = scanner.videoProduct,
            catalogPage = scanner.title,
            onProductClicked = onProductClicked,
        )
    }
}
