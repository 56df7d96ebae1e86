package com.ralnenix.blossom.deals.ui.screens.assets

import com.ralnenix.appkit.deals.model.Asset

/**
 * Holds the [Asset.Content] nodes of an asset stack. [wrap] nests all current
 * children below a new node.
 */
class AssetTree {
    var children: List<AssetNode> = emptyList()
        private set

    /**
     * Appends at the end, so children keep insertion order.
     */
    fun addChild(asset: Asset.Content) {
        children = children + AssetNode(asset)
    }

    fun wrap(asset: Asset.Content) {
        // Every current child moves one level down under the new node. On an empty tree this gives
        // a single node with no children.
        children = listOf(AssetNode(asset, children))
    }
}
