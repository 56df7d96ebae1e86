/*
 * Renders a product's price in Compose: a struck-through old price when `oldValue` is present,
 * then the current price in sale colour if there is an old price and in normal colour if not. The
 * first `ProductPriceColumn` unwraps a `ProductPrice` component and passes its `Price` and loading
 * flag to the second overload, which lays out the detail-page column. That column also adds a VAT
 * note whose `{...}` placeholder is replaced by a tappable link routed to `onShippingClick`.
 * `ProductPriceColumnTile` and `ProductPriceRow` are compact variants without the VAT note, and
 * all layouts format amounts with `formatPriceForCurrency`.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.l10n.string
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.blossom.productdetail.ui.formatPriceForCurrency
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

@Composable
internal fun ProductPriceColumn(
    priceComponent: ProductPrice,
    vatUrl: String?,
    onShippingClick: () -> Unit,
    modifier: Modifier,
) {
    // `unwrap()` must yield `ProductPrice.Content` here, because the cast throws
    // `ClassCastException` for any other result; the loading flag is read from the wrapper, not
    // from the unwrapped content.
    ProductPriceColumn(
        price = (priceComponent.unwrap() as ProductPrice.Content).price,
        vatUrl = vatUrl,
        onShippingClick = onShippingClick,
        modifier = modifier,
        isLoading = priceComponent.isLoading
    )
}

@Composable
internal fun ProductPriceColumn(
    price: Price,
    vatUrl: String?,
    onShippingClick: () -> Unit,
    modifier: Modifier,
    isLoading: Boolean,
) {
    val l10n = com.ralnenix.blossom.ui.theme.l10n
    val currency = price.currency
    val oldPrice = price.oldValue

    // Merging descendants makes accessibility services read the old price, the current price and
    // the VAT text together as one node, using the child content descriptions set below.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .testTag("productPrice"),
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
        horizontalAlignment = Alignment.Start
    ) {
        // The old price is drawn only when `oldValue` is non-null. Its presence also switches the
        // current price to the sale colour and to the "new price" accessibility string.
        if (oldPrice != null) {
            val formattedOldPrice = formatPriceForCurrency(currency, oldPrice)
            Text(
                text = formattedOldPrice,
                modifier = Modifier
                    .skeletonLoading(isLoading)
                    .semantics(mergeDescendants = false) {
                        // The localized description replaces the bare struck-through number for
                        // screen readers, with `%{oldPrice}` filled by the same formatted text
                        // that is shown.
                        contentDescription = l10n.productDetail.string(
                            "productDetail.price.old.accessibility",
                            "%{oldPrice}" to formattedOldPrice
                        )
                    },
                color = Theme.colors.text.black60,
                textDecoration = TextDecoration.LineThrough,
                style = Theme.typography.price.m.regular,
            )
        }

        // `skeletonLoading` is applied to the whole row, so the current price and the VAT note
        // share one loading placeholder while the old price has its own.
        Row(
            modifier = Modifier.skeletonLoading(isLoading),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val formattedPrice = formatPriceForCurrency(currency, price.value)
            Text(
                text = formattedPrice,
                modifier = Modifier
                    .padding(
                        end = Theme.dimensions.spacing._4
                    )
                    .semantics(mergeDescendants = false) {
                        // The key is chosen by the same `oldPrice` check as the colour, so the
                        // sale wording and the sale colour always appear together.
                        contentDescription = if (oldPrice != null) {
                            l10n.productDetail.string(
                                "productDetail.price.new.accessibility",
                                "%{price}" to formattedPrice
                            )
                        } else {
                            l10n.productDetail.string(
                                "productDetail.price.accessibility",
                                "%{price}" to formattedPrice
                            )
                        }
                    },
                color = if (oldPrice == null) Theme.colors.text.onLight else Theme.colors.text.sale,
                style = Theme.typography.price.l,
            )

            // Declared `var` because the placeholder is replaced in place below before the text is
            // built.
            var vatText = l10n.productDetail.string("productDetail.price.vat.title")
            val vatLinkName = l10n.productDetail.string("productDetail.price.vat.link")

            // The "{...}" placeholder in the title is replaced by the link text
            val placeholderStart = vatText.indexOf("{")
            // The search for `}` starts at the `{`, so a `}` before it is ignored. If either index
            // is -1, the range is null and the title is shown unchanged without a link. For
            // example, `"Incl. VAT {x}"` gives start 10 and end 12, so the range is 10..12.
            val placeholderEnd = vatText.indexOf("}", placeholderStart)
            val placeholderRange =
                if (placeholderStart >= 0 && placeholderEnd >= 0) placeholderStart..placeholderEnd else null

            if (placeholderRange != null) {
                // Continuing the example, `take(10)` plus a link name `"terms"` plus `drop(13)`
                // gives `"Incl. VAT terms"`. The link text then starts at index 10, which is the
                // same value as `placeholderRange.first`, and this is what `addLink` relies on.
                vatText = vatText.take(placeholderRange.first) + vatLinkName +
                    vatText.drop(placeholderRange.last + 1)
            }

            val annotatedString = buildAnnotatedString {
                append(vatText)

                // The link is added only when a placeholder was found and `vatUrl` is non-null.
                // Otherwise the substituted text is shown as plain, unstyled text.
                if (placeholderRange != null && vatUrl != null) {
                    val linkStyles = TextLinkStyles(
                        style = SpanStyle(
                            color = Theme.colors.text.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    )

                    // Because a listener is supplied, a tap on the link runs `onShippingClick`
                    // instead of the default URL handling.
                    val linkInteractionListener = LinkInteractionListener {
                        onShippingClick()
                    }

                    // The link covers the link text that replaced the placeholder
                    addLink(
                        url = LinkAnnotation.Url(vatUrl, linkStyles, linkInteractionListener),
                        start = placeholderRange.first,
                        end = placeholderRange.first + vatLinkName.length
                    )
                }
            }

            val context = LocalContext.current
            // `isEnabled` is read during composition, so the choice below reflects the
            // accessibility state at that moment and is not observed for later changes.
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            // When no accessibility service is enabled, the whole VAT text becomes clickable with
            // a keyboard focus border, so a tap anywhere on it calls `onShippingClick`. When a
            // service is enabled, only the link annotation offers the action.
            val vatLinkModifier = if (!accessibilityManager.isEnabled) {
                Modifier
                    .keyboardFocusBorder()
                    .clickable(
                        onClick = onShippingClick
                    )
            } else {
                Modifier
            }

            Text(
                text = annotatedString,
                modifier = vatLinkModifier,
                color = Theme.colors.text.black60,
                style = Theme.typography.copy.s
            )
        }
    }
}

/**
 * Tile variant: it has no VAT note and no semantics merging on the column, and it uses the smaller
 * emphasized price style. It passes `false` to `skeletonLoading`, so it never shows a loading
 * placeholder.
 */
@Composable
internal fun ProductPriceColumnTile(
    price: Price,
    modifier: Modifier,
) {
    val l10n = com.ralnenix.blossom.ui.theme.l10n
    val currency = price.currency
    val oldPrice = price.oldValue

    Column(
        modifier = modifier
            .testTag("productPrice"),
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
        horizontalAlignment = Alignment.Start
    ) {
        if (oldPrice != null) {
            val formattedOldPrice = formatPriceForCurrency(currency, oldPrice)
            Text(
                text = formattedOldPrice,
                modifier = Modifier
                    .skeletonLoading(false)
                    .semantics(mergeDescendants = false) {
                        contentDescription = l10n.productDetail.string(
                            "productDetail.price.old.accessibility",
                            "%{oldPrice}" to formattedOldPrice
                        )
                    },
                color = Theme.colors.text.black60,
                textDecoration = TextDecoration.LineThrough,
                style = Theme.typography.price.m.regular,
            )
        }

        val formattedPrice = formatPriceForCurrency(currency, price.value)
        Text(
            text = formattedPrice,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Same accessibility key choice as the detail column, driven by whether an old
                // price exists.
                contentDescription = if (oldPrice != null) {
                    l10n.productDetail.string(
                        "productDetail.price.new.accessibility",
                        "%{price}" to formattedPrice
                    )
                } else {
                    l10n.productDetail.string(
                        "productDetail.price.accessibility",
                        "%{price}" to formattedPrice
                    )
                }
            },
            color = if (oldPrice == null) Theme.colors.text.onLight else Theme.colors.text.sale,
            style = Theme.typography.price.m.emphasized,
        )
    }
}

/**
 * Inline variant that puts the old and current prices side by side, both in the same emphasized
 * style and separated by end padding. It sets no content descriptions, so screen readers get the
 * raw formatted text.
 */
@Composable
internal fun ProductPriceRow(
    price: Price,
    modifier: Modifier,
) {
    val currency = price.currency
    val oldPrice = price.oldValue

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (oldPrice != null) {
            Text(
                text = formatPriceForCurrency(currency, oldPrice),
                modifier = Modifier.padding(
                    end = Theme.dimensions.spacing._8
                ),
                color = Theme.colors.text.black60,
                textDecoration = TextDecoration.LineThrough,
                style = Theme.typography.price.m.emphasized,
            )
        }

        Text(
            text = formatPriceForCurrency(currency, price.value),
            modifier = Modifier.padding(
                end = Theme.dimensions.spacing._8
            ),
            color = if (oldPrice == null) Theme.colors.text.onLight else Theme.colors.text.sale,
            style = Theme.typography.price.m.emphasized,
        )
    }
}
