/*
 * Builds a ConfigurationRepository from hand-made contributors and reads single feature keys as
 * the first value their flows emit, decoded with each feature's serializer. The tests cover three
 * cases: contributors of different priority combining per key and per field, a contributor whose
 * flow fails falling back to its default configuration, and a value that does not fit its feature
 * class reaching the reader as a SerializationException. All repositories share one scope on
 * Dispatchers.Default, which is cancelled after each test.
 */
package com.ralnenix.ogkit.base.configuration

import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {
    /**
     * With a SupervisorJob, the failure of one child, such as the broken contributor's collection,
     * does not cancel the other coroutines in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * A minimal contributor: a priority, a flow of partial configurations and an optional default
     * list.
     */
    private class Contributor(
        override val priority: Int,
        override val partialConfigurations: Flow<List<PartialConfiguration>>,
        override val defaultConfiguration: List<PartialConfiguration> = emptyList(),
    ) : ConfigurationContributor

    /**
     * Contributors are passed in whatever order the test gives; the second constructor list is
     * left empty.
     */
    private fun repository(vararg contributors: ConfigurationContributor) =
        ConfigurationRepository(contributors.toList(), emptyList(), scope, Performance(listOf(LogPerformanceService())))

    /**
     * withTimeout makes a key that never emits fail after 5 s with a timeout exception, rather
     * than hanging the test.
     */
    private fun <T> ConfigurationRepository.first(key: String, serializer: KSerializer<T>) = runBlocking {
        withTimeout(5_000) { getOrNull(key, serializer).first() }
    }

    private fun ConfigurationRepository.baseUrl() = first("baseUrl", BaseUrlFeatureConfiguration.serializer())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun higherPriorityContributorOverridesBundledKeys() {
        val bundled = Contributor(0, flowOf(listOf(PartialConfiguration("baseUrl", """{"web":"https://bundled.test/","isEnabled":false}"""))))
        val remote = Contributor(1, flowOf(listOf(PartialConfiguration("baseUrl", """{"web":"https://remote.test/"}"""))))

        // Remote is listed first here. The expected result takes remote's web and keeps bundled's
        // isEnabled false, so the merge also works field by field within one key.
        val repository = repository(remote, bundled)
        // Past the contributors' default timeout, their emitted values still stand.
        Thread.sleep(700)
        // Given in either order, the higher priority wins per key; keys it lacks stay bundled.
        assertEquals(BaseUrlFeatureConfiguration(web = "https://remote.test/", isEnabled = false), repository.baseUrl())
    }

    @Test
    fun malformedConfigurations() {
        // The only source of baseUrl in this test.
        val bundled = Contributor(0, flowOf(listOf(PartialConfiguration("baseUrl", """{"web":"https://bundled.test/"}"""))))
        // A remote answer that does not parse fails its flow; its default stands in after the timeout.
        val broken = Contributor(
            1,
            flow { throw SerializationException("malformed remote configuration") },
            listOf(PartialConfiguration("allowedDomains", """{"domains":["shop\\.test"]}""")),
        )
        // bundled is passed first, the reverse of the order used in the test above.
        val repository = repository(bundled, broken)
        // broken provides no baseUrl, so the value comes from bundled alone.
        assertEquals("https://bundled.test/", repository.baseUrl()?.web)
        // Only broken's default provides allowedDomains. The raw JSON text holds two backslashes,
        // which JSON decodes to one, and "shop\\.test" in Kotlin also holds one.
        assertEquals(listOf("shop\\.test"), repository.first("allowedDomains", AllowedDomainsFeatureConfiguration.serializer())?.domains)

        // A feature value that does not fit its class reaches the collector as a decoding error.
        val wrongShape = repository(Contributor(0, flowOf(listOf(PartialConfiguration("baseUrl", """{"web":["x"]}""")))))
        // The decoding error is raised inside first()'s runBlocking and reaches assertThrows
        // unchanged.
        assertThrows(SerializationException::class.java) { wrongShape.baseUrl() }
    }
}
