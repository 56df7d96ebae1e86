package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/** Push as a whole; [testPushId] is shown in the push settings where set. */
@Serializable
data class PushFeatureConfiguration(
    val testPushId: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "push",
) : FeatureConfiguration
