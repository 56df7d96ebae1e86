package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The message center: off unless the configuration enables it; messages older than
 * [deleteMessagesAfterDays] are deleted from the inbox.
 */
@Serializable
data class InboxFeatureConfig(
    val deleteMessagesAfterDays: Int = 30,
    override val isEnabled: Boolean = false,
    override val identifier: String = "inbox",
) : FeatureConfiguration
