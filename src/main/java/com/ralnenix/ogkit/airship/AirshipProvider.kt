package com.ralnenix.ogkit.airship

import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Hands out the shared Airship instance once it has taken off.
 */
class AirshipProvider(scope: CoroutineScope) {

    val takenOffAirship: StateFlow<UAirship?> = flow { emitTakenOffAirship() }.stateIn(scope, SharingStarted.Eagerly, null)

    /** The taken-off instance, or null while Airship has not taken off. */
    fun instance(): UAirship? = takenOffAirship.value

    val airship: UAirship
        get() = UAirship.shared()
}

fun AirshipProvider.getMessageCenter(): MessageCenter = MessageCenter.shared()

fun AirshipProvider.getAirship(): UAirship = airship
