package com.ralnenix.blossom.ogkitcompat.bouncer

import android.content.Intent
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.update.AppUpdateActivity
import com.ralnenix.ogkit.update.AppUpdateRepository

/** Keeps the app from starting while an update is required: the splash opens the update screen. */
class ForceAppUpdateSplashContributor(private val appUpdateRepository: AppUpdateRepository) : SplashContributor {
    override suspend fun veto(): SplashContributor.Veto? =
        if (appUpdateRepository.isUpdateRequired()) {
            SplashContributor.Veto(SplashContributor.VetoPriority.PREVENT_APP_START) { Intent(it, AppUpdateActivity::class.java) }
        } else {
            null
        }
}
