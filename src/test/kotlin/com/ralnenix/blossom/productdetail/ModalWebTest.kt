/*
 * Drives the modal web dialog in the running program. The test starts the app and MainActivity and
 * waits for the tab's web view. It then hands the Navigator a JetpackNavigation with a
 * ModalWebRoute and waits for a dialog that holds its own web view. Through that view's bridge it
 * posts SelectProduct, then checks that the dialog closes and that the result lands in the saved
 * state of the back stack entry that owns the tab page.
 */
package com.ralnenix.blossom.productdetail

import android.app.Dialog
import app.idle
import app.startApp
import app.webViews
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebResult
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The modal web dialog of the running program: the product page's navigation opens it over the tab on its page. */
@RunWith(RobolectricTestRunner::class)
class ModalWebTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun theProductPagesModalWebNavigationOpensTheDialogOnItsPageAndASelectedProductClosesIt() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        // Idles at most 100 rounds, and only until the tab's web view exists.
        repeat(100) { if (webViews(main.window.decorView).isEmpty()) idle() }
        val page = webViews(main.window.decorView).single()

        // What ProductDetailViewModel.onOpenModalWebView hands the navigator for the size advisor.
        val url = "https://localhost/size-advisor/123"
        GlobalContext.get().get<Navigator>().navigate(
            Navigation.JetpackNavigation(url = "app://modalweb/$url", route = ModalWebRoute(url)),
        )
        // Yields the web view of the latest dialog, or null while there is no dialog or it does
        // not hold exactly one web view.
        val dialogPage = { ShadowDialog.getLatestDialog()?.let { webViews(it.window!!.decorView).singleOrNull() } }
        repeat(100) { if (dialogPage() == null) idle() }
        // Assigning to the non-null Dialog type fails here if no dialog was shown.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val modalPage = dialogPage()!!
        assertEquals(url, shadowOf(modalPage).lastLoadedUrl)
        assertTrue(dialog.isShowing)
        // The tab's page stays attached, so the dialog lies over the tab rather than replacing it.
        assertTrue(page.isAttachedToWindow)

        // The page's script selects a product: the dialog closes, handing the product to the
        // destination beneath (the product page, here the tab's page) under "modal_web_result".
        val bridge = shadowOf(modalPage).getJavascriptInterface("OGWebBridge") as OGWebBridge
        bridge.postMessage("""{"event":"SelectProduct","params":{"productId":"456"}}""")
        // Waits at most 100 idle rounds for the dialog to close.
        repeat(100) { if (dialog.isShowing) idle() }
        assertFalse(dialog.isShowing)
        assertTrue(page.isAttachedToWindow)
        // The page's lifecycle owner is the NavBackStackEntry that hosts it, and the cast fails if
        // the page is hosted any other way.
        val beneath = page.findViewTreeLifecycleOwner() as NavBackStackEntry
        // The selected id "456" comes back as SelectProduct("456") under the key
        // "modal_web_result".
        assertEquals(ModalWebResult.SelectProduct("456"), beneath.savedStateHandle.get<ModalWebResult>("modal_web_result"))
    }
}
