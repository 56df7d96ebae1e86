/*
 * Checks that Firestore translations override the bundled text once the tenant changes. The test
 * loads the bundled assets first and switches the tenant to at. It then writes two documents to
 * the translations collection, waits until the remote resolver has seen both, and polls OGL10n
 * until the override shows.
 */
package com.ralnenix.appkit.l10n

import app.startApp
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.RemoteTranslationDataResolver
import com.ralnenix.ogkit.base.tenant.TenantRepository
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
class RemoteTranslationsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun verifiedRemoteTranslationOfTheTenantLocaleOverridesTheBundledOne() {
        startApp()
        val koin = GlobalContext.get()
        val l10n = koin.get<OGL10n>()
        runBlocking { withTimeout(5_000) { koin.get<LocalAssetsTranslationDataResolver>().localAssets.first { it.isNotEmpty() } } }
        // Baseline: before any remote text exists, the bundled German text is used.
        assertEquals("Schließen", l10n.general.close)

        // The program configures its translations with the locale of the tenant it switches to.
        koin.get<TenantRepository>().setTenantId("at")
        // general.close has verified texts for de_at and de_de, so the test can see which locale
        // is picked; general.cancel has only an unverified de_at text.
        FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection("translations").run {
            add(mapOf("key" to "general.close", "deprecated" to false,
                "de_at" to mapOf("text" to "Zumachen", "verified" to true),
                "de_de" to mapOf("text" to "Schliessen", "verified" to true)))
            add(mapOf("key" to "general.cancel", "de_at" to mapOf("text" to "Lassen", "verified" to false)))
        }
        val remote = koin.get<RemoteTranslationDataResolver>()
        // Both documents must be seen before the checks, so the unverified one is absent from the
        // result for its flag and not because it has not arrived yet.
        runBlocking { withTimeout(5_000) { remote.translations.first { it.size == 2 } } }

        // The Austrian text wins over the bundled one; an unverified one does not.
        runBlocking { withTimeout(5_000) { while (l10n.general.close != "Zumachen") Thread.sleep(20) } }
        assertEquals("Abbrechen", l10n.general.cancel)
    }
}
