/*
 * Renders the size step of the bra fitting guide: two sliders let the user pick a cup size and an
 * underbust size from lists in state.bfgConfig. Each slider works on a float index into its list,
 * not on the size string. SizeSelectionScreen turns the state's current size strings into indices
 * with toSliderValue. On a change, each slider's float is truncated back to an index, and the
 * string at that index goes to onCupChange or onUnderbustChange. The private BraSlider handles
 * layout and accessibility, two thin wrappers give it its localized label, and a button below
 * forwards measure clicks.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.bfg
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.brafittingguide.R
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.utils.sliderKeyboardInteraction
import com.ralnenix.blossom.brafittingguide.ui.utils.toSliderValue
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.isWideScreen
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

/**
 * Shows a labelled slider whose positions run from 0 to range.size - 1, with the chosen size as
 * text beside it. When steps is range.size - 2, every index is a stop. For example, five sizes
 * give the range 0..4 with 3 inner steps, so the stops are 0, 1, 2, 3 and 4. sliderValue must stay
 * inside 0..range.size - 1, because it is used directly as an index into range for the content
 * description. Keys are handled by sliderKeyboardInteraction, which gets the same value, range and
 * callback as the slider.
 */
@Composable
private fun BraSlider(
    sizeName: String,
    sliderValue: Float,
    onSliderValueChange: (Float) -> Unit,
    steps: Int,
    size: String,
    range: List<String>,
) {
    // Merging descendants makes accessibility services treat the title, slider and size text as
    // one node.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { }
    ) {
        Text(
            text = sizeName,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Theme.colors.text.textPrimary,
            style = Theme.typography.title.m
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slider value is an index into the list of sizes
            Slider(
                modifier = Modifier
                    .onKeyEvent(
                        onKeyEvent = sliderKeyboardInteraction(
                            sliderValue,
                            range,
                            onSliderValueChange
                        )
                    )
                    .weight(1f)
                    .keyboardFocusBorder()
                    .semantics {
                        // toInt truncates the float, so with range [A, B, C] a value of 2.0 reads
                        // as "label: C".
                        contentDescription =
                            "$sizeName: ${range[sliderValue.toInt()]}"
                    },
                value = sliderValue,
                onValueChange = onSliderValueChange,
                valueRange = 0f..(range.size - 1).toFloat(),
                steps = steps,
                colors = SliderDefaults.colors(
                    activeTickColor = Theme.colors.primary.primary50,
                    inactiveTickColor = Theme.colors.primary.primary100,
                    inactiveTrackColor = Theme.colors.primary.primary50,
                    activeTrackColor = Theme.colors.primary.primary100,
                    thumbColor = Theme.colors.primary.primary100,
                ),
            )

            // Shows the size string the caller passes in, not one read from range. The minimum
            // width keeps at least 32dp next to the slider, even for short size names.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .sizeIn(minWidth = 32.dp)
                    .semantics { },
                text = size,
                color = Theme.colors.text.textPrimary,
                style = Theme.typography.copy.l,
            )
        }
    }
}

/**
 * Passes the localized cup size label to BraSlider and forwards everything else unchanged.
 */
@Composable
private fun CupSizeBraSlider(
    sliderValue: Float,
    steps: Int,
    onSliderValueChange: (Float) -> Unit,
    size: String,
    range: List<String>,
) {
    BraSlider(
        sizeName = l10n.bfg.getString("bfg.sizeSelection.cupSize"),
        sliderValue = sliderValue,
        onSliderValueChange = onSliderValueChange,
        steps = steps,
        size = size,
        range = range
    )
}

/**
 * Passes the localized underbust size label to BraSlider and forwards everything else unchanged.
 */
@Composable
private fun UnderbustSizeBraSlider(
    sliderValue: Float,
    steps: Int,
    onSliderValueChange: (Float) -> Unit,
    size: String,
    range: List<String>,
) {
    BraSlider(
        sizeName = l10n.bfg.getString("bfg.sizeSelection.underbustSize"),
        sliderValue = sliderValue,
        onSliderValueChange = onSliderValueChange,
        steps = steps,
        size = size,
        range = range
    )
}

/**
 * Builds the scrollable size step from the state. It reports changes as size strings, not slider
 * positions, so callers never see indices.
 */
@Composable
fun CatalogScope.SizeSelectionScreen(
    state: BraFittingGuideContract.State.Step.SizeSelection,
    onUnderbustChange: (String) -> Unit,
    onCupChange: (String) -> Unit,
    onMeasureButtonClick: () -> Unit,
    modifier: Modifier
) {
    // The slider positions and the change lambdas both index these lists, so they must keep the
    // same order between what toSliderValue reads and what the callbacks look up.
    val underbustSizes: List<String> = state.bfgConfig.underbustSizes
    val cupSizes: List<String> = state.bfgConfig.cupSizes

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.background.secondary)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .semantics { },
            text = stringResource(R.string.braFittingGuide_sizeSelection_braCupSizeTitle),
            color = Theme.colors.text.textPrimary,
            textAlign = TextAlign.Center,
            style = Theme.typography.headline.l.emphasized,
        )

        // The illustration appears only on screens that are not wide.
        if (!isWideScreen()) {
            Image(
                modifier = Modifier
                    .semantics { }
                    .padding(vertical = 32.dp),
                painter = Theme.assets.bfg.step01.getPainter(),
                contentDescription = l10n.bfg.getString("bfg.sizeSelection.contentDescription.sizeSelectionImage")
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The current cup string becomes its index in cupSizes. steps is size - 2 because the
            // slider's steps count leaves out the two end points. With 8 cup sizes that gives 6
            // steps, and a value of 3.0 sends cupSizes[3] to onCupChange.
            CupSizeBraSlider(
                sliderValue = state.cupSize.toSliderValue(cupSizes),
                steps = cupSizes.size - 2,
                onSliderValueChange = { onCupChange(cupSizes[it.toInt()]) },
                size = state.cupSize,
                range = cupSizes
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Works the same way as the cup slider, but with underbustSizes and onUnderbustChange.
            UnderbustSizeBraSlider(
                sliderValue = state.underBustSize.toSliderValue(underbustSizes),
                steps = underbustSizes.size - 2,
                onSliderValueChange = { onUnderbustChange(underbustSizes[it.toInt()]) },
                size = state.underBustSize,
                range = underbustSizes
            )

            // The spoken text puts the button label and the extra accessibility hint on separate
            // lines. The visible text remains the label alone.
            val primaryButtonStatement =
                "${l10n.bfg.getString("bfg.sizeSelection.measure.button")} \n${l10n.bfg.getString("bfg.moreInfo.accessibility")}"

            // clearAndSetSemantics replaces the button's own semantics, so screen readers announce
            // only primaryButtonStatement, not the visible label.
            SecondaryButtonFullwidthM(
                modifier = Modifier
                    .padding(vertical = 32.dp)
                    .keyboardFocusBorder()
                    .clearAndSetSemantics {
                        contentDescription = primaryButtonStatement
                    },
                text = l10n.bfg.getString("bfg.sizeSelection.measure.button"),
                onClick = { onMeasureButtonClick() }
            )
        }
    }
}
