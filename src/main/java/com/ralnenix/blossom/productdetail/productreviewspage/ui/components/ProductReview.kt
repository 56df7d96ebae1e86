/*
 * Renders one product review as a card. The card holds a star row, an optional title, the body
 * text and a bottom row with a show more/less link and the reviewer name. ProductReview merges the
 * card into one accessibility node with a description it builds itself, and hides each visible
 * child from accessibility so nothing is read twice. The caller owns expansion: ProductReview only
 * reads isExpanded and forwards taps through onTextClick. It decides locally whether the link
 * appears at all and passes that flag to ReviewBottomRow.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.ralnenix.appkit.l10n.accessibility
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.l10n.productReview
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ReviewChipStarsRow
import com.ralnenix.blossom.productdetail.ui.formatInstantToDateString
import com.ralnenix.blossom.ui.components.BlossomSpacer
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

@Composable
fun ProductReview(
    review: Review,
    isExpanded: Boolean,
    onTextClick: () -> Unit,
) {
    // Starting from isExpanded lets a card composed already expanded show the link even though its
    // text never overflows. remember has no key, and nothing in this code sets the flag back to
    // false, so once true it stays true for this composition.
    var showToggle by remember { mutableStateOf(isExpanded) }

    // The rating goes in as text together with the formatted date; when dateTime is null an empty
    // date is passed instead.
    val rating = l10n.productDetail.accessibility(review.rating.toString(), review.dateTime?.formatInstantToDateString() ?: "")
    // Stays null when there is no reviewer name; otherwise the name replaces the %{reviewerName}
    // placeholder in the localized string.
    val name = review.reviewerName?.let { l10n.productDetail.getString("productDetail.review.reviewerName.accessibility", "%{reviewerName}" to it) }
    // Missing parts are not dropped: with no name and no title, the text still holds their blank
    // slots between the line breaks, followed by the body.
    val textA11y = "$rating ${name.orEmpty()} \n ${review.title.orEmpty()} \n ${review.text}"

    // focusable plus merged semantics make the whole card one keyboard and screen-reader stop that
    // announces textA11y.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .keyboardFocusBorder()
                .focusable(true)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { contentDescription = textA11y },
    ) {
        // The stars are hidden because the rating is already spoken through textA11y.
        ReviewChipStarsRow(
            review,
            Modifier
                .padding(top = Theme.dimensions.spacing._8)
                .semantics { hideFromAccessibility() },
            false,
        )
        // The title is cut to one line while collapsed, but a title that overflows never sets
        // showToggle; only the body does.
        review.title?.let {
            Text(
                text = it,
                style = Theme.typography.title.m,
                color = Theme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) Int.MAX_VALUE else 1,
                modifier =
                    Modifier
                        .padding(top = Theme.dimensions.spacing._8)
                        .semantics { hideFromAccessibility() },
            )
        }

        // While collapsed the body is limited to three lines. When expanded the limit is
        // Int.MAX_VALUE, so a line limit no longer cuts the text off.
        Text(
            text = review.text,
            style = Theme.typography.copy.m.regular,
            color = Theme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 3,
            modifier =
                Modifier
                    .padding(top = Theme.dimensions.spacing._8)
                    .semantics { hideFromAccessibility() },
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                // Show the toggle once the collapsed text is cut off
                if (textLayoutResult.hasVisualOverflow) {
                    // This is the only place the flag is raised.
                    showToggle = true
                }
            },
        )
        ReviewBottomRow(review, showToggle, isExpanded, onTextClick)
    }
}

@Composable
fun ReviewBottomRow(review: Review, showToggle: Boolean, isExpanded: Boolean, onTextClick: () -> Unit,) {
    Row(
        Modifier.fillMaxWidth().padding(top = Theme.dimensions.spacing._8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label only switches between more and less when the caller recomposes with a new
        // isExpanded.
        if (showToggle) {
            val text =
                if (!isExpanded) {
                    l10n.productReview.getString("productReview.Card.showMoreReview.Button.title")
                } else {
                    l10n.productReview.getString("productReview.Card.ShowLessReview.Button.title")
                }
            Text(
                style = Theme.typography.copy.s,
                color = Theme.colors.text.primary,
                textDecoration = TextDecoration.Underline,
                modifier =
                    Modifier
                        .keyboardFocusBorder()
                        .clickable { onTextClick() }
                        .padding(top = Theme.dimensions.spacing._4, bottom = Theme.dimensions.spacing._12)
                        .semantics { hideFromAccessibility() },
                text = text,
            )
        } else {
            // With no link, the weighted spacer fills the left slot, so the reviewer name still
            // sits at the right end.
            BlossomSpacer(Modifier.weight(1f))
        }
        // The name is shown visually but hidden from accessibility, since textA11y already
        // includes it.
        review.reviewerName?.let {
            Text(
                style = Theme.typography.copy.s,
                color = Theme.colors.text.black60,
                modifier =
                    Modifier
                        .semantics { hideFromAccessibility() },
                text = it,
            )
        }
    }
}
