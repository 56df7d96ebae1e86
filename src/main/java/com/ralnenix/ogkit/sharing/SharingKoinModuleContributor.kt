/*
 * Supplies the Koin module for sharing and names the base contributor as its only dependency.
 */
package com.ralnenix.ogkit.sharing

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

public class SharingKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module =
        module {
            // A factory builds a new Sharing on every lookup instead of sharing one instance.
            factory { Sharing() }
        }

    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)
}
