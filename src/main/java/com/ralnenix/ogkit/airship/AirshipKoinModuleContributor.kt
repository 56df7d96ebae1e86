/*
 * Contributes a Koin module holding one AirshipProvider, built with the coroutine scope from
 * getCoroutineScope.
 */
package com.ralnenix.ogkit.airship

import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Central Koin module contributor for the AirShip package.
 */
class AirshipKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // As a Koin single, it is created on first request and then shared.
        single<AirshipProvider> { AirshipProvider(getCoroutineScope()) }
    }

}
