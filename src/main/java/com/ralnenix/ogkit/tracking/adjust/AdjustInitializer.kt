/*
 * Starts the Adjust SDK at app startup through androidx.startup, using the AdjustConfig from Koin
 * and registering activity lifecycle callbacks on the Application.
 */
package com.ralnenix.ogkit.tracking.adjust

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.ralnenix.ogkit.base.koin.KoinInitializer

import org.koin.core.component.KoinComponent

class AdjustInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        Adjust.initSdk(getKoin().get<AdjustConfig>())
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(AdjustActivityLifecycleCallbacks())
    }

    /**
     * Koin has to start first, because create resolves AdjustConfig through getKoin().
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        KoinInitializer::class.java
    )
}
