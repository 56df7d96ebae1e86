/*
 * Renders one row of the search-suggestion list. SuggestionItem picks a wrapper by the SearchItem
 * subtype: category, keyword or product. Each wrapper chooses an icon, maps the item's fields to a
 * title and a secondary label, and adds a localized accessibility description. It then hands
 * layout to BaseSuggestionItem. That row shows the icon, a text column (title shown with the
 * query, plus an optional label) and a right-aligned price. The caller's click callback receives
 * the original SearchItem.
 */
package com.ralnenix.blossom.search.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.search
import com.ralnenix.blossom.search.R
import com.ralnenix.blossom.search.ui.Price
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n

/**
 * The caller's modifier comes first in the chain, so the wrappers' accessibility semantics sit
 * ahead of the row's own background, focus border, click handling and padding. Because clickable
 * comes before padding, the whole padded area responds to clicks.
 */
@Composable
fun BaseSuggestionItem(
    modifier: Modifier,
    name: String,
    label: String,
    query: String,
    icon: @Composable () -> Unit,
    price: Price? = null,
    onClick: () -> Unit,
    description: String?
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Theme.colors.background.default, RectangleShape)
            .keyboardFocusBorderInner()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics { if (description != null) contentDescription = description },
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Spacer(Modifier.width(16.dp))
        // The text column is measured before the price. The price therefore only gets the width
        // left over after the icon, the spacer and this column.
        SuggestInformation(name, label, query)
        // fillMaxWidth claims that leftover width and wrapContentWidth(End) pins the text inside
        // it to the row's right edge. For example, on a 360dp row where the other children take
        // 250dp, the price gets 110dp and is right-aligned.
        SuggestionPrice(
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.End),
            price
        )
    }
}

/**
 * The when has no else branch, so it must stay exhaustive over SearchItem. A new subtype fails to
 * compile until it gets a branch here. showPrice is only passed on to products.
 */
@Composable
fun SuggestionItem(
    product: SearchItem,
    query: String,
    showPrice: Boolean = true,
    onSuggestionClick: (SearchItem) -> Unit,
    description: String?
) = when (product) {
    is SearchItem.Category -> CategorySuggestion(product, onSuggestionClick, query, description)
    is SearchItem.Keyword -> KeywordSuggestion(product, onSuggestionClick, query, description)
    is SearchItem.Product -> ProductSuggestion(product, onSuggestionClick, query, showPrice, description)
}

@Composable
fun CategorySuggestion(
    category: SearchItem.Category,
    onSuggestionClick: (SearchItem) -> Unit,
    query: String,
    description: String?
) {
    // This string is looked up again on every recomposition, and it is attached through the
    // caller-side modifier slot.
    val accessibilityDescription = l10n.search.getString("search.suggestions.category.accessibility")
    BaseSuggestionItem(
        modifier = Modifier.semantics { contentDescription = accessibilityDescription },
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_blossom_search_category_search),
                tint = Theme.colors.text.onLight,
                contentDescription = null
            )
        },
        name = category.name,
        label = category.parent,
        query = query,
        onClick = remember(onSuggestionClick, category) { { onSuggestionClick(category) } },
        description = description
    )
}

@Composable
fun KeywordSuggestion(
    keyword: SearchItem.Keyword,
    onSuggestionClick: (SearchItem) -> Unit,
    query: String,
    description: String?
) {
    val accessibilityDescription = l10n.search.getString("search.suggestions.keyword.accessibility")
    BaseSuggestionItem(
        modifier = Modifier.semantics { contentDescription = accessibilityDescription },
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_blossom_suggest_keyword),
                tint = Theme.colors.text.onLight,
                contentDescription = null
            )
        },
        name = keyword.label,
        label = keyword.category,
        query = query,
        onClick = remember(onSuggestionClick, keyword) { { onSuggestionClick(keyword) } },
        description = description
    )
}

@Composable
fun ProductSuggestion(
    product: SearchItem.Product,
    onSuggestionClick: (SearchItem) -> Unit,
    query: String,
    showPrice: Boolean,
    description: String?
) {
    val accessibilityDescription = l10n.search.getString("search.suggestions.product.accessibility")
    BaseSuggestionItem(
        modifier = Modifier.semantics { contentDescription = accessibilityDescription },
        name = product.name,
        label = product.brand,
        query = query,
        icon = { productSuggestionIcon(product) },
        price = if (showPrice) product.price else null,
        onClick = remember(onSuggestionClick, product) { { onSuggestionClick(product) } },
        description = description
    )
}

@Composable
fun SuggestInformation(title: String, label: String, query: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is given together with the raw query, so how the query is shown is handled
        // entirely inside UnderlinedSuggestionText.
        UnderlinedSuggestionText(title, query)
        // A blank label, empty or whitespace only, is skipped entirely. The column then holds just
        // the title, for example a product with an empty brand.
        if (label.isNotBlank()) SuggestionLabel(
            label,
            color = Theme.colors.text.black60,
            style = Theme.typography.copy.s
        )
    }
}

@Composable
fun SuggestionPrice(
    modifier: Modifier,
    price: Price?
) {
    // A null price produces no composable at all. A discounted price is drawn in the sale color,
    // and any other price uses the normal text color.
    price?.let { p ->
        Text(
            text = p.value,
            modifier = modifier,
            color = if (p.discounted) Theme.colors.text.sale else Theme.colors.text.onLight,
            style = Theme.typography.copy.m.regular
        )
    }
}
