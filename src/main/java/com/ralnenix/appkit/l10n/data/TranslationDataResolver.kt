package com.ralnenix.appkit.l10n.data

import kotlinx.coroutines.flow.Flow

/**
 * One source of translations. Sources with a lower [priority] are asked first,
 * so the remote translations (-10) come before the bundled ones (0).
 */
interface TranslationDataResolver {
    val dataUpdatedFlow: Flow<*>

    val priority: Int

    fun getTranslation(key: String): String?

    fun getResolverPrecedence(): Int = priority
}
