package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.push.data.PushOptInRepository

/** Hands each change of the push opt-in to Airship and the push provider (through [PushOptInCollector]). */
class HandlePushOptIn(
    val airshipProvider: AirshipProvider,
    val pushProvider: PushProvider,
    private val pushOptInRepository: PushOptInRepository,
) : AirshipInitializerAction {
    override suspend fun doAfterAirshipTakeOff() {
        pushOptInRepository.pushOptInFlow.collect(PushOptInCollector(this))
    }
}
