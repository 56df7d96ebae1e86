package com.ralnenix.ogkit.onboarding

import android.content.Intent
import com.ralnenix.ogkit.splash.SplashContributor

/** On a start before the onboarding was seen, the splash opens the onboarding screen. */
class OnboardingSplashContributor(private val repository: OnboardingRepository) : SplashContributor {
    override suspend fun veto(): SplashContributor.Veto? =
        if (repository.shouldShowOnboarding()) {
            SplashContributor.Veto(SplashContributor.VetoPriority.INITIAL_ONBOARDING) { Intent(it, OnboardingActivity::class.java) }
        } else {
            null
        }
}
