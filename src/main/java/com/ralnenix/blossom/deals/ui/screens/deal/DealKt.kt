/*
 * Renders catalog deal cards. Deal picks a layout for each Deal subtype, and the helpers below
 * build the shared pieces: DealItem places a DealImage above caller content, DealImage lays an
 * optional sale badge over a cropped image, and SimpleDealDetail shows optional HTML legal text
 * above a primary button. Link taps, button presses and code copies are passed out through
 * callbacks, not handled here.
 */
package com.ralnenix.blossom.deals.ui.screens.deal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.composable.PlaceholderAsyncImage
import kotlin.text.isNullOrBlank

@Composable
fun CatalogScope.Deal(
    modifier: Modifier,
    deal: Deal,
    contentPadding: Float,
    onDealSelected: () -> Unit,
    onLegalClick: (String) -> Unit,
    onCopyCode: (String) -> Unit
) {
    // Each branch gets the same modifier and padding. Only Code receives onCopyCode, Product gets
    // no legal-link callback, and Product's selection callback is wrapped in a new lambda on every
    // recomposition.
    when (deal) {
        is Deal.Code -> {
            Code(modifier, deal, contentPadding, onDealSelected, onLegalClick, onCopyCode)
        }
        is Deal.Product -> {
            Product(modifier, deal, contentPadding, onDealSelected = { onDealSelected() })
        }
        is Deal.Voucher -> {
            Voucher(modifier, deal, contentPadding, onDealSelected, onLegalClick)
        }
        is Deal.Promo -> {
            Promo(modifier, deal, contentPadding, onDealSelected, onLegalClick)
        }
    }
}

/**
 * The caller's modifier is applied before the rounded sale background and the 8 dp inner padding,
 * so caller padding lands outside the coloured shape.
 */
@Composable
fun DealBadge(text: String, modifier: Modifier) {
    Text(
        text,
        modifier = modifier
            .background(
                color = Theme.colors.accent.sale,
                shape = RoundedCornerShape(Theme.dimensions.shape.small)
            )
            .padding(8.dp),
        color = Theme.colors.text.onDark,
        style = Theme.typography.headline.xl
    )
}


@Composable
fun CatalogScope.DealButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    PrimaryButtonM(
        text = text,
        onClick = onClick,
        modifier = modifier
    )
}


@Composable
fun DealImage(
    modifier: Modifier,
    imageUrl: String,
    badgeText: String?,
    extraContent: (@Composable ColumnScope.() -> Unit)?
) {
    // Extra content sits below the image box in the same column.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // With weight fill=false the box may shrink to leave room for extra content, and
        // aspectRatio 0.66 keeps width at 0.66 of height, so a 300 dp tall box is 198 dp wide.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .aspectRatio(0.66f)
                ,
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the box and cuts off whatever overflows the 0.66 ratio instead of
            // letterboxing.
            PlaceholderAsyncImage(
                model = imageUrl,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )

            // A null badge draws nothing, but an empty string still draws a coloured badge with
            // only padding.
            if (badgeText != null) {
                // This rectangular background is drawn inside the 16 dp inset, behind DealBadge's
                // own rounded fill of the same colour, so the badge shows square corners.
                DealBadge(badgeText,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = Theme.dimensions.spacing._16,
                            bottom = Theme.dimensions.spacing._16
                        )
                        .background(
                            color = Theme.colors.accent.sale,
                            shape = RectangleShape
                        )
                )
            }
        }
        if (extraContent != null) {
            extraContent()
        }
    }
}

@Composable
fun CatalogScope.DealItem(
    modifier: Modifier,
    imageUrl: String,
    badgeText: String?,
    imageExtraContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy with CenterVertically puts 16 dp between image and content and centres the pair
    // when height is left over.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Max sizes the image column to its widest child. The non-filling weight
        // caps its height at the space left after content, and the clip rounds the image and any
        // extra content together.
        DealImage(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .weight(1f, fill = false)
                .clip(RoundedCornerShape(Theme.dimensions.shape.medium)),
            imageUrl = imageUrl,
            badgeText = badgeText,
            extraContent = imageExtraContent
        )
        content()
    }
}


@Composable
fun CatalogScope.SimpleDealDetail(
    modifier: Modifier,
    actionButtonText: String,
    legalText: String?,
    onLegalClick: (String) -> Unit,
    onClick: () -> Unit

) {
    Column(
        modifier, verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null or blank legal text skips the whole block, leaving only the button.
        if (!legalText.isNullOrBlank()) {
            // Keyed on onLegalClick, the same lambda is reused until the callback changes. The
            // AnnotatedString argument is ignored.
            val onLinkClick: (String, AnnotatedString?) -> Unit = remember(onLegalClick) {
                { url, _ -> onLegalClick(url) }
            }
            // The listener needs the finished text, so it reads it back from this variable
            var annotatedLegalText: AnnotatedString? = null
            // Links are underlined, and only Url annotations reach onLegalClick; other link kinds
            // are dropped. The HTML is parsed again on every recomposition because the result is
            // not remembered.
            annotatedLegalText = AnnotatedString.fromHtml(
                legalText,
                TextLinkStyles(
                    SpanStyle(textDecoration = TextDecoration.Underline)
                )
            ) { link ->
                (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url, annotatedLegalText) }
            }
                Text(
                    annotatedLegalText,
                    style = Theme.typography.copy.l,
                    textAlign = TextAlign.Center,
                )
        }
        // The button takes the default Modifier, so its size comes from PrimaryButtonM.
        DealButton(
            text = actionButtonText,
            onClick = onClick,
        )
    }
}
