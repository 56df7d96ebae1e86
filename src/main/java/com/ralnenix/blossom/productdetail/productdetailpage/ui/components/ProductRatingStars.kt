/*
 * Draws a product rating as a row of five star icons, optionally preceded by the average and
 * followed by a review count. The first overload pulls the rating content and config out of a
 * ProductRating component and forwards them to the second, adapting the click callback so it
 * receives that content. The second overload splits the average into full, half and empty star
 * counts according to the rounding mode. It then gives the whole row a single accessibility
 * description and draws the stars through three helpers that each repeat a themed icon.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRatingConfigRounding as Rounding
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.l10n.productReview
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

import kotlin.math.floor
import kotlin.math.roundToInt

@Composable
internal fun ProductRatingStars(
    productRatingComponent: ProductRating,
    modifier: Modifier = Modifier,
    onClick: ((ProductRating.Content) -> Unit)? = null,
) {
    // When unwrap yields null, the function returns early and nothing is drawn.
    val productRating = productRatingComponent.unwrap<ProductRating.Content>() ?: return
    val ratingData = productRating.rating
    val ratingConfig = productRatingComponent.config

    // The average number is never shown on this path, and the callback becomes a no-argument
    // lambda that passes the captured content.
    ProductRatingStars(
        averageRating = ratingData.averageRating,
        count = ratingData.count,
        showAverage = false,
        showCount = ratingConfig.showCount,
        rounding = ratingConfig.rounding,
        modifier = modifier,
        onClick = onClick?.let { { it(productRating) } }
    )
}

@Composable
internal fun ProductRatingStars(
    averageRating: Float,
    count: Int?,
    showCount: Boolean,
    showAverage: Boolean,
    modifier: Modifier = Modifier,
    small: Boolean = false,
    onClick: (() -> Unit)? = null,
    rounding: Rounding = Rounding.HALF,
    accessible: Boolean = true
) {
    val fullStarsCount: Int
    val halfStarsCount: Int
    val emptyStarsCount: Int

    // NONE takes the same half-star path as HALF, so only WHOLE drops half stars.
    when (rounding) {
        Rounding.NONE, Rounding.HALF -> {
            // Round to the nearest half star
            val normalizedRating = (averageRating * 2).roundToInt() / 2.0f
            fullStarsCount = floor(normalizedRating).toInt()
            // An exact equality check works here because the normalized value is always a whole or
            // half number, and both are exact in Float.
            halfStarsCount = if (normalizedRating - fullStarsCount == 0.5f) 1 else 0
            emptyStarsCount = 5 - fullStarsCount - halfStarsCount
        }
        Rounding.WHOLE -> {
            // roundToInt rounds ties upward, so 2.5 gives 3 full stars and 2 empty stars, while
            // 3.7 gives 4 full stars and 1 empty star.
            fullStarsCount = averageRating.roundToInt()
            halfStarsCount = 0
            emptyStarsCount = 5 - fullStarsCount
        }
    }

    val l10n = com.ralnenix.blossom.ui.theme.l10n
    // The test tag and focus border are applied to every row, while clickable is added only when a
    // callback exists.
    var modifier = modifier.testTag("productRatingStars").keyboardFocusBorder()
    if (onClick != null) {
        modifier = modifier.clickable { onClick() }
    }

    // mergeDescendants makes the row a single accessibility node. The description gives the rating
    // to one decimal place, treats a null count as 0 and adds a navigation hint on a new line only
    // when the row is clickable; otherwise the row is hidden from accessibility.
    val accessibleModifier = modifier
        .semantics(mergeDescendants = true) {
            if (accessible) {
                contentDescription = "${l10n.productDetail.getString(
                    "productDetail.review.summery.accessibility",
                    "%{rating}" to "%.1f".format(averageRating),
                    "%{count}" to (count ?: 0).toString()
                )} ${if (onClick == null) "" else "\n ".plus(
                    l10n.productDetail.getString("productDetail.review.navigation.accessibility")
                )}"
            } else hideFromAccessibility()
        }

    Row(
        modifier = accessibleModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showAverage) {
            Text(
                modifier = Modifier.semantics { testTag = "productDetailRatingNumbers" },
                color = Theme.colors.text.primary,
                style = Theme.typography.headline.xxl,
                text = "%.1f".format(averageRating),
            )
            Spacer(Modifier.width(8.dp))
        }

        FullStars(fullStarsCount, small = small)
        HalfStars(halfStarsCount, small = small)
        EmptyStars(emptyStarsCount, small = small)

        // The count is drawn only when it is requested and not null. A count of 1 uses the
        // singular title, and any other count uses the count template.
        if (showCount && count != null) {
            Spacer(Modifier.width(8.dp))
            // clearAndSetSemantics keeps this text out of the merged row description, so the count
            // is announced only once.
            Text(
                modifier = Modifier.clearAndSetSemantics { testTag = "productDetailRatingCount" },
                color = Theme.colors.text.primary,
                style = Theme.typography.copy.s,
                textDecoration = TextDecoration.Underline,
                text = if (count == 1) {
                    "1 ${l10n.productDetail.getString("productDetail.review.singular.title")}"
                } else {
                    l10n.productReview.getString(
                        "productReview.Rating.reviewCount",
                        "%{count}" to count.toString()
                    )
                }
            )
        }
    }
}

@Composable
private fun FullStars(count: Int, small: Boolean = false) = repeat(count) {
    val icon = if (small) {
        Theme.assets.__16x16.rating.on
    } else {
        Theme.assets.__24x24.rating.on
    }
    BlossomIcon(icon.getPainter(), null)
}

@Composable
private fun HalfStars(count: Int, small: Boolean = false) = repeat(count) {
    val icon = if (small) {
        Theme.assets.__16x16.rating.half
    } else {
        Theme.assets.__24x24.rating.half
    }
    BlossomIcon(icon.getPainter(), null)
}

@Composable
private fun EmptyStars(count: Int, small: Boolean = false) = repeat(count) {
    val icon = if (small) {
        Theme.assets.__16x16.rating.off
    } else {
        Theme.assets.__24x24.rating.off
    }
    BlossomIcon(icon.getPainter(), null)
}
