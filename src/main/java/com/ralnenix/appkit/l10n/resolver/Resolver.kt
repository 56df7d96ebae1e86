package com.ralnenix.appkit.l10n.resolver

import kotlinx.coroutines.flow.Flow

/**
 * Looks up the text of a translation key.
 */
interface Resolver {
    val dataUpdatedFlow: Flow<*>

    fun resolve(key: String): String?
}
