/*
 * Serves translations from a JSON raw resource that the current localization config names. Each
 * config emission reads the resource on the IO dispatcher and parses it into a JSON object. The
 * result is cached in an eagerly started state flow, so lookups read the latest value
 * synchronously without suspending. Until the first parse completes, the cache holds an empty
 * object and every lookup returns null.
 */
package com.ralnenix.appkit.l10n.data

import co.touchlab.kermit.Logger

import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.resources.OGResourcesImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

internal class LocalAssetsTranslationDataResolver(
    scope: CoroutineScope,
    configProvider: OGL10nConfigProvider,
    resources: OGResourcesImpl
) : TranslationDataResolver {
    private val json = Json
    val localAssets = configProvider.configState.map {
        resources.getRawOrDefault(it.localDataRes, "{}")
    }.map {
        json.decodeFromString<JsonObject>(it)
    }.flowOn(Dispatchers.IO)
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            JsonObject(emptyMap())
        )

    // Emits whenever the local asset translations are reloaded.
    override val dataUpdatedFlow: Flow<*>
        get() = localAssets.map { }

    /**
     * Returns the string content of a top-level primitive. A nested object or array makes
     * jsonPrimitive throw IllegalArgumentException, which is logged and returns null. A JSON null
     * also yields null, through contentOrNull.
     */
    override fun getTranslation(key: String): String? {
        return try {
            localAssets.value[key]?.jsonPrimitive?.contentOrNull
        } catch (e: IllegalArgumentException) {
            Logger.d("Error resolving translation $key", e)
            null
        }
    }

    override val priority: Int = 0
}
