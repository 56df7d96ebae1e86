package com.ralnenix.ogkit.base.tenant

import android.app.Activity
import app.startApp
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnenix.appkit.l10n.getString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Tenant supervision in the running program: the activities take the tenant's app name. A class of its own, so
 * that its activity's process lifecycle events (dispatched late) reach no other test's stopped Koin.
 */
@RunWith(RobolectricTestRunner::class)
class TenantSupervisionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun activitiesTakeTheTranslatedAppNameOfTheTenantSwitchedTo() {
        startApp()
        val koin = GlobalContext.get()
        FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection("translations").add(mapOf(
            "key" to "general.appName",
            "de_de" to mapOf("text" to "Laden", "verified" to true),
            "de_at" to mapOf("text" to "Laden", "verified" to true),
        ))
        runBlocking { withTimeout(5_000) { while (getString("general.appName") != "Laden") delay(20) } }

        koin.get<TenantRepository>().setTenantId("at")
        runBlocking { withTimeout(5_000) { koin.get<TenantRepository>().tenantFlow.first { it.identifier == "at" } } }
        // The title is set on the initializer's background thread: a later resume takes it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        repeat(50) { if (activity.get().title != "Laden") activity.pause().resume().also { Thread.sleep(100) } }
        assertEquals("Laden", activity.get().title)
        activity.pause().stop().destroy()
    }
}
