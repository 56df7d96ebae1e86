/*
 * Adapts an image entry and a one-argument callback into a no-argument function; invoking it
 * passes the stored entry to the callback, filtered by kind.
 */
package com.ralnenix.blossom.assortment.ui.components

import com.ralnenix.blossom.assortment.data.UIAssortmentEntry

class AssortmentListEntryAction(
    private var callback: (UIAssortmentEntry.Image) -> Unit,
    private var entry: UIAssortmentEntry.Image,
    private var kind: Int,
) : () -> Unit {

    /**
     * Kind 4 falls into the banner-only branch, so images that are not banners are dropped.
     */
    constructor(entry: UIAssortmentEntry.Image, callback: (UIAssortmentEntry.Image) -> Unit) : this(callback, entry, 4)

    override operator fun invoke() {
        when (kind) {
            0, 1, 2, 3 -> callback(entry)

            // Only banners are forwarded for this kind
            else -> {
                val banner = entry as? UIAssortmentEntry.Image.Banner
                if (banner != null) {
                    callback(banner)
                }
            }
        }
    }
}
