package com.ralnenix.blossom.modallogin

import android.app.Dialog
import app.runFrames
import app.click
import app.texts
import app.idle
import app.startApp
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The modal login of the running program: a page's app://login link opens it over the tab; a login on its page reloads the tabs. */
@RunWith(RobolectricTestRunner::class)
class ModalLoginTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun loginLinkOpensTheModalLoginAndALoginOnItsPageReloadsTheTabs() {
        // The German shop's login page, as the console configures it.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"login","value":"{\"urlPath\":\"konto/login\"}"}]"""),
        )
        startApp()
        runBlocking {
            withTimeout(5_000) {
                GlobalContext.get().get<ConfigurationRepository>()
                    .getOrNull("login", LoginFeatureConfig.serializer()).first { it?.urlPath == "konto/login" }
            }
        }
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        repeat(100) { if (webViews(main.window.decorView).isEmpty()) idle() }
        val page = webViews(main.window.decorView).single()

        // The shop page's login link goes to the navigator, which opens the modal login over the tab.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, click("app://login")))
        val dialogPage = { ShadowDialog.getLatestDialog()?.let { webViews(it.window!!.decorView).singleOrNull() } }
        repeat(100) { if (dialogPage() == null) idle() }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val loginPage = dialogPage()!!
        assertEquals("https://localhost/konto/login", shadowOf(loginPage).lastLoadedUrl)
        assertTrue(texts(dialog.window!!.decorView).contains("Log in"))
        assertTrue(page.isAttachedToWindow)

        // The login page's script reports the login: every tab starts over, the shown one at once,
        // which closes the modal login over it.
        val bridge = shadowOf(loginPage).getJavascriptInterface("OGWebBridge") as OGWebBridge
        bridge.postMessage("""{"event":"Login","params":{}}""")
        repeat(100) { if (dialog.isShowing || page.isAttachedToWindow) idle() }

        assertFalse(dialog.isShowing)
        // The shown tab loads its start page anew.
        runFrames(main)
        val fresh = webViews(main.window.decorView).single()
        assertNotSame(page, fresh)
        assertEquals("https://localhost/", shadowOf(fresh).lastLoadedUrl)
        assertEquals(
            setOf("assortment", "wishlist", "cart", "account"),
            GlobalContext.get().get<BottomNavigationController>().invalidatedTabIds.toSet(),
        )
    }
}
