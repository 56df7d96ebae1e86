package com.ralnenix.appkit.l10n.resolver

import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Asks the translation sources in order; the first one that knows the key wins.
 */
class DefaultResolver : Resolver {
    var sortedResolvers: List<TranslationDataResolver> = emptyList()

    override val dataUpdatedFlow: Flow<*>
        get() = sortedResolvers.map { it.dataUpdatedFlow }.merge()

    override fun resolve(key: String): String? = sortedResolvers.firstNotNullOfOrNull { it.getTranslation(key) }
}
