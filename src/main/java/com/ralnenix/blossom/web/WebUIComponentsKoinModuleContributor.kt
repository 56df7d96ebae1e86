package com.ralnenix.blossom.web

import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralnenix.blossom.web.banner.BannerContributor
import com.ralnenix.blossom.web.banner.BannerProvider

/**
 * The web bridge's definitions: one dispatcher of each kind for the whole app, and a parser for
 * each web view model, which gets every JavaScript interface, one of each class.
 */
class WebUIComponentsKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        singleOf(::ShopEventDispatcherImpl) bind ShopEventDispatcher::class
        singleOf(::WebBridgeEventDispatcherImpl) bind WebBridgeEventDispatcher::class
        factoryOf(::WebBridgeEventParser)
        factory { OGWebBridge(getCoroutineScope(), getConfigStateFlow<BaseUrlFeatureConfiguration>()) } bind JavaScriptInterface::class
        factory { params ->
            BlossomWebFragmentViewModel(
                params.get(), get(), getAll<JavaScriptInterface>().distinctBy { it::class }, get(), get(), get(), get(), get(),
            )
        } bind WebFragmentViewModel::class
        // The web screen's banner: one contributor of each class (UiKoinDefinition case 26).
        factory { BannerProvider(getAll<BannerContributor>().distinctBy { it::class }) }
        // Its parameters: the dialog's view model, the page's URL and the page to show instead of an empty one.
        factory { params ->
            WebDialogWebViewModel(
                params[1], params[2], get(), getAll<JavaScriptInterface>().distinctBy { it::class }, get(), get(), params[0],
            )
        }
    }
}
