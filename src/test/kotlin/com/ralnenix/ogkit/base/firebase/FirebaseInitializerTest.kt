/*
 * Starts a minimal Koin holding the application job and a FirebaseRepository backed by an
 * in-memory DataStore, then runs FirebaseInitializer.create. It checks that the Crashlytics and
 * Performance collection flags follow the crash-report opt-in. The opt-in lives in a
 * MutableStateFlow that serves as the DataStore's data, so setting its value acts like a stored
 * update. awaitCollection polls both flags until they match or a 5 s deadline passes, then asserts
 * each of them.
 */
package com.ralnenix.ogkit.base.firebase

import androidx.datastore.core.DataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseInitializerTest {
    /**
     * Shared by the Koin binding and the repository's scope; cancelling it in tearDown stops the
     * coroutines the repository started.
     */
    private val job = SupervisorJob()
    /**
     * Starts with crash reports not allowed, so collection is expected to be off first.
     */
    private val optIn = MutableStateFlow(CrashReportOptInState(sendCrashReportsAllowed = false))
    private val store = object : DataStore<CrashReportOptInState> {
        override val data = optIn
        // updateAndGet applies transform to the current value, stores the result in optIn and
        // returns it, as a DataStore update would.
        override suspend fun updateData(transform: suspend (CrashReportOptInState) -> CrashReportOptInState) =
            optIn.updateAndGet { transform(it) }
    }

    @After
    fun tearDown() {
        job.cancel()
        stopKoin()
    }

    /**
     * Polls because the flags are switched from coroutines on Dispatchers.Default, not on the test
     * thread.
     */
    private fun awaitCollection(enabled: Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        // Keeps waiting while either flag differs from enabled and the deadline has not passed.
        while ((FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled != enabled ||
                FirebasePerformance.getInstance().isPerformanceCollectionEnabled != enabled) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        // Asserting each flag separately after the deadline shows which of the two failed to
        // follow.
        assertEquals(enabled, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(enabled, FirebasePerformance.getInstance().isPerformanceCollectionEnabled)
    }

    @Test
    fun crashReportOptInDrivesCrashlyticsAndPerformance() {
        // Koin is started by hand with only these bindings, so the initializer runs against them
        // alone.
        startKoin {
            modules(module {
                single<Job>(named("application_job")) { job }
                single { FirebaseRepository(MutableStateFlow(null), CoroutineScope(job + Dispatchers.Default), store) }
            })
        }

        // Run after Koin has started, since the initializer takes its job and repository from
        // Koin.
        FirebaseInitializer().create(RuntimeEnvironment.getApplication())

        awaitCollection(enabled = false)
        // Changing the flow's value is the only step between the two checks, so the switch to on
        // must come from the opt-in.
        optIn.value = CrashReportOptInState(sendCrashReportsAllowed = true)
        awaitCollection(enabled = true)
    }
}
