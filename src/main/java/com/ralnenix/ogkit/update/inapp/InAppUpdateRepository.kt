package com.ralnenix.ogkit.update.inapp

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Requires the update that Google Play offers as an immediate one. Where Play can't be asked
 * (no Play Store, no connection), no update is required.
 */
class InAppUpdateRepository(
    private val appUpdateManager: AppUpdateManager,
    private val config: Flow<AppUpdateFeatureConfiguration>,
) : AppUpdateProvider {
    override suspend fun isUpdateRequired(): Boolean {
        if (!config.first().isEnabled) return false
        val info = try {
            appUpdateManager.requestAppUpdateInfo()
        } catch (e: Exception) {
            Timber.w(e, "appUpdate: Play could not be asked for an update")
            return false
        }
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
    }
}
