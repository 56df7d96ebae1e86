/*
 * Renders the gallery as a horizontally scrolling row of images with a small wishlist heart in the
 * top end corner. Each image is as wide as the gallery, so one image fills the view. The gallery
 * reports the heart visible when it enters composition and invisible when it leaves. Image taps
 * report their index for the full-screen view.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.blossom.productdetail.ui.PdpAsyncImage
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The product's images side by side (a tap opens them full screen at the image tapped) with the
 * wishlist heart on top; reports the heart as visible while the gallery is composed.
 */
@Composable
fun ProductGallery(
    scope: CatalogScope,
    component: ProductGallery,
    onWishlistButtonClick: (String, Boolean) -> Unit,
    onWishlistButtonVisibilityChange: (Boolean) -> Unit,
    onFullscreenClick: (Int) -> Unit,
    modifier: Modifier,
) {
    val content = component.unwrap()
    // Keyed on Unit, the effect runs once per entry into composition, so recomposing with a new
    // callback does not resend true. onDispose reports false when the gallery leaves.
    DisposableEffect(Unit) {
        onWishlistButtonVisibilityChange(true)
        onDispose { onWishlistButtonVisibilityChange(false) }
    }
    BoxWithConstraints(modifier.fillMaxWidth().testTag("productGallery")) {
        // This is the gallery's own maximum width. On a 360 dp wide gallery, each image is 360 dp
        // wide and 504 dp tall at 5:7.
        val imageWidth = maxWidth
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            // An entry of type Image loads from its url. Any other entry goes to the image loader
            // as it stands, and its index is what a tap reports.
            content.images.forEachIndexed { index, image ->
                PdpAsyncImage(
                    model = (image as? Image)?.url ?: image,
                    modifier = Modifier
                        .width(imageWidth)
                        .aspectRatio(5f / 7f)
                        .clickable { onFullscreenClick(index) }
                        .skeletonLoading(component.isLoading),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        WishlistIconSmall(
            isWishlisted = content.isWishlisted,
            onClick = { onWishlistButtonClick(content.productIdForWishlisting, content.isWishlisted) },
            modifier = Modifier.align(Alignment.TopEnd).padding(Theme.dimensions.spacing._8),
        )
    }
}
