/*
 * Starts the program and drives activities through their lifecycle with Robolectric to check two
 * parts of its start-up work. The ActivityListener taken from Koin reports the latest resumed
 * activity and falls back when that one goes away. A saved-state dump is logged through Timber for
 * an explicit save and not again on a later stop without a save. tearDown lets delayed main-looper
 * work run, stops Koin, and removes every planted Timber tree, since Timber's trees are global.
 */
package com.ralnenix.ogkit.base

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import app.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartUpWorkTest {

    @After
    fun tearDown() {
        // The process lifecycle's delayed stop reaches its observers while Koin still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
        // Without this, the tree planted by one test would keep collecting messages in the tests
        // that follow.
        Timber.uprootAll()
    }

    @Test
    fun theActivityListenerFollowsTheResumedActivities() {
        startApp()
        val listener = GlobalContext.get().get<ActivityListener>()

        // After setup both activities are resumed, and second was resumed last.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // Pausing and resuming first makes it the latest resumed activity, even though second was
        // set up after it.
        first.pause().resume()
        assertSame(first.get(), listener.currentActivity?.get())

        first.get().finish()
        // first is finishing and now paused, so the listener falls back to second, which is still
        // resumed.
        first.pause()
        assertSame(second.get(), listener.currentActivity?.get())
        // first was never destroyed, but it is finishing; once second is destroyed, the listener
        // reports none.
        second.pause().stop().destroy()
        assertNull(listener.currentActivity)
    }

    @Test
    fun aStoppedActivitysSavedStateIsLoggedOnce() {
        val logged = mutableListOf<String>()
        // Planted before startApp, so messages logged during start-up are caught too.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        startApp()

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The only explicit save in this test.
        activity.pause().saveInstanceState(Bundle()).stop()
        // A second stop with no save before it; the count must stay at one.
        activity.restart().start().resume().pause().stop()

        val dumps = logged.filter { it.startsWith("Activity.onSaveInstanceState: ") }
        assertEquals(1, dumps.size)
        // android:viewHierarchyState is the key under which Android saves the view hierarchy, so
        // the dump holds the bundle's contents, not only its size.
        assertTrue(dumps[0], dumps[0].contains("android:viewHierarchyState"))
    }
}
