package com.ralnenix.blossom.deals.ui.screens.assets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color
import coil3.compose.rememberAsyncImagePainter
import com.ralnenix.appkit.deals.model.Asset

/** A stack of [assets], the first at the bottom; filters are applied by the screen that shows them. */
@Composable
fun AssetTree(assets: List<Asset>) {
    val tree = remember(assets) { AssetTree().apply { assets.filterIsInstance<Asset.Content>().forEach(::addChild) } }
    Box(Modifier.fillMaxSize()) {
        tree.children.forEach { AssetNodeContent(it) }
    }
}

@Composable
private fun AssetNodeContent(node: AssetNode) {
    Box(Modifier.fillMaxSize()) {
        when (val asset = node.asset) {
            is Asset.Image -> Image(
                painter = asset.rememberAssetMediaImagePainter(EMPTY, EMPTY, EMPTY),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            is Asset.Lottie -> LottieAsset(asset, iterations = Int.MAX_VALUE, speed = 1f, onComplete = null)
            is Asset.Video -> VideoAsset(asset)
        }
        node.children.forEach { AssetNodeContent(it) }
    }
}

private val EMPTY = ColorPainter(Color.Transparent)

/** The picture at this asset's URL, with [placeholder] while it loads, [error] where it fails and [fallback] without an asset. */
@Composable
fun Asset.Content?.rememberAssetMediaImagePainter(placeholder: Painter, error: Painter, fallback: Painter): Painter =
    rememberAsyncImagePainter(model = this?.url, placeholder = placeholder, error = error, fallback = fallback)
