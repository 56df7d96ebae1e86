/*
 * Follows the launch path of the program. A launcher intent that carries a link and an extra goes
 * to SplashActivity, and the intent the splash starts next is used to build MainActivity. The test
 * then checks the tabs, their labels, the shop page and where the link went. Tabs and labels
 * arrive asynchronously, so each wait advances the main looper in 100 ms steps, at most 50 times.
 */
package com.ralnenix.blossom.ogkitcompat

import android.net.Uri
import android.os.Looper
import app.texts
import app.webViews
import app.startApp
import com.ralnenix.ogkit.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLauncherLeadsToTheMainScreenWithItsFiveTabsTheShopPageAndTheLaunchLink() {
        val app = RuntimeEnvironment.getApplication()
        startApp()
        val link = Uri.parse("https://shop.test/p/42")
        // The !! fails at once if the package has no launcher activity. The link and the extra
        // ride on the launch intent so that the test can check whether they pass through the
        // splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setData(link).putExtra("utm_source", "newsletter")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Runs the work posted on the main thread, so the splash gets to start its next activity.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is the intent Robolectric recorded from the splash; MainActivity is
        // built from exactly this intent.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(link, next.data)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.bottomNavViewModel.bottomNavigationViewEntries
        // Waits at most 50 × 100 ms, and only until the first tab entries are published.
        repeat(50) { if (tabs.value.isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        assertEquals("newsletter", main.intent.getStringExtra("utm_source"))
        // MainActivity hands the link to the Navigator once: another host's page opens outside.
        assertEquals(null, main.intent.data)
        // The application's recorded start carries the same link, because the Navigator opened it
        // outside the app.
        assertEquals(link, shadowOf(app).nextStartedActivity?.data)
        assertEquals(listOf("shop", "assortment", "wishlist", "cart", "account"), tabs.value.map { it.id })
        // The first id in the list, "shop", is the selected tab.
        assertTrue(tabs.value.first().selected)
        val labels = listOf("Shop", "Sortiment", "Merkzettel", "Warenkorb", "Mein Konto")
        // Each item is read out by its description: the tab's title, then its badge.
        val shown = { texts(main.window.decorView).let { texts -> labels.all { label -> texts.any { it.startsWith(label) } } } }
        repeat(50) { if (!shown()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The collected texts are the failure message, so a failing run shows what was actually on
        // screen.
        assertTrue(texts(main.window.decorView).toString(), shown())
        // The selected tab shows the shop's start page from the configured base URL.
        val page = webViews(main.window.decorView).single()
        assertEquals("https://localhost/", shadowOf(page).lastLoadedUrl)
    }
}
