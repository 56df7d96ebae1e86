package com.ralnenix.blossom.push

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.idle
import app.runFrames
import app.startApp
import app.stopApp
import app.webViews
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.urbanairship.PrivacyManager.Feature
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The push promotion layer of the running program: a shop page's trigger opens it; a yes asks the
 * system for the notification permission (as on Android 13, the system allows no notifications
 * before it is granted); granted, Airship's push is on; refused at once (for good), the way to the
 * system settings is offered. The configured system permission link asks the system directly.
 */
@RunWith(RobolectricTestRunner::class)
class PushOptInTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        stopApp(controller)
    }

    @Test
    fun aGrantedPermissionTurnsAirshipsPushOn() {
        acceptInTheLayer()
        // The accept button shows its German word, not its key.
        val accept = all(node("pushLayer_button_accept")!!).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(accept.toString(), DefaultL10n.resolve("pushPromotion.optIn.accept") in accept && "pushPromotion.optIn.accept" !in accept)
        // The system's dialog covers the app while the user answers.
        controller.pause()
        runFrames(main)
        val request = shadowOf(main).lastRequestedPermission
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications().setNotificationsEnabled(true)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()

        val airship = UAirship.shared()
        repeat(100) { if (!airship.pushManager.userNotificationsEnabled || layerShown()) step() }
        assertTrue(airship.pushManager.userNotificationsEnabled)
        assertTrue(Feature.PUSH in airship.privacyManager.enabledFeatures)
        assertFalse(layerShown())
    }

    @Test
    fun aPermissionRefusedAtOnceOffersTheSystemSettings() {
        acceptInTheLayer()
        // The system refuses at once, without a dialog, when the user has refused for good.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        click(waitFor("push_button_openSystemSettings"))

        repeat(50) { if (layerShown()) step() }
        assertFalse(layerShown())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main.application).nextStartedActivity.action)
        assertFalse(UAirship.shared().pushManager.userNotificationsEnabled)
    }

    @Test
    fun theSystemPermissionLinkAsksForThePermissionAndTracksItsOverlayAndTheAnswer() {
        // The console names the link of the system permission request.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"pushDialog","value":"{\"supportedUrls\":[\"app://pushPermission\"]}"}]"""),
        )
        open()
        runBlocking {
            withTimeout(5_000) {
                GlobalContext.get().get<ConfigurationRepository>().getOrNull("pushDialog", PushPermissionDialogFeatureConfig.serializer())
                    .first { it != null }
            }
        }
        GlobalContext.get().get<OGTracking>().setConsent(OGTrackingServiceId.Firebase, true)
        val firebase = FirebaseAnalytics.getInstance(main)
        repeat(100) { if (firebase.consent[FirebaseAnalytics.ConsentType.AD_STORAGE] != FirebaseAnalytics.ConsentStatus.GRANTED) idle() }

        GlobalContext.get().get<Navigator>().navigate("app://pushPermission?og_origin=OverviewCTA")
        repeat(100) { if (shadowOf(main).lastRequestedPermission == null) step() }
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // A copy: the tracking hub logs on its own threads.
        val tracked = { firebase.loggedEvents.toList().map { (name, params) -> name to params!!.keySet().associateWith { params.getString(it) } } }
        val confirmation = "select" to mapOf("category" to "PushOptIn", "scenario" to "OverviewCTA", "detail" to "Confirm", "label" to null)
        repeat(100) { if (confirmation !in tracked()) idle() }
        assertTrue(confirmation in tracked())
        assertTrue("screen_view" to mapOf("screen_name" to "PushOptIn_OverviewCTA") in tracked())
    }

    /** Opens the layer by a shop page's trigger and says yes; returns once the system is asked. */
    private fun acceptInTheLayer() {
        // Before the permission is granted, the system allows no notifications.
        notifications().setNotificationsEnabled(false)
        open()
        val bridge = shadowOf(webViews(main.window.decorView).single()).getJavascriptInterface("OGWebBridge") as OGWebBridge
        bridge.postMessage("""{"event":"PushPromotionTrigger","params":{}}""")
        click(waitFor("pushLayer_button_accept"))
        // One main-thread task at a time, so that the answer follows the request at once.
        repeat(2_000) {
            if (shadowOf(main).lastRequestedPermission != null) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            if (it % 20 == 0) Thread.sleep(10)
        }
        error("no permission request")
    }

    private fun open() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        repeat(100) { if (webViews(main.window.decorView).isEmpty()) idle() }
        runFrames(main, 3_000)
    }

    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun layerShown() = node("pushLayer_button_accept") != null

    private fun step() {
        runFrames(main, 100)
        Thread.sleep(50)
    }

    private fun waitFor(tag: String): SemanticsNode {
        repeat(100) { node(tag)?.let { return it }; step() }
        error("not shown: $tag")
    }

    /** The node tagged [tag] on the activity's screen or in a dialog shown over it. */
    private fun node(tag: String): SemanticsNode? =
        (listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { composeRoots(it) }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
