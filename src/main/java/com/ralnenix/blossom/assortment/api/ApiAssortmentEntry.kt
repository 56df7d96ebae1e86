package com.ralnenix.blossom.assortment.api

import kotlinx.serialization.Serializable

/**
 * An entry of the assortment API: its [type] ("text", "square", "wide", "banner", "section", "tabs"
 * or "tab"), its [label], the link it opens ([url]), its image, and its [children] (the tabs of a
 * "tabs" entry, the rows of a "tab"). A banner's states are its [items]; the one shown is [origin].
 */
@Serializable
data class ApiAssortmentEntry(
    val type: String,
    val id: String? = null,
    val label: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val sale: Boolean = false,
    val default: Boolean = false,
    val teaser: ApiAssortmentEntry? = null,
    val children: List<ApiAssortmentEntry> = emptyList(),
    val items: List<ApiBannerState> = emptyList(),
    val origin: ApiBannerState? = null,
)

/** One state of a banner, for the platform that [presentationState] names. */
@Serializable
data class ApiBannerState(
    val presentationState: String,
    val actionUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
)
