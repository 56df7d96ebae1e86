package com.ralnenix.ogkit.review

import com.google.android.play.core.review.ReviewManagerFactory
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.CheckoutKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal class AppReviewKoinModuleContributor : KoinModuleContributor {

    /**
     * Declares the checkout contributor as a dependency of the review module.
     */
    override fun dependencies() = listOf(CheckoutKoinModuleContributor::class.java)

    override fun module(): Module = module {
        // Bound as UrlHandler so review urls reach AppReviewUrlHandler.
        singleOf(::AppReviewUrlHandler).bind(UrlHandler::class)

        // PlayStoreInAppReview gets its AppReviewPermission here, so the cool down applies to
        // every launch.
        singleOf(::CoolDownPermission).bind(AppReviewPermission::class)
        // One ReviewManager built on the Android context is shared by all users.
        single { ReviewManagerFactory.create(androidContext()) }
        singleOf(::PlayStoreInAppReview)
    }

    companion object
}
