/*
 * Serializable leaf that holds one text string and its verified flag.
 */
package com.ralnenix.appkit.l10n.data

import kotlinx.serialization.Serializable

@Serializable
internal data class TranslationValue(
    val text: String,
    val verified: Boolean
)
