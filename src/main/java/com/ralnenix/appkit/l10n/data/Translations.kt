/*
 * Serializable outer wrapper that holds the list of Translation records.
 */
package com.ralnenix.appkit.l10n.data

import kotlinx.serialization.Serializable

@Serializable
internal data class Translations(
    val translations: List<Translation>,
)
