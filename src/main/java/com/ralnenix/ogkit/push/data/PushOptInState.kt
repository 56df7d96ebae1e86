package com.ralnenix.ogkit.push.data

import java.time.Instant

/**
 * The user's saved push choice together with the system's notification permission;
 * [combinedOptInState] is whether push may really be sent.
 */
data class PushOptInState(
    val hasOptedIn: Boolean?,
    val lastChangeTimeStamp: Instant?,
    val lastChangeBundleVersion: Long?,
    val allowsPushInformation: Boolean,
    val combinedOptInState: Boolean,
)
