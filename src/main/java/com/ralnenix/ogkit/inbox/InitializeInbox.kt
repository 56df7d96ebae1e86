package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.inbox.data.AirshipInboxDataSource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Joins the app to the Airship inbox once Airship has taken off: the inbox's data source is made
 * then, and from then on it listens to the inbox's changes.
 */
suspend fun KoinComponent.initializeInbox() {
    get<AirshipProvider>().takenOffAirship.filterNotNull().first()
    get<AirshipInboxDataSource>()
}
