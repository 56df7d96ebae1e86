package com.ralnenix.appkit.l10n

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * Localization of the app's texts: resolves translation keys with their placeholders.
 */
interface OGL10n {
    fun configure(config: OGL10nConfig)

    fun dataUpdatedFlow(): Flow<*>

    fun resolve(key: String, vararg params: Pair<String, Any>): String
}

// Volatile so that every thread sees the current holder when resolving.
@Volatile
internal var _l10nHolder: BaseOGL10n = BaseOGL10n()

/**
 * Returns a flow that can be used to track localization updates.
 * It emits this [OGL10n] object whenever its data is updated.
 */
fun OGL10n.asFlow(): Flow<OGL10n> = dataUpdatedFlow().map { this }

/**
 * Sets the translations up for a tenant: the [locale] of its remote texts and the key variants of
 * the app's [project].
 */
fun OGL10n.getAppKitFlow(locale: Locale, project: String) =
    configure(OGL10nConfig(project = project.ifEmpty { null }, locale = L10nLocale(locale.toString())))

/**
 * The default function that can be used for localizing messages.
 * It resolves through the current localization holder object.
 */
fun getString(key: String, vararg attributes: Pair<String, String>): String =
    _l10nHolder.resolve(key, *attributes)

/** The text of [key], its placeholders replaced by [params]. */
fun OGL10n.getString(key: String, vararg params: Pair<String, String>): String = resolve(key, *params)
