/*
 * Builds the screen's entry tree from the API's entries recursively: each entry's children go
 * through the same conversion, and a null result drops that entry from its list. Label, image and
 * link are prepared once per entry and then combined by type.
 */
package com.ralnenix.blossom.assortment.data

import com.ralnenix.blossom.assortment.api.ApiAssortmentEntry
import com.ralnenix.blossom.ui.ImageSource
import com.ralnenix.ogkit.base.util.LabelSource

/**
 * Turns the API's entries into the screen's entries by their type; an entry of an unknown type, or
 * missing what its type needs (an image, a label), is left out.
 */
class ApiAssortmentEntryToUiEntryConverter {

    /**
     * The public entry point, also applied to children, so an unconvertible child disappears
     * without failing its parent.
     */
    fun convert(entries: List<ApiAssortmentEntry>): List<UIAssortmentEntry> = entries.mapNotNull(::convert)

    private fun convert(entry: ApiAssortmentEntry): UIAssortmentEntry? {
        val label = entry.label?.let { LabelSource.String(it) }
        val image = entry.imageUrl?.let { ImageSource.Url(it) }
        // A missing url becomes an empty string rather than dropping the entry.
        val url = entry.url.orEmpty()
        // Examples: a "square" with an image but no label gives null, while a "wide" with an image
        // and no label is kept with a null label; a "text" or "section" needs only its label.
        return when (entry.type) {
            "text" -> label?.let { UIAssortmentEntry.Text(url, entry.sale, convert(entry.children), it, entry.iconUrl?.let(ImageSource::Url)) }
            "section" -> label?.let { UIAssortmentEntry.Section(it, convert(entry.children)) }
            "wide" -> image?.let { UIAssortmentEntry.Image.Wide(it, url, convert(entry.children), label) }
            "square" -> if (image != null && label != null) UIAssortmentEntry.Image.Square(image, url, convert(entry.children), label) else null
            "banner" -> entry.origin?.let { state ->
                state.imageUrl?.let {
                    // A banner needs an origin with an imageUrl, which
                    // FilterUnresolvedBannerPostProcessor sets earlier; an absent id becomes an
                    // empty string, and actionUrl falls back to the entry's url.
                    UIAssortmentEntry.Image.Banner(
                        entry.id.orEmpty(),
                        state.title?.let(LabelSource::String),
                        state.subtitle?.let(LabelSource::String),
                        ImageSource.Url(it),
                        state.actionUrl ?: url,
                    )
                }
            }
            "tabs" -> UIAssortmentEntry.TabContainer(
                entry.children.filter { it.type == "tab" && it.label != null }.map { tab ->
                    Tab(
                        LabelSource.String(tab.label!!),
                        tab.teaser?.let(::convert) as? UIAssortmentEntry.Image,
                        convert(tab.children).filterIsInstance<UIAssortmentEntry.Text>(),
                        tab.default,
                    )
                },
                entry.teaser?.let(::convert) as? UIAssortmentEntry.Image,
            )
            else -> null
        }
    }
}
