/*
 * Decodes a wishlist reply into a list of items, each holding an article id and parent id.
 */
package com.ralnenix.appkit.nativeui.api.lascana

import kotlinx.serialization.Serializable

@Serializable
internal data class WishlistResponse(
    val wishlistItems: List<WishlistItem>,
) {
    @Serializable
    data class WishlistItem(
        val articleId: String,
        val parentId: String,
    )
}
