package com.ralnenix.appkit.l10n

/**
 * Settings of the localization: the project whose key variants are tried first, the locale of
 * the remote translations, the bundled translations asset and the Firestore settings.
 */
data class OGL10nConfig(
    val project: String? = null,
    val locale: L10nLocale = L10nLocale("de_DE"),
    val localDataRes: String = "translations.json",
    val firestoreConfig: Map<String, String> = emptyMap(),
)

/**
 * A locale as the translations store it, e.g. "de_DE".
 */
data class L10nLocale(val identifier: String)
