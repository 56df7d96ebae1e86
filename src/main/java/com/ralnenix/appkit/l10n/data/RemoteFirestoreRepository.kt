/*
 * Streams the "translations" Firestore collection of the default Firebase app into an eagerly
 * started state flow of parsed Translations, which starts as an empty list. The Firestore listener
 * is restarted only when the config's firestoreConfig changes, and flatMapLatest cancels the
 * previous snapshot stream. Each snapshot is rebuilt into a complete list, so an emission replaces
 * the earlier one instead of merging with it.
 */
package com.ralnenix.appkit.l10n.data

import co.touchlab.kermit.Logger

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class RemoteFirestoreRepository(scope: CoroutineScope, configProvider: OGL10nConfigProvider) {
    /**
     * FirebaseApp.getInstance() returns the default app and throws IllegalStateException if that
     * app has not been initialized, so constructing this class fails in that case.
     */
    val firebaseApp: FirebaseApp = FirebaseApp.getInstance()

    val translationsDataState = configProvider.configState.map {
        it.firestoreConfig
    }.distinctUntilChanged().map {
        FirebaseFirestore.getInstance(firebaseApp)
    }.flatMapLatest { firestore ->
        firestore.collection("translations")
            .snapshots()
            .map { snapshot ->
                Translations(
                    snapshot.documents.mapNotNull { docSnapshot ->
                        try {
                            // A document without a string "key" is dropped, and "deprecated"
                            // defaults to false. Any exception while parsing one document is
                            // logged and drops only that document, not the whole snapshot.
                            Translation(
                                key = docSnapshot.getString("key") ?: return@mapNotNull null,
                                deprecated = docSnapshot.getBoolean("deprecated") ?: false,
                                // Only the map fields are translations; "key" and "deprecated" are not.
                                translations = ((docSnapshot.data as? Map<*, *>) ?: emptyMap<Any, Any>()).mapNotNull innerMapNotNull@{ (key, valueMap) ->
                                    key as String
                                    // Fields that are not maps, such as the key string or the
                                    // deprecated boolean, are skipped. An entry without a string
                                    // "text" is dropped, and "verified" defaults to false. For
                                    // example,
                                    // {"key":"hi","en":{"text":"Hi","verified":true},"de":{"text":"Hallo"}}
                                    // yields en to verified "Hi" and de to unverified "Hallo".
                                    valueMap as? Map<*, *> ?: return@innerMapNotNull null
                                    key to TranslationValue(
                                        text = valueMap["text"] as? String ?: return@innerMapNotNull null,
                                        verified = valueMap["verified"] as? Boolean ?: false
                                    )
                                }.toMap()
                            )
                        } catch (exceptionWhileParsing: Exception) {
                            Logger.e("Error while parsing translation data", exceptionWhileParsing)
                            null
                        }
                    }
                )
            }
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = Translations(emptyList())
    )
}
