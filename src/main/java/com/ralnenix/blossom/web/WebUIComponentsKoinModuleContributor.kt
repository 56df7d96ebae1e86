package com.ralnenix.blossom.web

import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The web bridge's definitions: one dispatcher of each kind for the whole app, and a parser for
 * each web view model.
 */
class WebUIComponentsKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        singleOf(::ShopEventDispatcherImpl) bind ShopEventDispatcher::class
        singleOf(::WebBridgeEventDispatcherImpl) bind WebBridgeEventDispatcher::class
        factoryOf(::WebBridgeEventParser)
    }
}
