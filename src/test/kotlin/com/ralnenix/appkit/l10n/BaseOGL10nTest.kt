package com.ralnenix.appkit.l10n

import android.app.Application
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.appkit.resources.OGResourcesImpl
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseOGL10nTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    @Test
    fun bundledTranslationHasItsPlaceholdersFilled() {
        val koin = startKoin {
            modules(l10nModule, module {
                single { LocalAssetsTranslationDataResolver(scope, get(), OGResourcesImpl(context.assets)) } bind
                    TranslationDataResolver::class
            })
        }.koin
        val assets = koin.get<LocalAssetsTranslationDataResolver>()
        runBlocking { withTimeout(5_000) { assets.localAssets.first { it.isNotEmpty() } } }
        val l10n = BaseOGL10n(koin.get<DefaultResolver>())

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
            sortedResolvers = listOf(object : TranslationDataResolver {
                override val dataUpdatedFlow = kotlinx.coroutines.flow.emptyFlow<Unit>()
                override val priority = 0
                override fun getTranslation(key: String) = texts[key]
            })
        }
        val l10n = BaseOGL10n(resolver)

        assertEquals("android", l10n.resolve("title"))
        l10n.configure(OGL10nConfig(project = "outlet"))
        assertEquals("outlet", l10n.resolve("title"))
    }
}
