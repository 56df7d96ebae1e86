/*
 * Starts the app and its main activity and waits for the activity's WebView. It then passes the
 * country-selection URL through the page's WebViewClient, which brings up a Compose selection.
 * Rows are found as radio-button nodes in the semantics trees of every Compose root. The test
 * checks their labels and selection state, clicks the second row, and waits until the controller
 * holds a new activity. Finally it checks the tenant and the new activity's locale.
 */
package com.ralnenix.blossom.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import app.composeRoots
import app.click
import app.runFrames
import app.idle
import app.startApp
import app.webViews
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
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
import org.robolectric.android.controller.ActivityController

/** The country selection as the account opens it: the bundled tenants, and a choice switches the tenant. */
@RunWith(RobolectricTestRunner::class)
class TenantSelectionTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun theSelectionListsTheBundledTenantsAndAChoiceSwitchesTheTenantAndLocale() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val german = controller.get()
        val koin = GlobalContext.get()

        // The WebView is added asynchronously. single() below fails if there is none or more than
        // one.
        repeat(100) { if (webViews(german.window.decorView).isEmpty()) idle() }
        val page = webViews(german.window.decorView).single()

        // A link to the country selection, as the account's country entry gives it to the navigator.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, click(AccountTenantSelectionUrlHandler.URL)))
        // A lambda, so each call reads the semantics tree again. The rows appear only after
        // Compose has run frames.
        val rows = { nodes(german.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton } }
        // Up to 50 rounds, each running 100 frames.
        repeat(50) { if (rows().isEmpty()) runFrames(german, 100) }
        // One row per tenant of tenants.json, the current one selected.
        val shown = rows()
        assertEquals(listOf("Deutschland", "Österreich", "Schweiz"), shown.map { it.config[SemanticsProperties.Text].single().text })
        // The [] getter throws if a row carries no Selected value.
        assertEquals(listOf(true, false, false), shown.map { it.config[SemanticsProperties.Selected] })

        // The second row is Österreich. Its click action is invoked directly, without a touch
        // event.
        shown[1].config[SemanticsActions.OnClick].action!!.invoke()
        // An identity check that polls until the controller's activity is no longer the first
        // instance, that is, until the activity has been recreated.
        repeat(50) { if (controller.get() === german) idle() }

        assertEquals("at", koin.get<TenantRepository>().getTenant().identifier)
        // The activity is created anew in the tenant's locale.
        assertNotSame(german, controller.get())
        // Choosing Österreich gives the language tag "de-AT" in the recreated activity's
        // configuration.
        assertEquals("de-AT", controller.get().resources.configuration.locales[0].toLanguageTag())
    }

    /**
     * Reads the merged semantics trees (mergingEnabled is true), so a row's text sits on the
     * clickable node itself.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
