/*
 * Renders the confirmation bottom sheet shown after a product goes into the basket, built from the
 * component list in AddToBasketSuccessScreen. AddToBasketSuccess reports a screen view and splits
 * the components into button components and everything else. It then draws a title row, a weighted
 * lazy list of the added product and recommendations, a divider, and the buttons stacked
 * underneath. ContinueShoppingButton and ShowBasketButton each call onDismiss before handing an
 * Event to onEvent, so the caller decides what follows a tap.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.appkit.nativeui.model.ui.ContinueShoppingButton
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ShowBasketButton
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract.Event
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductRecommendations
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.components.AddedProduct
import com.ralnenix.blossom.productdetail.ui.BottomSheetTitleRow
import com.ralnenix.blossom.productdetail.ui.ThinHorizontalDivider
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.sheetContentHeight
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Component order from the screen decides layout order, because partition keeps the original order
 * inside each of its two lists.
 */
@Composable
fun CatalogScope.AddToBasketSuccess(
    screen: AddToBasketSuccessScreen,
    onEvent: (Event) -> Unit,
    onDismiss: () -> Unit,
) {

    // Reports a view of the product-detail confirmation screen from inside this composable.
    TrackEvent(View.Screen.ProductDetailConfirmation)

    // Buttons are pinned below the scrolling list, everything else scrolls
    val (buttons, productRecommendationListAndProduct) =
        screen.components
            .partition {
                // The first list holds the matches and the second holds the rest. For example,
                // [AddedProduct, ContinueShoppingButton, ProductRecommendations, ShowBasketButton]
                // yields buttons [ContinueShoppingButton, ShowBasketButton] and content
                // [AddedProduct, ProductRecommendations].
                it is ContinueShoppingButton || it is ShowBasketButton
            }
    // The column's height comes from sheetContentHeight, and its bottom spacing keeps the last
    // button clear of the sheet edge.
    Column(
        modifier =
            Modifier
                .sheetContentHeight()
                .fillMaxSize()
                .padding(bottom = Theme.dimensions.spacing._8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BottomSheetTitleRow(
            title = l10n.productDetail.basketSuccessView.title,
            modifier = Modifier.background(Theme.colors.background.background0),
            leadingColor = Theme.colors.accent.success,
            leadingImage = Theme.assets.__24x24.success.getPainter(),
        )
        // weight(1f) gives the list only the height left after the title, divider and buttons.
        // Without it, a long recommendation list could push the pinned buttons out of view.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(vertical = Theme.dimensions.spacing._16),
        ) {
            // Each content component becomes its own lazy item. Using its class as contentType
            // lets items of the same kind reuse each other's compositions while scrolling.
            productRecommendationListAndProduct.forEach { component ->
                item(contentType = component::class) {
                    when (component) {
                        is AddedProduct -> {
                            // Only the product row gets horizontal screen padding. The divider
                            // below keeps the column's full width and adds vertical spacing.
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                AddedProduct(
                                    modifier =
                                        Modifier.padding(
                                            start = horizontalScreenPadding,
                                            end = horizontalScreenPadding,
                                        ),
                                    addedProduct = component,
                                )
                                ThinHorizontalDivider(
                                    modifier =
                                        Modifier.padding(
                                            top = Theme.dimensions.spacing._16,
                                            bottom = Theme.dimensions.spacing._16,
                                        ),
                                )
                            }
                        }

                        is ProductRecommendations -> {
                            // A product tap is sent with the recommendation block's trackingId
                            // from unwrap(), so the event can be tied to this carousel. Scroll
                            // callbacks are ignored here.
                            ProductRecommendations(
                                component = component,
                                onProductClick = { onEvent(Event.RecommendedProductClick(it, component.unwrap().trackingId)) },
                                // The carousel hands over the state asked for; the event takes the current one.
                                onWishlistButtonClick = { product, wish -> onEvent(Event.WishlistIconClick(!wish, product.productId)) },
                                onScroll = {},
                            )
                        }

                        is ContinueShoppingButton, is ShowBasketButton,
                        -> Unit
                    }
                }
            }
        }

        // Visually separates the scrolling content from the pinned buttons, which sit outside the
        // lazy list.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = Theme.dimensions.spacing._16),
        )

        Column(
            modifier = Modifier.padding(horizontal = horizontalScreenPadding),
            verticalArrangement = Arrangement.spacedBy(space = Theme.dimensions.spacing._8),
        ) {
            // Buttons appear in the order the screen listed them. Since partition only put the two
            // button types here, the else branch has nothing to match.
            buttons.forEach { component ->
                when (component) {
                    is ContinueShoppingButton -> {
                        ContinueShoppingButton(
                            component = component,
                            onEvent = onEvent,
                            onDismiss = onDismiss,
                        )
                    }

                    is ShowBasketButton -> {
                        ShowBasketButton(
                            component = component,
                            onEvent = onEvent,
                            onDismiss = onDismiss,
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Tapping closes the sheet first. ContinueShoppingClick is emitted only when unwrap() yields a
 * non-null continueShoppingUrl, so with a null URL the tap just dismisses.
 */
@Composable
fun CatalogScope.ContinueShoppingButton(
    component: ContinueShoppingButton,
    onEvent: (Event) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label comes from the localized basket-success strings, not from the component.
    val continueShopping = l10n.productDetail.basketSuccessView.continueShopping

    SecondaryButtonFullwidthM(
        text = continueShopping,
        onClick = {
            onDismiss.invoke()
            component.unwrap().continueShoppingUrl?.let { onEvent.invoke(Event.ContinueShoppingClick(it)) }
        },
        modifier = modifier,
    )
}

/**
 * Tapping closes the sheet and then always emits ShowBasketClick with the component's basketUrl.
 * Unlike continue shopping, there is no null check before the event.
 */
@Composable
fun CatalogScope.ShowBasketButton(
    component: ShowBasketButton,
    onEvent: (Event) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // As with continue shopping, the label text is taken from localization rather than the server
    // component.
    val goToBasket = l10n.productDetail.basketSuccessView.goToBasket

    PrimaryButtonFullwidthM(
        text = goToBasket,
        onClick = {
            onDismiss.invoke()
            onEvent.invoke(Event.ShowBasketClick(component.unwrap().basketUrl))
        },
        modifier = modifier,
    )
}
