/*
 * Checks how a tenant repository built over an in-memory "tenant_id" store picks its tenant, and
 * how the tenants file is parsed. With no stored id, the Robolectric locale qualifier chooses the
 * tenant, or "de" when nothing matches, and the choice is written back to the store. A stored id
 * wins over the locale, and setTenantId reaches tenantFlow. Each test builds its own store and
 * repository, while the shared scope is cancelled after every test.
 */
package com.ralnenix.ogkit.base.tenant

import android.app.Application
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The "tenant_id" store, kept in memory. */
class MemoryTenantIdStore(initial: String?) : DataStore<String?> {
    /**
     * Public so that tests can wait on writes; data is this same flow, so readers see every value
     * that updateData sets.
     */
    val state = MutableStateFlow(initial)
    override val data: Flow<String?> = state
    /**
     * Applies transform to the current value, publishes the result and returns it.
     */
    override suspend fun updateData(transform: suspend (t: String?) -> String?): String? =
        transform(state.value).also { state.value = it }
}

@RunWith(RobolectricTestRunner::class)
class TenantRepositoryImplTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The repository's work runs on this background scope, so its writes can land after getTenant
     * returns; tearDown cancels it so no work outlives a test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val tenants = AssetsFilesTenantsProvider(context)

    @After
    fun tearDown() = scope.cancel()

    private fun repository(store: MemoryTenantIdStore) = TenantRepositoryImpl(
        TenantIdLocalDataSource(store), tenants, SystemLocaleTenantMapping(context, tenants), scope,
    )

    /**
     * Suspends until the store holds id, or throws a timeout after 5 s, so an asynchronous write
     * is awaited instead of checked at once.
     */
    private fun MemoryTenantIdStore.awaitStored(id: String) =
        runBlocking { withTimeout(5_000) { state.first { it == id } } }

    @Test
    @Config(qualifiers = "fr-rCH")
    fun withoutStoredIdTheSystemLocaleChoosesTheTenantAndIsStored() {
        val store = MemoryTenantIdStore(null)

        val tenant = repository(store).getTenant()

        assertEquals("ch", tenant.identifier)
        // The Swiss tenant's locale is de-CH, not the system's French.
        assertEquals("de-CH", tenant.getLocale().toLanguageTag())
        store.awaitStored("ch")
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun unknownSystemLocaleFallsBackToTheDefaultTenant() {
        val store = MemoryTenantIdStore(null)

        // en-US matches no tenant, so the fallback "de" is chosen.
        assertEquals("de", repository(store).getTenant().identifier)
        store.awaitStored("de")
    }

    @Test
    @Config(qualifiers = "fr-rCH")
    fun storedIdWinsAndASelectionReachesTheFlow() {
        // The stored "at" beats fr-CH, which would otherwise give "ch".
        val store = MemoryTenantIdStore("at")
        val repository = repository(store)
        assertEquals("at", repository.getTenant().identifier)

        repository.setTenantId("de")

        // first skips earlier emissions, such as "at", until the selection arrives.
        val selected = runBlocking { withTimeout(5_000) { repository.tenantFlow.first { it.identifier == "de" } } }
        assertEquals("Deutschland", selected.displayName)
    }

    @Test
    fun malformedTenantsFileIsRejected() {
        val broken = assertThrows(IllegalStateException::class.java) {
            // The array's closing bracket is missing.
            AssetsFilesTenantsProvider.parse("""[{"identifier": "de", "displayName": "Deutschland"}""")
        }
        // The error names the file it came from.
        assertTrue(broken.message!!.contains(AssetsFilesTenantsProvider.FILE_NAME))
        // A tenant without its locales is malformed too.
        assertThrows(IllegalStateException::class.java) {
            AssetsFilesTenantsProvider.parse(
                """[{"identifier": "de", "displayName": "D", "appName": "a", "locale": "de-DE"}]""",
            )
        }
    }
}
