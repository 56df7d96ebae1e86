package com.ralnenix.ogkit.navigation

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.runFrames
import app.idle
import app.startApp
import app.webViews
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import com.ralnenix.ogkit.web.WebRoute
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A link to another country's shop in the running program: the user is asked, and a yes switches the tenant. */
@RunWith(RobolectricTestRunner::class)
class TenantSwitchTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun aLinkToAnotherCountrysHostAsksAndSwitchingChangesTenantLocaleAndTabs() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val german = controller.get()
        val koin = GlobalContext.get()
        assertEquals("de-DE", german.resources.configuration.locales[0].toLanguageTag())

        koin.get<Navigator>().navigate("https://at.localhost/p/1")
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("von Deutschland zu Österreich"))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val shopStart = { controller.get().bottomNavViewModel.getStartDestination("shop").route }
        repeat(50) { if (shopStart() != WebRoute("https://at.localhost/")) idle() }

        assertEquals("at", koin.get<TenantRepository>().getTenant().identifier)
        // The activity is created anew in the tenant's locale.
        assertNotSame(german, controller.get())
        assertEquals("de-AT", controller.get().resources.configuration.locales[0].toLanguageTag())
        // The tabs start from the new shop's base URL, and the link opens in the tab.
        assertEquals(WebRoute("https://at.localhost/"), shopStart())
        runFrames(controller.get())
        assertEquals("https://at.localhost/p/1", webViews(controller.get().window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl })
    }
}
