/*
 * Builds a map from translation key to value for the current locale out of the Firestore
 * repository's translations, and answers lookups from that map. A locale change switches the inner
 * subscription through flatMapLatest, and each repository emission rebuilds the whole map. Only
 * verified values are returned, so unverified text behaves like a missing key.
 */
package com.ralnenix.appkit.l10n.data

import com.ralnenix.appkit.base.combineWithPreviousValue
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class RemoteTranslationDataResolver(
    scope: CoroutineScope,
    configProvider: OGL10nConfigProvider,
    private val firestoreRepository: RemoteFirestoreRepository,
) : TranslationDataResolver {
    val translations: StateFlow<Map<String, TranslationValue>> =
        configProvider.configState
            .map { it.locale }
            .distinctUntilChanged()
            .flatMapLatest { locale ->
                firestoreRepository.translationsDataState.map { content ->
                    // Keep only keys that have a value for the current locale.
                    content.translations
                        .associate {
                            // The field name is the lowercased locale identifier, so an identifier
                            // of "en-US" reads field "en-us". With associate, if two documents
                            // share a key, the later one overwrites the earlier.
                            it.key to it.translations[locale.identifier.lowercase()]
                        }
                        .mapNotNull { (key, value) -> value?.let { key to it } }
                        .toMap()
                }
            }.stateIn(scope, SharingStarted.Eagerly, mapOf())

    override val dataUpdatedFlow: Flow<*>
        get() = translations
            .combineWithPreviousValue()
            .map { }

    /**
     * An entry that exists but has verified false returns null, the same as an absent key.
     */
    override fun getTranslation(key: String): String? =
        translations.value[key]?.takeIf {
            it.verified
        }?.text

    /**
     * This value is lower than the local assets resolver's priority of 0.
     */
    override val priority: Int
        get() = -10
}
