/*
 * Shows the review sort options as tappable rows in a modal bottom sheet, with the selected option
 * drawn in the title style. A tap reports the option and then closes the sheet through the dismiss
 * function the sheet gives its content.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions.SortingOption
import com.ralnenix.blossom.productdetail.ui.BlossomModalBottomSheet
import com.ralnenix.blossom.productdetail.ui.format
import com.ralnenix.blossom.ui.theme.Theme

/** The sheet of [sortingOptions]; a tap on one reports it and closes the sheet. */
@Composable
fun SortingSheet(
    selectedSorting: SortingOption,
    sortingOptions: List<SortingOption>,
    onDismiss: () -> Unit,
    onSortingOptionClicked: (SortingOption) -> Unit,
) {
    // onDismiss is the sheet's own dismiss request, while the lambda's dismiss closes it after a
    // choice.
    BlossomModalBottomSheet(title = getString("productReview.Rating.sortByLabel"), onDismissRequest = onDismiss) { dismiss ->
        Column(Modifier.fillMaxWidth().padding(Theme.dimensions.spacing._16)) {
            // Rows keep the list's order. An option is highlighted when it equals selectedSorting,
            // and an empty list leaves the column empty.
            sortingOptions.forEach { option ->
                Text(
                    text = option.format(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The choice is reported before the sheet closes, so it reaches the
                            // caller even though the sheet then goes away.
                            onSortingOptionClicked(option)
                            dismiss()
                        }
                        .padding(vertical = Theme.dimensions.spacing._12),
                    color = Theme.colors.text.primary,
                    style = if (option == selectedSorting) Theme.typography.title.m else Theme.typography.copy.s,
                )
                // Every row, the last one included, gets a divider below it.
                HorizontalDivider()
            }
        }
    }
}
