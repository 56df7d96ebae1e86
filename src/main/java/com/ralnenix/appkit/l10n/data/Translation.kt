/*
 * Serializable record that pairs a key and its deprecation flag with TranslationValue entries in a
 * string-keyed map.
 */
package com.ralnenix.appkit.l10n.data

import kotlinx.serialization.Serializable

@Serializable
internal data class Translation(
    val key: String,
    val deprecated: Boolean,
    val translations: Map<String, TranslationValue>,
)
