package com.ralnenix.ogkit.checkout

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.click
import app.runFrames
import app.idle
import app.openedFile
import app.startApp
import app.stopApp
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.web.webview.OGKitWebView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The checkout in the running program: opened from a shop page's link, left with or without asking; a file that
 * its page meets closes it and opens in the download screen.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var mainController: ActivityController<MainActivity>
    private var checkoutController: ActivityController<CheckoutActivity>? = null
    private val fileServer = MockWebServer()

    @Before
    fun startMainScreen() {
        // What the console holds for the German shop: its checkout and order confirmation pages.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf(
                "configuration_de" to """[{"featureName":"checkout","value":"{\"checkoutUrls\":[\"regex:^https://localhost/checkout\"],\"successUrls\":[\"regex:^https://localhost/checkout/confirmation\"]}"}]""",
            ),
        )
        startApp()
        runBlocking {
            withTimeout(5_000) {
                GlobalContext.get().get<ConfigurationRepository>()
                    .getOrNull("checkout", CheckoutFeatureConfig.serializer()).first { it?.checkoutUrls?.isNotEmpty() == true }
            }
        }
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(50) { if (webViews(mainController.get().window.decorView).isEmpty()) idle() }
    }

    @After
    fun tearDown() {
        // Gone before its Koin, so that no composition of it runs on in the next test.
        checkoutController?.pause()?.stop()?.destroy()
        stopApp(mainController)
        fileServer.shutdown()
    }

    // One test: a later MainActivity in the same JVM gets no Compose frames.
    @Test
    fun aCheckoutLinkOpensTheCheckoutWhichAsksBeforeLeavingUntilTheOrderIsPlacedAndAFileClosesIt() {
        val checkout = openCheckout()
        assertEquals("https://localhost/checkout/address", shadowOf(checkoutPage(checkout)).lastLoadedUrl)

        // Back before the order is placed asks; staying keeps the checkout.
        checkout.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(checkout.isFinishing)

        // After the shop's order confirmation page, back closes the checkout without asking.
        val page = checkoutPage(checkout)
        page.loadUrl("https://localhost/checkout/confirmation")
        page.webViewClient.onPageFinished(page, "https://localhost/checkout/confirmation")
        idle()
        ShadowDialog.reset()
        checkout.onBackPressedDispatcher.onBackPressed()
        repeat(20) { if (!checkout.isFinishing) idle() }
        assertNull(ShadowDialog.getLatestDialog() as Dialog?)
        assertTrue(checkout.isFinishing)

        // A file that the checkout's page meets closes it, and the download screen opens the file.
        fileServer.enqueue(MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 invoice"))
        fileServer.start(InetAddress.getLoopbackAddress(), 0)
        val next = openCheckout()
        shadowOf(checkoutPage(next)).downloadListener
            .onDownloadStart("http://localhost:${fileServer.port}/checkout/invoice.pdf", null, null, "application/pdf", 16)
        val app = RuntimeEnvironment.getApplication()
        val opened = openedFile(mainController.get())
        assertTrue(next.isFinishing)
        assertEquals("/checkout/invoice.pdf", fileServer.takeRequest(1, TimeUnit.SECONDS)?.path)
        assertEquals("${app.packageName}.ogkit.download.fileprovider", opened!!.data!!.authority)
    }

    /** A tap on the shop page's link to the checkout, and the screen that it starts. */
    private fun openCheckout(): CheckoutActivity {
        repeat(50) { if (webViews(mainController.get().window.decorView).size != 1) runFrames(mainController.get(), 100) }
        val page = webViews(mainController.get().window.decorView).single()
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, click("https://localhost/checkout/address")))
        val app = RuntimeEnvironment.getApplication()
        var started = shadowOf(app).nextStartedActivity
        repeat(50) { if (started == null) { idle(); started = shadowOf(app).nextStartedActivity } }
        assertEquals(CheckoutActivity::class.java.name, started?.component?.className)
        checkoutController?.pause()?.stop()?.destroy()
        val controller = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup()
        checkoutController = controller
        val checkout = controller.get()
        repeat(30) { if (webViews(checkout.window.decorView).isEmpty()) runFrames(checkout, 100) }
        return checkout
    }

    private fun checkoutPage(checkout: CheckoutActivity): OGKitWebView = webViews(checkout.window.decorView).single()
}
