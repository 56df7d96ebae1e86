/*
 * Checks that, with the promo banner enabled and set to follow page loads instead of the web
 * bridge trigger, a finished page load shows no toast while no product page has shown a promo
 * code. The test sets the remote configuration before the app starts. It then waits until the
 * HandlePromoPageLoadEvents hook has read an enabled configuration and the shop's web view exists.
 * Finally it calls onPageFinished on that web view's client directly and runs frames before
 * checking the latest toast.
 */
package com.ralnenix.blossom.promobanner

import app.runFrames
import app.startApp
import app.stopApp
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.ogkitcompat.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The promo message of the running program when it follows page loads rather than the shop's bridge. */
@RunWith(RobolectricTestRunner::class)
class PromoPageLoadTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() = stopApp(controller)

    @Test
    fun aFinishedPageShowsNoPromoMessageWhileNoProductPageHasShownAPromoCode() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"promoBanner","value":"{\"isEnabled\":true,\"webBridgeTrigger\":false}"}]"""),
        )
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val pageLoads = GlobalContext.get().getAll<PostCreate>().filterIsInstance<HandlePromoPageLoadEvents>().single()
        // At most 50 rounds of 100 frames, and a round runs only while the configuration is not
        // yet enabled or no web view is shown, so once both hold the remaining rounds do nothing.
        repeat(50) { if (pageLoads.featureConfig.value?.isEnabled != true || webViews(controller.get().window.decorView).isEmpty()) runFrames(controller.get(), 100) }

        val shopPage = webViews(controller.get().window.decorView).single()
        shopPage.webViewClient.onPageFinished(shopPage, "https://localhost/")
        runFrames(controller.get(), 500)

        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
