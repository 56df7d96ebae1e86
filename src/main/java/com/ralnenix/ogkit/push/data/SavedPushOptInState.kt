/*
 * Serializable push opt-in choice with the time and bundle version of its last change; each field
 * defaults to null.
 */
package com.ralnenix.ogkit.push.data

import kotlinx.serialization.Serializable

@Serializable
data class SavedPushOptInState(
    val hasOptedIn: Boolean? = null,
    val lastChangeTimeStamp: Long? = null,
    val lastChangeBundleVersion: Long? =  null
)
