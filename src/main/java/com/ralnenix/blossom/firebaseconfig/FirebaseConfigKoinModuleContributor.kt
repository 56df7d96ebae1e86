package com.ralnenix.blossom.firebaseconfig

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The remote configuration (Firebase Remote Config). Its module body stands in
 * MainActivityLambda2 (case 9), with the definitions of DealsKoinModuleContributorLambda1 (28, 29).
 */
class FirebaseConfigKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        single { FirebaseRemoteConfigRepository(get()) }
        single { FirebaseConfigurationContributor(get(), get()) } bind ConfigurationContributor::class
    }
}
