/*
 * Renders a product-recommendation section: a heading block, then either a plain row of product
 * tiles or, when the content carries an image, a "shop the look" row where that image leads the
 * tiles. RecommendationsCarousel picks the branch, and both branches pass the same click, wishlist
 * and scroll callbacks down to ProductTile. Each branch hands onScroll to registerScrollCallback
 * on its own scroll state. isLoading reaches every visible piece so skeletonLoading can mask it,
 * and in the lazy row it also blocks user scrolling. Tiles carry collection semantics with column
 * indices, so accessibility services can announce each tile's position in the row.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.blossom.productdetail.R
import com.ralnenix.blossom.productdetail.ui.PdpAsyncImage
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.blossom.productdetail.ui.recommendationTileWidth
import com.ralnenix.blossom.productdetail.ui.registerScrollCallback
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n

/**
 * Picks the layout from content.image: non-null gives the shop-the-look row led by that image,
 * null gives the plain product carousel. The header is always shown above either one, with a
 * spacing of _16 between them.
 */
@Composable
fun RecommendationsCarousel(
    title: String,
    content: ProductRecommendations.Content,
    subtitle: String,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onScroll: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
        horizontalAlignment = Alignment.Start
    ) {
        RecommendationsHeader(title, subtitle, isLoading)

        // Copied into a local so that the null check smart-casts it to non-null for
        // ShopTheLookCarousel.
        val image = content.image
        if (image != null) {
            ShopTheLookCarousel(
                items = content.products,
                onProductClick = onProductClick,
                onWishlistButtonClick = onWishlistButtonClick,
                image = image,
                isLoading = isLoading,
                onScroll = onScroll
            )
        } else {
            ProductCarousel(
                items = content.products,
                onProductClick = onProductClick,
                onWishlistButtonClick = onWishlistButtonClick,
                isLoading = isLoading,
                onScroll = onScroll
            )
        }
    }
}

/**
 * Shows the title and subtitle. Both get the same skeleton masking while loading.
 */
@Composable
private fun RecommendationsHeader(
    title: String,
    subtitle: String,
    isLoading: Boolean
) {
    // Merging descendants makes the two texts one node marked as a heading, so they are read
    // together rather than as two separate items.
    Column(
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = horizontalScreenPadding)
            .semantics(true) { heading() }
    ) {
        Text(
            text = title,
            modifier = Modifier
                .skeletonLoading(isLoading = isLoading),
            style = Theme.typography.headline.l.emphasized,
            color = Theme.colors.text.primary
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .skeletonLoading(isLoading = isLoading),
            style = Theme.typography.body.m,
            color = Theme.colors.text.primary
        )
    }
}

/**
 * A lazy row composes only the tiles near the viewport, unlike ShopTheLookLayout, which measures
 * every tile at once.
 */
@Composable
private fun ProductCarousel(
    items: List<ProductRecommendations.RecommendedProduct>,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit,
    isLoading: Boolean,
    onScroll: () -> Unit
) {
    // The list state is remembered across recompositions, so the scroll position survives them.
    // onScroll is attached to this state rather than to the row modifier.
    val listState = rememberLazyListState()
    listState.registerScrollCallback(onScroll)

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // One row with a column per product. For example, 6 products give a 1×6
                // collection, and the columnIndex set on each tile below runs from 0 to 5.
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = items.size)
            },
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalScreenPadding),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._12),
        // Scrolling is disabled while the skeleton is shown
        userScrollEnabled = !isLoading
    ) {
        // itemsIndexed supplies the index that becomes the tile's columnIndex.
        itemsIndexed(items) { index, product ->
            ProductTile(
                product = product,
                onProductClick = onProductClick,
                onWishlistButtonClick = onWishlistButtonClick,
                modifier = Modifier
                    .semantics {
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = 0,
                            rowSpan = 1,
                            columnIndex = index,
                            columnSpan = 1
                        )
                    },
                isLoading = isLoading
            )
        }
    }
}

/**
 * A Box overlays the wishlist icon on the top-end corner of a clickable column. The column merges
 * its children into one accessibility node, and that node carries a custom action that toggles the
 * wishlist the same way the icon's click does.
 */
@Composable
private fun ProductTile(
    product: ProductRecommendations.RecommendedProduct,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit,
    modifier: Modifier,
    isLoading: Boolean
) {
    Box(modifier = modifier) {
        // Both values are read here and captured, so the semantics block and the action lambda
        // below use them instead of reading l10n themselves.
        val productAccessibility = l10n.productDetail.recommendation.product.accessibility
        val localization = l10n

        Column(
            modifier = Modifier
                .width(recommendationTileWidth)
                .keyboardFocusBorder()
                .clickable { onProductClick(product) }
                .border(1.dp, Theme.colors.background.background10, RectangleShape)
                .semantics(mergeDescendants = true) {
                    contentDescription = productAccessibility
                    customActions = listOf(
                        CustomAccessibilityAction(
                            label = if (product.isWishlisted) {
                                localization.productDetail.wishlist.removeButton.accessibility
                            } else {
                                localization.productDetail.wishlist.addButton.accessibility
                            }
                        ) {
                            // Passes the inverted state. For a wishlisted product the callback
                            // gets false, a request to remove it. Returning true reports that the
                            // action was handled.
                            onWishlistButtonClick(product, !product.isWishlisted)
                            true
                        }
                    )
                }
        ) {
            // aspectRatio makes the height 7/5 of the tile width. If recommendationTileWidth were
            // 140dp, the box would be 196dp tall. Because the padding follows aspectRatio, the 8dp
            // bottom gap lies inside that 5:7 box, and the border and skeleton cover only the area
            // above the gap. The null description leaves the image out of the tile's merged
            // description.
            PdpAsyncImage(
                model = product.image.url,
                modifier = Modifier
                    .width(recommendationTileWidth)
                    .aspectRatio(ratio = 5f / 7f)
                    .padding(bottom = Theme.dimensions.spacing._8)
                    .border(1.dp, Theme.colors.background.background10, RectangleShape)
                    .skeletonLoading(isLoading = isLoading),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )

            // A null brand skips this line entirely, so tiles can differ in height. In the
            // shop-the-look row, the tallest tile sets the header image's height.
            product.brandName?.let { brandName ->
                Text(
                    text = brandName,
                    modifier = Modifier
                        .skeletonLoading(isLoading = isLoading)
                        .padding(horizontal = Theme.dimensions.spacing._8),
                    color = Theme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.caption
                )
            }

            // The title is always present and cut to one line with an ellipsis.
            Text(
                text = product.title,
                modifier = Modifier
                    .skeletonLoading(isLoading = isLoading)
                    .padding(horizontal = Theme.dimensions.spacing._8),
                color = Theme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.title.s
            )

            // A null price omits the price block and its bottom padding.
            product.price?.let { price ->
                ProductPriceColumnTile(
                    price,
                    Modifier
                        .skeletonLoading(isLoading = isLoading)
                        .padding(
                            start = Theme.dimensions.spacing._8,
                            end = Theme.dimensions.spacing._8,
                            bottom = Theme.dimensions.spacing._8
                        )
                )
            }
        }

        // The click passes the negated state, matching the custom accessibility action on the tile
        // column.
        WishlistIconSmall(
            isWishlisted = product.isWishlisted,
            onClick = { onWishlistButtonClick(product, !product.isWishlisted) },
            // The tile itself exposes the wishlist action to accessibility services
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = Theme.dimensions.spacing._8, end = Theme.dimensions.spacing._8)
                .semantics { hideFromAccessibility() }
        )
    }
}

/**
 * Uses a plain ScrollState with horizontalScroll, so every tile is composed together.
 * ShopTheLookLayout needs that, because it must measure all tiles to size the header image.
 */
@Composable
private fun ShopTheLookCarousel(
    items: List<ProductRecommendations.RecommendedProduct>,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit,
    image: Image,
    isLoading: Boolean,
    onScroll: () -> Unit
) {
    val scrollState = rememberScrollState()
    scrollState.registerScrollCallback(onScroll)

    // The row-level description comes from a string resource, while the header image's description
    // is built from l10n with the product count.
    val rowContentDescription = stringResource(id = R.string.productDetail_recommendationRow_accessibility)
    ShopTheLookLayout(
        items = items,
        rowContentDescription = rowContentDescription,
        image = image,
        scrollState = scrollState,
        isLoading = isLoading,
        onProductClick = onProductClick,
        onWishlistButtonClick = onWishlistButtonClick
    )
}

/**
 * A custom Layout places the header image first and then each tile in one row, with screen padding
 * at both ends and fixed spacing between children. The header image is measured after the tiles so
 * its height can match the tallest tile.
 */
@Composable
private fun ShopTheLookLayout(
    items: List<ProductRecommendations.RecommendedProduct>,
    rowContentDescription: String,
    image: Image,
    scrollState: ScrollState,
    isLoading: Boolean,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit
) {
    // These Dp values are the keys of the remember below, so the measure policy is rebuilt only
    // when either value changes.
    val horizontalPadding = horizontalScreenPadding
    val horizontalArrangement = Theme.dimensions.spacing._12

    Layout(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .semantics {
                contentDescription = rowContentDescription
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = items.size)
            },
        measurePolicy = remember(horizontalPadding, horizontalArrangement) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Converted to pixels with the density of the measure scope.
                    val paddingPx = horizontalPadding.roundToPx()
                    val spacingPx = horizontalArrangement.roundToPx()
                    // Dropping the minimums lets each child take its own size. Under
                    // horizontalScroll the width maximum is unbounded, so each tile measures at
                    // its own width.
                    val looseConstraints = constraints.copy(
                        minWidth = 0,
                        minHeight = 0
                    )

                    // Every child without the headerImage id is treated as a tile. Tiles are
                    // measured first because the header's height depends on them.
                    val tilePlaceables = measurables
                        .filter { it.layoutId != "headerImage" }
                        .map { it.measure(looseConstraints) }
                    // For tile heights 300, 320 and 310 this gives 320. With no tiles it gives 0.
                    val tileHeight = tilePlaceables.maxOfOrNull { it.height } ?: 0

                    // The header image takes the height of the tallest tile
                    val headerConstraints = if (tilePlaceables.isEmpty()) {
                        // With no tiles there is no height to match, so the header image is
                        // measured with the loose constraints instead.
                        looseConstraints
                    } else {
                        // fixedHeight leaves the width unbounded, so aspectRatio derives the width
                        // from the height. A height of 320 px gives 320 × 5/7 ≈ 229 px.
                        Constraints.fixedHeight(tileHeight)
                    }
                    val headerPlaceables = measurables
                        .filter { it.layoutId == "headerImage" }
                        .map { it.measure(headerConstraints) }

                    // Putting the header first makes it the leftmost child in the placement loop
                    // below.
                    val placeables = headerPlaceables + tilePlaceables
                    // The width is both paddings, plus every child width, plus one spacing per gap
                    // between children. With padding 16, spacing 12, a 229 header and three 140
                    // tiles: 32 + 649 + 36 = 717. coerceAtLeast(0) stops an empty list from
                    // subtracting a spacing.
                    val width = paddingPx * 2 +
                        placeables.sumOf { it.width } +
                        spacingPx * (placeables.size - 1).coerceAtLeast(0)
                    // The row is as tall as its tallest child, which with tiles present is the
                    // tile height, since the header is fixed to that value.
                    val height = placeables.maxOfOrNull { it.height } ?: 0

                    return layout(width, height) {
                        // Children are placed left to right. With the numbers above, the header
                        // sits at 16 and the first tile at 16 + 229 + 12 = 257. The spacing added
                        // after the last child is never used, so the right edge keeps exactly one
                        // padding. placeRelative mirrors the order in right-to-left layouts.
                        var x = paddingPx
                        placeables.forEach { placeable ->
                            placeable.placeRelative(x = x, y = 0)
                            x += placeable.width + spacingPx
                        }
                    }
                }
            }
        },
        content = {
            PdpAsyncImage(
                model = image.url,
                modifier = Modifier
                    .layoutId("headerImage")
                    .aspectRatio(ratio = 5f / 7f)
                    .skeletonLoading(isLoading = isLoading),
                contentDescription = l10n.productDetail.recommendation.shopTheLook.accessibility(
                    numberOfProducts = items.size.toString()
                )
            )

            items.forEachIndexed { index, item ->
                ProductTile(
                    product = item,
                    onProductClick = onProductClick,
                    onWishlistButtonClick = onWishlistButtonClick,
                    modifier = Modifier
                        .semantics {
                            // columnIndex counts tiles only, and the header image gets no item
                            // info, which matches the columnCount of items.size set on the row.
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                rowSpan = 1,
                                columnIndex = index,
                                columnSpan = 1
                            )
                        },
                    isLoading = isLoading
                )
            }
        }
    )
}
