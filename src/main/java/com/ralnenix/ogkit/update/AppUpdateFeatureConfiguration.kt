package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The forced app update: [forceUpdate] is set (by the remote configuration, for the app versions
 * that are too old) to keep the app from starting; the texts of the update screen replace its
 * translated ones.
 */
@Serializable
data class AppUpdateFeatureConfiguration(
    val forceUpdate: Boolean = false,
    val headlineText: String? = null,
    val bodyText: String? = null,
    val actionText: String? = null,
    override val isEnabled: Boolean = true,
    override val identifier: String = "appUpdate",
) : FeatureConfiguration
