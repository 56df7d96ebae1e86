/*
 * Registers the app review feature with Koin: a URL handler and a checkout-completed handler as
 * triggers, one shared PlayStoreInAppReview that talks to Play's ReviewManager, and a cool-down
 * permission backed by its own preferences DataStore. Handlers resolve the singleton reviewer
 * through get(), and the reviewer in turn resolves the permission, so all triggers share one
 * prefetch slot and one cool-down timestamp.
 */
package com.ralnenix.ogkit.review

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.CheckoutKoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

internal class AppReviewKoinModuleContributor : KoinModuleContributor {

    /**
     * Lists the checkout contributor as a dependency; this module binds a
     * CheckoutCompletedHandler, a type from that package.
     */
    override fun dependencies() = listOf(CheckoutKoinModuleContributor::class.java)

    override fun module(): Module = module {
        // The single instance is bound to UrlHandler as well, so collectors of UrlHandler receive
        // it.
        single { AppReviewUrlHandler(get(), getConfigStateFlow(), getCoroutineScope()) }.bind(UrlHandler::class)

        single<DataStore<Preferences>>(named("coolDownAppReviewPermission")) {
            PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("coolDownAppReviewPermission") }
        }
        // A new permission per injection, but each wraps the same singleton store, so they all see
        // one timestamp.
        factory<AppReviewPermission> { CoolDownPermission(get(named("coolDownAppReviewPermission")), getConfigStateFlow()) }
        single { ReviewManagerFactory.create(androidContext()) }
        single { PlayStoreInAppReview(get(), getCoroutineScope(), get(), get(), getConfigFlow()) }
        // Asks for a review once an order is placed.
        factory { AppReviewCheckoutCompletedHandler(get(), getConfigStateFlow()) } bind CheckoutCompletedHandler::class
    }

    companion object
}
