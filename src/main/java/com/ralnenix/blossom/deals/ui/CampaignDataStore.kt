package com.ralnenix.blossom.deals.ui

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant

/** When each campaign's onboarding (its game) was done on this device, by campaign id. */
class CampaignDataStore(
    private val dataStore: DataStore<Map<String, Instant>>,
) {
    suspend fun didShowOnboarding(campaignId: String, now: Instant): Boolean =
        dataStore.data.first()[campaignId]?.let { it <= now } ?: false

    suspend fun doneOnboarding(campaignId: String, now: Instant) {
        dataStore.updateData { it + (campaignId to now) }
    }

    suspend fun dontOnboard(campaignId: String) {
        dataStore.updateData { it - campaignId }
    }
}
