/*
 * Runs the whole app under Robolectric, grants Firebase consent, and follows the screen_view
 * events that Firebase Analytics logs while a dialog is shown and dismissed. Tracking, consent and
 * overlay detection all finish asynchronously. Each step therefore polls with idle(), up to 100
 * passes, until its condition holds. The last assertion checks the logged screen names in order.
 */
package com.ralnenix.appkit.tracking.overlays

import androidx.fragment.app.DialogFragment
import app.idle
import app.startApp
import app.stopApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.util.FragmentDialogOverlayObserver
import com.ralnenix.blossom.ogkitcompat.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The screen-overlay tracking of the running program, switched on by the tracking config: a screen
 * view tracked in a dialog fragment is kept under it, and once the dialog is dismissed the screen
 * view beneath reaches the tracking services again.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenOverlayTrackingTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        stopApp(controller)
    }

    @Test
    fun theScreenViewBeneathADismissedDialogIsTrackedAgain() {
        // Set before startApp() so the started app reads this tracking entry under the
        // configuration_de key.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"tracking","value":"{\"trackNestedDialogOverlays\":true}"}]"""),
        )
        startApp()
        val observer = GlobalContext.get().get<FragmentDialogOverlayObserver>()
        // Waits until the observer reports that it is observing, before any dialog exists.
        repeat(100) { if (!observer.isObserving) idle() }
        val tracking = GlobalContext.get().get<OGTracking>()
        tracking.setConsent(OGTrackingServiceId.Firebase, true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val firebase = FirebaseAnalytics.getInstance(main)
        // Consent is handed on asynchronously. AD_STORAGE reading GRANTED shows that the hub has
        // passed the consent to Firebase.
        repeat(100) { if (firebase.consent[FirebaseAnalytics.ConsentType.AD_STORAGE] != FirebaseAnalytics.ConsentStatus.GRANTED) idle() }
        // A copy: the tracking hub logs on its own threads.
        val screens = { firebase.loggedEvents.toList().filter { it.first == "screen_view" }.map { it.second!!.getString("screen_name") } }
        val overlays = GlobalContext.get().get<ScreenOverlayTracking>()

        tracking.track(View.Screen.ProductDetailPage)
        repeat(100) { if (screens().isEmpty()) idle() }
        val dialog = DialogFragment()
        dialog.show(main.supportFragmentManager, "overlay")
        // Login is tracked only after currentOverlayId turns non-null, so it is recorded while the
        // dialog is the current overlay.
        repeat(100) { if (overlays.currentOverlayId == null) idle() }
        tracking.track(View.Screen.Login)
        // Size 2 means the stack holds both ProductDetailPage and Login.
        repeat(100) { if (overlays.overlayTrackedViewStack.size < 2) idle() }
        dialog.dismiss()
        // Three entries are expected: the two tracked screens, then the view beneath logged again
        // after the dismissal.
        repeat(100) { if (screens().size < 3) idle() }

        // ProductDetailPage logs as "ProductDetail" and Login as "Login". ProductDetail appears a
        // second time once the dialog is gone.
        assertEquals(listOf("ProductDetail", "Login", "ProductDetail"), screens())
    }
}
