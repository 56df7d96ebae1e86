package com.ralnenix.ogkit.onboarding

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The onboarding's configuration and whether it was seen, kept in [store]. */
class OnboardingRepository(
    val config: Flow<OnboardingFeatureConfig>,
    private val store: DataStore<OnboardingState>,
) {
    suspend fun shouldShowOnboarding(): Boolean =
        config.first().isEnabled && !store.data.first().onboardingSeen

    suspend fun setOnboardingSeen() {
        store.updateData { it.copy(onboardingSeen = true) }
    }
}
