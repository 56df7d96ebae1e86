package com.ralnenix.blossom.push

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.push.webbridge.PushPromotionTriggerWebBridgeEvent
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.ui.pushoptin.CustomPromotionLayerDataRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's push beans (PushKoinModuleContributorLambda0 case 0 with the bodies of
 * PushKoinModuleContributorLambda1's cases 0, 14 and 15): the system permission link, the web
 * bridge's promotion trigger and the promotion layer's content.
 */
class PushKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        single { HandlePushPermissionUrl(get(), getConfigStateFlow(), getConfigStateFlow(), get()) } bind UrlHandler::class
        single { PushPromotionTriggerWebBridgeEvent(get(), get(), getCoroutineScope(), get()) } bind PostCreate::class
        single<CustomPromotionLayerDataRepository> { StaticPromotionLayerDataRepository(androidContext(), get()) }
    }
}
