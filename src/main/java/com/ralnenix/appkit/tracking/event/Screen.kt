package com.ralnenix.appkit.tracking.event

import io.ktor.util.describe
import kotlinx.serialization.Serializable

/**
 * A Screen represents a view that fills the entire screen in the same way as Activity or Fragment.
 */
@Serializable
public sealed class Screen(
    public val pageType: PageType,
    public val pageTitle: String? = null
) : View() {
    public companion object;

    /**
     * Map plus lets pageType and pageTitle override same-named keys from describe(this).
     */
    override fun describe(): Map<String, Any?> = describe(this) +
        mapOf("pageType" to pageType, "pageTitle" to pageTitle)
}
