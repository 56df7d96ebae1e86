/*
 * Runs at app startup and launches a coroutine that sets the BackPressedCollector title to each
 * emitted tenant's resolved app name. The coroutine lives as long as the scope from
 * getCoroutineScope.
 */
package com.ralnenix.ogkit.base.tenant

import android.content.Context

import androidx.startup.Initializer

import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.update.BackPressedCollector

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class TenantSupervisionInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        getCoroutineScope().launch {
            // BackPressedCollector is looked up again on every emission.
            get<TenantRepository>().tenantFlow.collect { tenant ->
                get<BackPressedCollector>().setTitle(tenant.appName.resolveL10nString())
            }
        }
    }

    /**
     * Koin must be started first so the get() calls resolve.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        mutableListOf(KoinInitializer::class.java)
}
