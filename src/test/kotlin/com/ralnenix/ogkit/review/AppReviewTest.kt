package com.ralnenix.ogkit.review

import app.idle
import app.startApp
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * A review link asks Play's review manager for a review; the cool-down refuses the next asks. Play's
 * real manager runs: with no Play Store under Robolectric it refuses every ask, which it logs.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    /** How often the program has asked Play's review manager for a review. */
    private fun asks() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }

    @Test
    fun aReviewLinkAsksPlayAndTheCoolDownRefusesTheNextAsk() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val koin = GlobalContext.get()
        val navigator = koin.get<Navigator>()

        // The link asks Play for the review ahead of showing it; the tap asks once more, as Play refused.
        val review = navigator.getWebNavigation("app://review") as ActionNavigation
        repeat(100) { if (asks() < 1) idle() }
        assertEquals(1, asks())
        review.action()
        repeat(100) { if (asks() < 2) idle() }
        assertEquals(2, asks())
        // Nothing was shown, so no cool-down started.
        val permission = koin.get<AppReviewPermission>()
        assertTrue(runBlocking { permission.isAppReviewPermitted() })

        // Once a review was shown, the cool-down refuses every ask for its period: Play is not asked.
        runBlocking { permission.onAppReview() }
        (navigator.getWebNavigation("app://review") as ActionNavigation).action()
        repeat(10) { idle() }
        assertFalse(runBlocking { koin.get<PlayStoreInAppReview>().launchAppReview() })
        assertEquals(2, asks())
    }
}
