/*
 * Reads the whole stream as text and decodes it into an OnboardingState with the default Json
 * settings.
 */
package com.ralnenix.blossom.ogkitcompat

import androidx.datastore.core.CorruptionException
import com.ralnenix.ogkit.onboarding.OnboardingState
import java.io.InputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

suspend fun readOnboardingState(stream: InputStream): OnboardingState = try {
    Json.decodeFromString(
        deserializer = OnboardingState.serializer(),
        string = stream
            .bufferedReader()
            .readText()
    )
} catch (e: SerializationException) {
    // Only SerializationException is caught, and it is rethrown as DataStore's CorruptionException
    // with the original as cause.
    Timber.e(e, "Error with local json")
    throw CorruptionException("Error with local json", e)
}
