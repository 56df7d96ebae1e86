/*
 * Renders the variant dimensions and the bottom sheet that picks among them. ProductDimensions
 * shows one row per dimension with its selected value. A tap opens the sheet through the shared
 * VariantSelectionState and reports DimensionCallback.Open. VariantSelectionSheet lists every
 * variant it is given and turns taps into Select or Basket events. The dimensions extension
 * flattens flat and nested content into one list, so both composables treat them alike.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.Basket
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.BuyNow
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.DimensionCallback
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.Select
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.SheetStyle
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.VariantSelectionEvent
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.VariantSelectionState
import com.ralnenix.blossom.productdetail.ui.BlossomModalBottomSheet
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** The dimensions of the content, one each: a flat one alone, nested ones in their order. */
internal val ProductDimensions.Content.dimensions: List<ProductDimensions.ProductDimension>
    get() = when (this) {
        is ProductDimensions.FlatDimension -> listOf(dimension)
        is ProductDimensions.NestedDimensions -> entries.map { it.dimension }
    }

/**
 * Each dimension's title and selected value; a tap opens the variant sheet on [currentSheet],
 * which learns the dimensions on offer.
 */
@Composable
fun ProductDimensions(
    dimensions: ProductDimensions,
    currentSheet: VariantSelectionState,
    onClick: (DimensionCallback) -> Unit,
    onSelect: (DimensionCallback) -> Unit,
    modifier: Modifier,
) {
    // SideEffect runs after every successful composition, so the shared state holds the dimensions
    // last drawn. From then on hasVariants is true.
    SideEffect { currentSheet.currentDimensions = dimensions }
    Column(modifier.skeletonLoading(dimensions.isLoading), verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._8)) {
        // There is one row per dimension, so nested content with two entries gives two rows. A
        // dimension with no selected variant shows an empty value, as in "Size: ".
        dimensions.unwrap().dimensions.forEach { dimension ->
            SingleVariantValue(
                modifier = Modifier.fillMaxWidth().testTag("productDimension").clickable {
                    // From here the sheet always opens in BuyNow style. The state is set before
                    // onClick runs.
                    currentSheet.showSheet(BuyNow)
                    onClick(DimensionCallback.Open(dimensions))
                },
                label = dimension.title,
                value = dimension.variants.firstOrNull { it.isSelected }?.title ?: "",
            )
        }
    }
}

/**
 * The sheet listing the variants of [currentSheet]; a tap on one selects it, the button below puts
 * the product into the basket in [style].
 */
@Composable
fun VariantSelectionSheet(
    scope: CatalogScope,
    currentSheet: ProductDimensions?,
    addToBasketButton: AddToBasketButton?,
    style: SheetStyle,
    onDismiss: () -> Unit,
    onSheetChange: (DimensionCallback) -> Unit,
    sheetTitleOverride: String,
    onSheetTitleOverrideChange: (String) -> Unit,
    onSelect: (VariantSelectionEvent) -> Unit,
    notifyMe: (AddToBasketButton) -> Unit,
    wishlistButtonClickedState: (String, Boolean) -> Unit,
) {
    // A null sheet gives an empty list. The sheet then shows only its button, with an empty title
    // unless an override is set.
    val dimensions = currentSheet?.unwrap()?.dimensions.orEmpty()
    // A non-empty override always wins. Otherwise the first dimension's title names the sheet.
    BlossomModalBottomSheet(
        title = sheetTitleOverride.ifEmpty { dimensions.firstOrNull()?.title ?: "" },
        onDismissRequest = onDismiss,
    ) {
        Column(Modifier.fillMaxWidth().padding(Theme.dimensions.spacing._16)) {
            // All variants of all dimensions form one list in order. Selected ones use the larger
            // title style, and a tap sends Select with that variant.
            dimensions.forEach { dimension ->
                dimension.variants.forEach { variant ->
                    Text(
                        text = variant.title,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(Select(variant)) }.padding(vertical = Theme.dimensions.spacing._12),
                        color = Theme.colors.text.primary,
                        style = if (variant.isSelected) Theme.typography.title.m else Theme.typography.copy.s,
                    )
                    HorizontalDivider()
                }
            }
            // The button's onAddToCart ignores its Boolean and sends Basket with this sheet's
            // style. A notify-me button calls notifyMe instead.
            if (addToBasketButton != null) {
                AddToBasketButtonFullWidth(scope, addToBasketButton, { onSelect(Basket(style)) }, notifyMe, Modifier.padding(top = Theme.dimensions.spacing._16))
            }
        }
    }
}
