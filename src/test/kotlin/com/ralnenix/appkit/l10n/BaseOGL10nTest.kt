/*
 * Checks OGL10n in two ways: through the program's Koin with its bundled assets, and directly on
 * BaseOGL10n with a hand-built DefaultResolver. The first test waits until the local assets have
 * loaded before it resolves anything. The second shows how a key's platform and project variants
 * are chosen.
 */
package com.ralnenix.appkit.l10n

import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.startApp
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseOGL10nTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bundledTranslationHasItsPlaceholdersFilled() {
        startApp()
        val koin = GlobalContext.get()
        val assets = koin.get<LocalAssetsTranslationDataResolver>()
        // Waits, for up to five seconds, until the bundled assets have loaded; a lookup before
        // that could find no text.
        runBlocking { withTimeout(5_000) { assets.localAssets.first { it.isNotEmpty() } } }
        val l10n = koin.get<OGL10n>()

        assertEquals(
            "Nur noch 3 Stück verfügbar",
            l10n.resolve("productDetail.availability.quantity", "%{count}" to 3),
        )
        // An unknown key stands for itself.
        assertEquals("no.such.key", l10n.resolve("no.such.key"))
    }

    @Test
    fun projectVariantOfAKeyComesFirst() {
        val texts = mapOf("title" to "plain", "title.android" to "android", "title.outlet" to "outlet")
        val resolver = DefaultResolver().apply {
            // A single resolver backed by a fixed map is set on sortedResolvers directly, so no
            // Koin is needed; its empty dataUpdatedFlow never signals a change.
            sortedResolvers = listOf(object : TranslationDataResolver {
                override val dataUpdatedFlow = kotlinx.coroutines.flow.emptyFlow<Unit>()
                override val priority = 0
                override fun getTranslation(key: String) = texts[key]
            })
        }
        val l10n = BaseOGL10n(resolver)

        // With no project configured, the .android variant wins over the plain key.
        assertEquals("android", l10n.resolve("title"))
        // Once the project is outlet, title.outlet wins over title.android.
        l10n.configure(OGL10nConfig(project = "outlet"))
        assertEquals("outlet", l10n.resolve("title"))
    }
}
