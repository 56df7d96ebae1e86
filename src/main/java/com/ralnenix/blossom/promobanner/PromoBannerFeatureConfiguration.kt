/*
 * Serializable promo banner settings in which webBridgeTrigger picks the bridge or page-load
 * handler. Every field has a default, so missing keys still deserialize.
 */
package com.ralnenix.blossom.promobanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class PromoBannerFeatureConfiguration(
    public val promoUrlSubstring: String? = null,
    public val webBridgeTrigger: Boolean = false,
    public override val isEnabled: Boolean = false,
    override val identifier: String = "promoBanner"
) : FeatureConfiguration
