/*
 * Draws a right-aligned "sort by" label and a pill-shaped clickable chip that shows the selected
 * sorting option with a chevron. Tapping the chip calls onSortClick with no argument, so the
 * caller owns opening the option picker and changing the selection. The chip's text and its
 * accessibility description are both built from selectedSorting.format(), so what is shown and
 * what is read aloud stay in step.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.blossom.productdetail.ui.format
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.blossom.ui.theme.Theme

@Composable
fun SortingRow(selectedSorting: ReviewsSortingOptions.SortingOption, onSortClick: () -> Unit) {
    // Arrangement.End pushes the label and chip to the trailing edge of the full-width row.
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Theme.dimensions.spacing._16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End) {
        Text(
                text = getString("productReview.Rating.sortByLabel"),
                style = Theme.typography.title.s,
                color = Theme.colors.text.textLow,
                modifier = Modifier
                    .padding(end = Theme.dimensions.spacing._8)
                    .semantics { }
        )
        // This is computed once per composition and used only as the chip's content description,
        // so screen readers hear a full localized sentence with the current option inserted.
        val sorting = getString(
                "productReview.Rating.sortByLabel.accessibility",
                "%{sorting}" to selectedSorting.format()
        )

        // Modifier order matters here: clipping before border and clickable keeps the ripple
        // inside the rounded shape, and padding after clickable makes the padded area part of the
        // touch target.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .keyboardFocusBorder()
                .clip(RoundedCornerShape(Theme.dimensions.shape.full))
                .border(1.dp, Theme.colors.background.background100,
                    shape = RoundedCornerShape(Theme.dimensions.shape.full))
                .clickable(onClick = { onSortClick() })
                .padding(start = Theme.dimensions.spacing._16,
                    top = Theme.dimensions.spacing._4,
                    end = Theme.dimensions.spacing._12,
                    bottom = Theme.dimensions.spacing._4)
                .semantics {
                    // This overrides what assistive technology reads for the chip, replacing the
                    // bare option text with the sentence built above.
                    contentDescription = sorting
                }
        ) {
            Text(
                text = selectedSorting.format(),
                style = Theme.typography.body.m,
                color = Theme.colors.text.onLight,
                modifier = Modifier
                    .semantics { }
            )
            // The chevron is decorative, so a null content description keeps it out of what is
            // announced.
            Icon(
                painter = Theme.assets.__16x16.chevronDown.primary.getPainter(),
                contentDescription = null
            )
        }
    }

}
