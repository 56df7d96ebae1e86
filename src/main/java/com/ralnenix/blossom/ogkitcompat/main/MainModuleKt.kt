/*
 * Declares mainModule, a Koin module of Android platform singletons and a factory that hands out
 * supervisor jobs.
 */
@file:JvmName("MainModuleKt")

package com.ralnenix.blossom.ogkitcompat.main

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Written from MainActivityLambda2(20), which stays out, with its bodies (MainModuleKtLambda1 0, 5-10).
val mainModule: Module = module {
    // Every other single here resolves this Application, so it has to stay in the module.
    single { androidContext().applicationContext as Application }
    single { get<Application>().assets }
    single { Handler(Looper.getMainLooper()) }
    single { get<Application>().packageManager }
    single { get<Application>().resources }
    // Created lazily on the first get and then shared; MODE_PRIVATE keeps the file to this app.
    single<SharedPreferences> {
        val context: Context = get<Application>()
        @Suppress("DEPRECATION")
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
    }
    // A new SupervisorJob on each lookup.
    factory<CompletableJob> { SupervisorJob() } bind Job::class
}
