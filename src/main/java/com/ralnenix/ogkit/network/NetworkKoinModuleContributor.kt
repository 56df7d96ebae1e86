/*
 * Supplies the network layer's Koin module, whose bindings all come from configureNetworkModule.
 */
package com.ralnenix.ogkit.network

import androidx.annotation.Keep
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

@Keep
class NetworkKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module { configureNetworkModule() }
}
