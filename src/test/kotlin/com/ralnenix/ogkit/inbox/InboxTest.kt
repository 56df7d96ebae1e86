/*
 * Drives the message center through Compose semantics in the running program, with the inbox
 * enabled by remote config. An unread message is added before MainActivity is built. The test then
 * checks the top bar's inbox label and unread count "1", and that Airship's MESSAGE_CENTER feature
 * is on. Next it taps the inbox action and then the message by test tag. Finally it waits until
 * the message is marked read and the count is gone. Nodes are found by tag, and taps invoke their
 * OnClick action.
 */
package com.ralnenix.ogkit.inbox

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.util.Date
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The message center in the running program: its top bar action, the overview and a message. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /**
     * Nullable so that tearDown still works when a test fails before the activity is built.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        // Clears the inbox configuration so that it does not reach later tests.
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    /**
     * Searches the unmerged tree and returns null when no node has the tag.
     */
    private fun MainActivity.tagged(tag: String): SemanticsNode? = composeRoots(window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Runs the screen until [done] (at most 10 s; the inbox's data comes on other threads). */
    private fun MainActivity.runUntil(done: () -> Boolean) {
        // Checks done before each round and stops work once it holds; on timeout it returns
        // quietly, so callers assert afterwards.
        repeat(100) {
            if (!done()) {
                runFrames(this, 100)
                Thread.sleep(50)
            }
        }
    }

    /** Runs the screen until [tag] shows, and taps it. */
    private fun MainActivity.tap(tag: String) {
        runUntil { tagged(tag) != null }
        // Throws if the node has no click action.
        tagged(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs frames so that the tap's effect is composed before the next check.
        runFrames(this)
    }

    @Test
    fun theEnabledInboxShowsItsUnreadMessageFromTheTopBarAndOpeningItMarksItRead() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"inbox","value":"{\"isEnabled\":true}"}]"""),
        )
        startApp()
        val inbox = MessageCenter.shared().inbox
        // Added before the activity exists, so the first composition can count it as unread.
        inbox.addMessage(Message("m1", "Sommerschlussverkauf", Date(), mapOf("alert" to "Bis zu 50 % auf alles")))

        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        // The web tab's top bar shows the inbox action with the unread count.
        main.runUntil { "1" in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("Posteingang", "1")))
        assertTrue(PrivacyManager.Feature.MESSAGE_CENTER in UAirship.shared().privacyManager.enabledFeatures)

        main.tap("openInbox")
        main.runUntil { "Sommerschlussverkauf" in texts(main.window.decorView) }
        assertTrue("Sommerschlussverkauf" in texts(main.window.decorView))
        // The tag carries the message's id in parentheses.
        main.tap("inbox_overview_message_container (m1)")
        // The read state is set off the test thread, so the test polls for it.
        main.runUntil { inbox.getMessage("m1")!!.isRead }

        assertTrue(inbox.getMessage("m1")!!.isRead)
        assertNotNull(main.tagged("inbox_message_m1"))
        assertTrue(texts(main.window.decorView).containsAll(listOf("Sommerschlussverkauf", "Bis zu 50 % auf alles")))
        // The unread count disappears once the message is read.
        main.runUntil { "1" !in texts(main.window.decorView) }
        assertFalse("1" in texts(main.window.decorView))
    }
}
