/*
 * Renders the product detail page from the contract's State and sends what the product components
 * report back as contract events. Loading and error are drawn here. The loaded state passes the
 * screen model to the catalog scope's ProductDetail, together with a callback mapper. That mapper
 * first opens the full-screen gallery for a gallery tap, then turns each callback into an Event
 * with toEvent and drops the nulls. galleryRoute builds that gallery's route from the first
 * ProductGallery component's images, and toEvent reads the current screen's components to resolve
 * add-to-basket taps.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract.Effect
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract.Event
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract.State
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.gallery.GalleryRoute
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen as ProductDetailScreenModel

/**
 * The product page for [state]: a progress indicator while loading, the error with a retry, or
 * the product; what its components report reaches [onIntent] as the contract's events.
 */
@Composable
fun ProductDetailScreen(
    catalogScope: CatalogScope,
    state: State,
    onIntent: (Event) -> Unit,
    effects: Flow<Effect>,
) {
    // The only effect, the accessibility focus reset after a colour change, needs a focus target
    // on the title, which the page does not have yet.
    LaunchedEffect(effects) { effects.collect { } }
    // Each state replaces the whole content, so nothing of the product stays on screen while
    // loading or after an error.
    when (state) {
        // The test tag is how UI tests find the loading state; the box fills the screen so the
        // indicator sits in its centre.
        State.Loading -> Box(Modifier.fillMaxSize().testTag("productDetailLoading"), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        is State.Error -> Column(
            Modifier.fillMaxSize().padding(Theme.dimensions.spacing._16),
            verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the reload label are looked up by their localization keys on each
            // composition.
            Text(text = getString("error.generic.title"), color = Theme.colors.text.primary, style = Theme.typography.copy.s)
            // Retry asks for a delayed load; what the delay means is left to whoever handles
            // Event.Retry.
            catalogScope.PrimaryButtonFullwidthM(
                text = getString("error.generic.reload.title"),
                onClick = { onIntent(Event.Retry(shouldDelayLoading = true)) },
            )
        }

        is State.ProductDetailScreen -> {
            // The remembered onEvent lambda lives as long as onIntent is unchanged, so it reads
            // the screen through this updated state. Without it, a lambda built for an earlier
            // screen would resolve taps against stale components, such as an old SKU for add to
            // basket or old gallery images.
            val screen by rememberUpdatedState(state.screen)
            // The navigator comes from Koin and is used only for the full-screen gallery.
            val navigator = koinInject<Navigator>()
            // Keyed on onIntent, so ProductDetail gets the same lambda across recompositions until
            // a new onIntent arrives.
            val onEvent = remember(onIntent) {
                { callback: ProductDetailCallback ->
                    // A tap on the gallery opens its images full screen at the one tapped.
                    if (callback is GalleryFullscreenClick) navigator.navigate(Navigation.JetpackNavigation(route = screen.galleryRoute(callback.selected)))
                    // A gallery tap also goes through toEvent, which returns null for it, so only
                    // the navigation happens. The trailing Unit makes the lambda's type Unit
                    // whatever let returns.
                    callback.toEvent(screen)?.let(onIntent); Unit
                }
            }
            // The wishlist is always enabled here, and changes in the wishlist button's visibility
            // are ignored.
            catalogScope.ProductDetail(
                screen = state.screen,
                wishlistEnabled = true,
                onEvent = onEvent,
                onWishlistButtonVisibilityChange = {},
            )
        }
    }
}

/** The contract's event for this callback on [screen], or null where the view model has nothing to do. */
private fun ProductDetailCallback.toEvent(screen: ProductDetailScreenModel): Event? = when (this) {
    is WishlistButtonClick -> Event.WishlistIconClick(productId, isOnWishlist)
    is PriceClick -> component.config.conditionsUrl?.let { Event.ShippingInfoClick(it) }
    is RatingClick -> Event.ReviewsClick(content.allReviewsUrl)
    is MoreReviewsClick -> Event.ReviewsClick(reviews.reviewsLink)
    is WriteReviewClick -> empty.writeReviewUrl?.let { Event.WriteReviewClick(it) }
    is ProductClick -> Event.RecommendedProductClick(product, component.unwrap().trackingId)
    is VariantSelect -> Event.SelectVariant(productId, isColorChange)
    is AddToBasketClick -> when (val content = screen.components.filterIsInstance<AddToBasketButton>().firstOrNull()?.unwrap()) {
        is AddToBasketButton.Content.AddToBasket -> if (style == BuyNow) Event.AddToBasket(content.sku) else null
        is AddToBasketButton.Content.NotifyMe -> if (style == NotifyMe) Event.NotifyMeClick(content.url) else null
        // Without an AddToBasketButton component, or when its unwrap gives null, the tap yields no
        // event. A style that does not match the content also yields null; for example, a BuyNow
        // tap while the button shows NotifyMe.
        null -> null
    }
    is NotifyMeClick -> (button.unwrap() as? AddToBasketButton.Content.NotifyMe)?.let { Event.NotifyMeClick(it.url) }
    is GalleryFullscreenClick, is RecommendationsScroll, is OpenSheet -> null
}

/** The gallery route of [this] screen's product images, at [selected]. */
private fun ProductDetailScreenModel.galleryRoute(selected: Int) = GalleryRoute(
    components.filterIsInstance<ProductGallery>().firstOrNull()?.unwrap()?.images.orEmpty().map { ((it as? Image)?.url ?: it).toString() },
    selected,
)
