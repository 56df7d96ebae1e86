/*
 * Handles URLs that ask for the Android notification permission. When both push configurations are
 * enabled, the URL matches a configured pattern and the device runs API 33 or later, it returns an
 * ActionNavigation whose action requests POST_NOTIFICATIONS on the current activity. The
 * lowercased og_origin query parameter picks the view, confirmation and decline events to track. A
 * single launcher field holds the pending request: it is registered just before launch and
 * unregistered in its own result callback.
 */
package com.ralnenix.blossom.push

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View.Overlay
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.base.util.getSafeQueryParameter
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * Its lowercased value is the key into the three event maps below, so "InfoCTA" and "infocta"
 * resolve alike only if the tags are lowercase.
 */
private const val OG_ORIGIN = "og_origin"

class HandlePushPermissionUrl(
    private val activityListener: ActivityListener,
    private val pushDialogConfig: StateFlow<PushPermissionDialogFeatureConfig>,
    private val pushConfigFlow: StateFlow<PushFeatureConfiguration>,
    private val tracking: OGTracking,
) : UrlHandler {

    // launcher of the pending notification permission request, unregistered once the result arrives
    private var launcher: ActivityResultLauncher<String>? = null

    // declines that arrive faster than this are not tracked
    private val userPermissionReactionTimeMs = 500L

    /**
     * An origin missing from this map, or absent from the URL, tracks no view event.
     */
    private val possibleViewEvents by lazy {
        mapOf(
            SystemOnboardingPushPermissionAction.OverviewCTA.tag to Overlay.SystemPermissionPushOverviewCTA,
            SystemOnboardingPushPermissionAction.FirstLoadExperiment.tag to Overlay.SystemPermissionPushFirstLoadExperiment,
            SystemOnboardingPushPermissionAction.InfoCTA.tag to Overlay.SystemPermissionPushInfoCTA
        )
    }

    /**
     * Read only when the result callback reports the permission granted.
     */
    private val possibleConfirmationEvents by lazy {
        mapOf(
            SystemOnboardingPushPermissionAction.OverviewCTA.tag to
                    Interaction.SystemPermissionPushOverviewCTAConfirmation,
            SystemOnboardingPushPermissionAction.FirstLoadExperiment.tag to
                    Interaction.SystemPermissionPushFirstLoadExperimentConfirmation,
            SystemOnboardingPushPermissionAction.InfoCTA.tag to
                    Interaction.SystemPermissionPushInfoCTAConfirmation
        )
    }

    /**
     * Read only for denials that took longer than userPermissionReactionTimeMs.
     */
    private val possibleDeclineEvents by lazy {
        mapOf(
            SystemOnboardingPushPermissionAction.OverviewCTA.tag to
                    Interaction.SystemPermissionPushOverviewCTADecline,
            SystemOnboardingPushPermissionAction.FirstLoadExperiment.tag to
                    Interaction.SystemPermissionPushFirstLoadExperimentDecline,
            SystemOnboardingPushPermissionAction.InfoCTA.tag to
                    Interaction.SystemPermissionPushInfoCTADecline
        )
    }

    /**
     * Checks run in order and any failing one yields null, meaning this handler offers no
     * navigation for the URL.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, userAgent: String?): Navigation? =
        when {
            !pushConfigFlow.value.isEnabled -> null
            !pushDialogConfig.value.isEnabled -> null
            !url.anyMatch(pushDialogConfig.value.supportedUrls) -> null
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get
            // null here.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> null
            else -> {
                ActionNavigation(url) {
                    // With no current activity, or with the permission already granted, nothing is
                    // requested, but the view event below is still tracked.
                    activityListener.currentActivity?.get()?.apply {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            this as ComponentActivity
                            val requestTimestamp = System.currentTimeMillis()
                            // This register overload is not bound to a lifecycle, so the callback
                            // below has to unregister it itself.
                            this@HandlePushPermissionUrl.launcher = activityResultRegistry.register(
                                "notificationPermission",
                                ActivityResultContracts.RequestPermission()
                            ) { result: Boolean ->
                                val origin = Uri.parse(url)?.getSafeQueryParameter(OG_ORIGIN)
                                    ?.lowercase() ?: ""
                                // The origin is parsed again inside the callback because the
                                // result arrives later, after the action body has finished.
                                if (result) {
                                    possibleConfirmationEvents[origin]?.let {
                                        tracking.track(it)
                                    }
                                } else {
                                    // For example, a denial 300 ms after the request is not
                                    // tracked, while one after 800 ms is; 500 ms separates the
                                    // two.
                                    if ((System.currentTimeMillis() - requestTimestamp) >
                                        userPermissionReactionTimeMs) {
                                        possibleDeclineEvents[origin]?.let {
                                            tracking.track(it)
                                        }
                                    }
                                }
                                // Clearing the field lets the next request register a fresh
                                // launcher under the same key.
                                this@HandlePushPermissionUrl.launcher?.unregister()
                                this@HandlePushPermissionUrl.launcher = null
                            }

                            // Launching right after registration shows the system permission
                            // prompt; the result then reaches the callback above.
                            this@HandlePushPermissionUrl.launcher?.let {
                                it.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    }
                    // Runs on every action execution, whether or not a request was made.
                    val origin = Uri.parse(url)?.getSafeQueryParameter(OG_ORIGIN)?.lowercase()
                    origin?.let { possibleViewEvents[it]?.let { tracking.track(it) } }
                }
            }
        }
}
