package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.getCoroutineScope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The shop's web events turned into tracking events: singletons bound to [PostCreate], so they
 * start listening once Koin has started.
 */
val extShopModule = module {
    single { EmitTrackEventOnTrackingShopEvent(get(), getCoroutineScope(), get()) } bind PostCreate::class
    single { EmitTrackEventOnPurchaseCompletedShopEvent(get(), getCoroutineScope(), get()) } bind PostCreate::class
    single { EmitTrackEventOnPurchaseCompletedNetShopEvent(get(), getCoroutineScope(), get()) } bind PostCreate::class
}
