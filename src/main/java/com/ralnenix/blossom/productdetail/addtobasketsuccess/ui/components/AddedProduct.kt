/*
 * Lays out the product just added to the basket as a row with the image on one side and a column
 * of texts on the other. The same layout is used while the data loads. Every element gets
 * skeletonLoading with the loading flag, so the placeholders take the shape of the final content.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.skeletonLoading
import com.ralnenix.blossom.productdetail.ui.PdpAsyncImage
import com.ralnenix.blossom.productdetail.ui.format
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.recommendationTileWidth
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme

/** The product just put into the basket: its image beside brand, name, chosen dimension values and price. */
@Composable
fun AddedProduct(modifier: Modifier, addedProduct: AddedProduct) {
    // The content is read the same way whether or not it is loading; only the loading flag
    // differs.
    val content = addedProduct.unwrap()
    val loading = addedProduct.isLoading
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16)) {
        // The image is as wide as a recommendation tile with a 5:7 ratio, so a width of 100 dp
        // gives 140 dp of height. Crop fills that box and cuts off whatever does not fit.
        PdpAsyncImage(
            model = content.image.url,
            modifier = Modifier.width(recommendationTileWidth).aspectRatio(5f / 7f).skeletonLoading(loading),
            contentScale = ContentScale.Crop,
        )
        Column(verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4)) {
            // Without a brand name this line is skipped and the name moves up. A long brand is cut
            // to one line with an ellipsis.
            content.brandName?.let {
                Text(it, Modifier.skeletonLoading(loading), color = Theme.colors.text.primary, style = Theme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The name has no line limit, so a long name wraps.
            Text(content.name, Modifier.skeletonLoading(loading), color = Theme.colors.text.primary, style = Theme.typography.title.s)
            // Each chosen dimension gets one line as "dimension: value", for example "Color: red".
            // With none chosen, the price follows the name directly.
            content.selectedDimensions.forEach {
                Text("${it.dimension}: ${it.value}", Modifier.skeletonLoading(loading), color = Theme.colors.text.primary, style = Theme.typography.copy.s)
            }
            // The price goes through format() and has the same title style as the name.
            Text(content.price.format(), Modifier.skeletonLoading(loading), color = Theme.colors.text.primary, style = Theme.typography.title.s)
        }
    }
}
