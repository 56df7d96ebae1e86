/*
 * Checks that a route which a test contributor adds as a bottom sheet opens over the tab's web
 * page. The contributor is loaded into the started Koin before MainActivity is built. The sheet
 * records its "text" argument in shown. After navigating to SheetRoute, the test idles until a
 * value appears and checks that the page is still attached. tearDown destroys the activity before
 * stopping Koin.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import androidx.navigation.NavGraphBuilder
import app.idle
import app.startApp
import app.webViews
import com.galtaza.material3.navigation.bottomSheet
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * A route that a NavGraphContributor adds as a bottom sheet opens through the tab's sheet navigator,
 * over the tab's page (the product page's add-to-basket sheet is such a route; here a route of the test).
 */
@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {
    /**
     * Serializable so that the route's text travels as a navigation argument, which the sheet
     * reads back by name.
     */
    @Serializable
    data class SheetRoute(val text: String) : Navigation.JetpackNavigation.Route

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Filled by each composition of the sheet, so it can hold repeats; only the first value is
     * checked.
     */
    private val shown = mutableListOf<String>()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun aSheetRouteOpensOverTheTabsPage() {
        startApp()
        val sheets = object : NavGraphContributor {
            override fun NavGraphBuilder.createNavGraphEntries() {
                // A missing argument becomes "", which fails the assertion instead of throwing
                // here.
                bottomSheet<SheetRoute> { entry -> shown += entry.arguments?.getString("text").orEmpty() }
            }
        }
        // Added after startApp and before the activity is built, so the activity's navigation
        // graph includes the sheet.
        loadKoinModules(module { single { sheets } bind NavGraphContributor::class })
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        // Idles up to 100 times, stopping once the tab's web view exists.
        repeat(100) { if (webViews(main.window.decorView).isEmpty()) idle() }
        val page = webViews(main.window.decorView).single()

        GlobalContext.get().get<Navigator>().navigate(Navigation.JetpackNavigation("app://sheet", SheetRoute("Added")))
        repeat(100) { if (shown.isEmpty()) idle() }

        assertEquals("Added", shown.first())
        // The sheet opened over the page instead of replacing it.
        assertTrue(page.isAttachedToWindow)
    }
}
