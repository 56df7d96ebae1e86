package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Confirm keyed by "Account"; the fourth value is null, as for the other PushOptIn objects.
 */
@Serializable
data object PushSystemConfirmAccount : Interaction("PushOptIn", "Account", "Confirm", null)
