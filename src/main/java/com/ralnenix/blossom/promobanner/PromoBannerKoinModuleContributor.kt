package com.ralnenix.blossom.promobanner

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The promo message (PushKoinModuleContributorLambda0 case 27, its bodies in
 * PushKoinModuleContributorLambda1 cases 10 to 13): the bridge and page-load handlers that trigger
 * it, the handler that shows it and the toasts.
 */
class PromoBannerKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        single { HandlePromoBridgeEvents(get(), promoConfig(), get(), getCoroutineScope()) } bind PostCreate::class
        single { HandlePromoPageLoadEvents(get(), promoConfig(), get(), getCoroutineScope()) } bind PostCreate::class
        single { DefaultToastProvider() } bind ToastProvider::class
        single { HandlePromoTriggerEvents(get(), getCoroutineScope(), get(), get()) } bind PostCreate::class
    }

    /** The promo configuration; null while the feature is off, which drops every trigger. */
    private fun Scope.promoConfig() =
        getConfigFlow<PromoBannerFeatureConfiguration>().map { it.takeIf { it.isEnabled } }
            .stateIn(getCoroutineScope(), SharingStarted.Eagerly, null)
}
