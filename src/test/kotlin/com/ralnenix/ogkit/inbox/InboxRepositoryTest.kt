/*
 * Checks the inbox's retention against the Airship message center in the started program. The test
 * first waits for AirshipProvider to report takeoff. It then adds a message 31 days old and a new
 * one with an "alert" extra, and reads the repository's first list. Only the new message may be
 * listed, with its summary taken from the alert. The old message must also be gone from the
 * Airship inbox itself.
 */
package com.ralnenix.ogkit.inbox

import app.startApp
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The inbox's retention in the started program: old messages leave the Airship inbox. */
@RunWith(RobolectricTestRunner::class)
class InboxRepositoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun messagesOlderThanTheConfiguredDaysAreDeletedFromTheAirshipInboxAndLeftOut() {
        startApp()
        val koin = GlobalContext.get()
        // MessageCenter.shared() is used only after this non-null value arrives.
        runBlocking { withTimeout(5_000) { koin.get<AirshipProvider>().takenOffAirship.filterNotNull().first() } }
        val inbox = MessageCenter.shared().inbox
        // The configuration keeps messages for 30 days.
        inbox.addMessage(Message("old", "Winterschlussverkauf", Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31))))
        inbox.addMessage(Message("new", "Sommerschlussverkauf", Date(), mapOf("alert" to "Bis zu 50 % auf alles")))

        // The first emission must already be filtered, and it gets 10 s.
        val messages = runBlocking { withTimeout(10_000) { koin.get<InboxRepository>().messages.first() } }

        assertEquals(listOf("new"), messages.map { it.id })
        assertEquals("Bis zu 50 % auf alles", messages.single().summary)
        // Deleted from Airship, not only left out of the list.
        assertNull(inbox.getMessage("old"))
    }
}
