package com.ralnenix.blossom.assortment.data

import com.ralnenix.blossom.ui.ImageSource
import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.serialization.Serializable

/** An entry of the assortment screen, as the converter makes it from the API's entries. */
@Serializable
sealed interface UIAssortmentEntry {

    /** An entry that opens its [children] on a screen of their own when they are not empty. */
    sealed interface Parent : UIAssortmentEntry {
        val children: List<UIAssortmentEntry>
    }

    /** An entry with a label, the title of its children's screen. */
    sealed interface Labeled {
        val labelSource: LabelSource?
    }

    /** A text row; a tap opens its children or its [targetUrl]. */
    @Serializable
    data class Text(
        val targetUrl: String,
        val isSale: Boolean,
        override val children: List<UIAssortmentEntry> = emptyList(),
        override val labelSource: LabelSource,
        val iconUrl: ImageSource? = null,
    ) : Parent, Labeled

    /** A heading with its [children] below it. */
    @Serializable
    data class Section(
        override val labelSource: LabelSource,
        override val children: List<UIAssortmentEntry>,
    ) : Parent, Labeled

    /** Tabs whose selected one lists its rows; the teaser shows above them. */
    @Serializable
    data class TabContainer(val tabs: List<Tab>, val teaserOverride: Image? = null) : UIAssortmentEntry

    /** An image tile; a tap opens its [targetUrl]. */
    @Serializable
    sealed interface Image : UIAssortmentEntry {
        val imageUrl: ImageSource
        val targetUrl: String

        /** The text row that stands for this image on wide screens; null when it has no text. */
        fun asTextEntry(): Text?

        /** A full-width banner with title and subtitle, tracked by its [id]. */
        @Serializable
        data class Banner(
            val id: String,
            val title: LabelSource?,
            val subtitle: LabelSource?,
            override val imageUrl: ImageSource,
            override val targetUrl: String,
        ) : Image {
            override fun asTextEntry() = title?.let { Text(targetUrl, false, labelSource = it) }
        }

        /** A full-width image, which opens its children or its link. */
        @Serializable
        data class Wide(
            override val imageUrl: ImageSource,
            override val targetUrl: String,
            override val children: List<UIAssortmentEntry>,
            override val labelSource: LabelSource?,
        ) : Image, Parent, Labeled {
            override fun asTextEntry() = labelSource?.let { Text(targetUrl, false, children, it) }
        }

        /** A half-width image with its label below. */
        @Serializable
        data class Square(
            override val imageUrl: ImageSource,
            override val targetUrl: String,
            override val children: List<UIAssortmentEntry>,
            override val labelSource: LabelSource,
        ) : Image, Parent, Labeled {
            override fun asTextEntry() = Text(targetUrl, false, children, labelSource)
        }
    }
}
