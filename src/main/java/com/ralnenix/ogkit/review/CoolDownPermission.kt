/*
 * Permits a review only when no earlier review is recorded or the configured number of days has
 * passed since the last one. The last review time lives in DataStore as epoch milliseconds.
 * onAppReview writes it, and isAppReviewPermitted reads it and compares it with now.
 */
package com.ralnenix.ogkit.review

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import java.time.Clock
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalTime::class)
internal class CoolDownPermission(
    private val dataStore: DataStore<Preferences>,
    private val config: StateFlow<ReviewFeatureConfiguration>,
) : AppReviewPermission {

    companion object {
        val timestampKey = longPreferencesKey("coolDownAppReviewPermissionTimestamp")
    }

    private val clock = Clock.systemUTC()

    override suspend fun isAppReviewPermitted(): Boolean {
        // firstOrNull reads only the currently stored value instead of collecting further updates.
        val storedPermission = dataStore.data
            .map { preferences -> preferences[timestampKey]?.let(Instant::ofEpochMilli) }
            .catch { emit(null) } // when loading the timestamp failed, we 'recover' by acting as if there was no entry
            .firstOrNull()
        val now = Instant.now(clock)
        return when (storedPermission) {
            // No stored timestamp, whether never written or unreadable, always permits the review.
            null -> true
            else -> {
                val duration = config.value.coolDownDurationInDays.toDuration(DurationUnit.DAYS).toJavaDuration()
                // Example with 30 days: stored at T, the result is true only when now minus 30
                // days is strictly after T, so exactly 30 days later still gives false. With 0
                // days, any later instant is permitted.
                now.minus(duration).isAfter(storedPermission)
            }
        }
    }

    override suspend fun onAppReview() {
        // Overwrites any earlier timestamp, which restarts the cool-down from now.
        dataStore.edit { preferences -> preferences[timestampKey] = Instant.now().toEpochMilli() }
    }
}
