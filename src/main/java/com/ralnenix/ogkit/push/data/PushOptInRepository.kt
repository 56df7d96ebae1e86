/*
 * Joins the persisted opt-in choice with the system push state into one observable state, and
 * records user changes. Reading merges the DataStore flow with a system check repeated on each
 * resume or configuration emission. Writing stores the choice with a timestamp and app version,
 * then reports whether the system state still blocks pushes.
 */
package com.ralnenix.ogkit.push.data

import android.content.Context
import android.os.Build

import com.ralnenix.ogkit.base.util.getAppIsResumedFlow


import java.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class PushOptInRepository(
    private val localDataSource: PushOptInLocalDataSource,
    private val systemDataSource: PushSystemDataSource
) {

    /**
     * As a getter, each access builds a fresh flow chain rather than sharing one.
     */
    val pushOptInFlow: Flow<PushOptInState> get() {
        val savedPushOptInState = localDataSource.dataStore.data
        // re-check the system permission whenever the app is resumed or the configuration changes
        val systemPushOptInState = combine(
            getAppIsResumedFlow(systemDataSource.processLifecycleOwner),
            systemDataSource.configurationFlow
        ) { _, _ -> }
            .map { systemDataSource.getPushSystemOptInState() }
        // combine emits only once both sources have emitted; a null choice counts as opted in, so
        // null with system allowed gives true, while false, or system disallowed, gives false.
        val combinedFlow = combine(savedPushOptInState, systemPushOptInState) { savedState, allowsPushInformation ->
            PushOptInState(
                savedState.hasOptedIn,
                savedState.lastChangeTimeStamp?.let { Instant.ofEpochMilli(it) },
                savedState.lastChangeBundleVersion,
                allowsPushInformation,
                (savedState.hasOptedIn ?: true) && allowsPushInformation
            )
        }
        return combinedFlow
    }

    @Suppress("DEPRECATION")
    suspend fun setPushOptInState(hasOptedIn: Boolean): OptInChangeResult {
        // updateData replaces the whole saved state, so all three fields are rewritten on every
        // change.
        localDataSource.dataStore.updateData {
            val context = localDataSource.context
            // The version code comes from longVersionCode on API 28 and newer, and from the older
            // versionCode widened to Long below that.
            SavedPushOptInState(
                hasOptedIn = hasOptedIn,
                lastChangeTimeStamp = Instant.now(localDataSource.clock).toEpochMilli(),
                lastChangeBundleVersion = if (Build.VERSION.SDK_INT >= 28) context.getPackageInfo().longVersionCode
                    else context.getPackageInfo().versionCode.toLong()
            )
        }
        // Opting out always succeeds; opting in also checks the system state once, after the
        // choice is already saved.
        if (!hasOptedIn) return OptInChangeResult.SUCCESS
        return if (systemDataSource.getPushSystemOptInState()) OptInChangeResult.SUCCESS
            else OptInChangeResult.SYSTEM_PERMISSION_MISSING
    }

}

private fun Context.getPackageInfo() = packageManager.getPackageInfo(packageName, 0)
