package com.ralnenix.appkit.l10n

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.RemoteFirestoreRepository
import com.ralnenix.appkit.l10n.data.RemoteTranslationDataResolver
import com.ralnenix.appkit.resources.OGResourcesImpl
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemoteTranslationsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun verifiedRemoteTranslationOfTheTenantLocaleOverridesTheBundledOne() {
        val config = OGL10nConfigProvider()
        val remote = RemoteTranslationDataResolver(scope, config, RemoteFirestoreRepository(scope, config))
        val bundled = LocalAssetsTranslationDataResolver(scope, config, OGResourcesImpl(context.assets))
        val l10n = OGL10nImplDelegate(config, DefaultResolver().apply {
            sortedResolvers = listOf(bundled, remote).sortedBy { it.getResolverPrecedence() }
        })
        l10n.getAppKitFlow(Locale("de", "AT"), "")
        runBlocking { withTimeout(5_000) { bundled.localAssets.first { it.isNotEmpty() } } }
        assertEquals("Schließen", l10n.general.close)

        FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection("translations").run {
            add(mapOf("key" to "general.close", "deprecated" to false,
                "de_at" to mapOf("text" to "Zumachen", "verified" to true),
                "de_de" to mapOf("text" to "Schliessen", "verified" to true)))
            add(mapOf("key" to "general.cancel", "de_at" to mapOf("text" to "Lassen", "verified" to false)))
        }
        runBlocking { withTimeout(5_000) { remote.translations.first { it.size == 2 } } }

        // The Austrian text wins over the bundled one; an unverified one does not.
        assertEquals("Zumachen", l10n.general.close)
        assertEquals("Abbrechen", l10n.general.cancel)
    }
}
