package com.ralnenix.blossom.deals.ui.screens.assets

import com.ralnenix.appkit.deals.model.Asset

/** One [asset] of an [AssetTree], drawn below its [children]. */
data class AssetNode(
    val asset: Asset.Content,
    val children: List<AssetNode> = emptyList(),
)
