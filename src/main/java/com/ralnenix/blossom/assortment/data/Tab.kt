package com.ralnenix.blossom.assortment.data

import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.serialization.Serializable

/**
 * Serializable with kotlinx.serialization; the teaser image may be null, and the children hold
 * only text entries.
 */
@Serializable
data class Tab(
    val labelSource: LabelSource,
    val teaser: UIAssortmentEntry.Image?,
    val children: List<UIAssortmentEntry.Text>,
    val default: Boolean
)
