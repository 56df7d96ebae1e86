/*
 * Checks that a remote configuration value for the German tenant replaces one bundled feature
 * while the other bundled features stay as they are. The test sets the remote values before the
 * app starts, takes ConfigurationRepository from Koin, waits until the allowedDomains flow shows
 * the remote value, and only then reads both features once. Teardown stops Koin and clears the
 * remote values so that neither leaks into the next test.
 */
package com.ralnenix.blossom.firebaseconfig

import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigurationTest {

    @After
    fun tearDown() {
        stopKoin()
        // Empty remote values leave only the bundled configuration for the next test.
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun theTenantsBundledConfigurationWithItsRemoteOverride() {
        // What the console holds for the German shop: other allowed domains.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"allowedDomains","value":"{\"domains\":[\"remote\\\\.test\"]}"}]"""),
        )
        startApp()
        val repository = GlobalContext.get().get<ConfigurationRepository>()

        val (baseUrl, allowedDomains) = runBlocking {
            // first with a predicate suspends until the flow emits the remote domains. The timeout
            // fails the test after five seconds instead of letting it hang.
            withTimeout(5_000) {
                repository.getOrNull("allowedDomains", AllowedDomainsFeatureConfiguration.serializer())
                    .first { it?.domains == listOf("remote\\.test") }
                repository.getOrNull("baseUrl", BaseUrlFeatureConfiguration.serializer()).first() to
                    repository.getOrNull("allowedDomains", AllowedDomainsFeatureConfiguration.serializer()).first()
            }
        }
        // The base URL stays the bundled one of the tenants file (the default tenant, as the
        // system locale names none); the remote value replaces the bundled domains.
        assertEquals("https://localhost/", baseUrl?.web)
        // The string is decoded twice, once as the outer JSON and once as the inner value JSON.
        // Each decoding halves the backslashes, so the literal's four become one and the result
        // matches the Kotlin string remote\.test.
        assertEquals(listOf("remote\\.test"), allowedDomains?.domains)
    }
}
