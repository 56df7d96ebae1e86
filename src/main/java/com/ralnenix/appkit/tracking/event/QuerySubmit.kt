package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passes null instead of a fixed label; the term travels through describe().
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.QuerySubmit")
public data class QuerySubmit(
    public val searchTerm: String,
) : Interaction.Search(null) {

    /**
     * Later map entries win, so this value replaces any "searchTerm" key from super.
     */
    public override fun describe(): Map<String, Any?> = super.describe() + mapOf("searchTerm" to searchTerm)
}
