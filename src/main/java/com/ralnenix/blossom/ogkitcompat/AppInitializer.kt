/*
 * An androidx.startup initializer that does nothing in create; its only effect is making
 * KoinInitializer run first.
 */
package com.ralnenix.blossom.ogkitcompat

import android.content.Context

import androidx.startup.Initializer

import com.ralnenix.ogkit.base.koin.KoinInitializer

import org.koin.core.component.KoinComponent

class AppInitializer : Initializer<Unit>, KoinComponent {

    override fun create(context: Context) {
    }

    // Runs after Koin has been started.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Returning an empty list here would remove that ordering guarantee.
        return mutableListOf(KoinInitializer::class.java)
    }
}
