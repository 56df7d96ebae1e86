package com.ralnenix.appkit.l10n.data

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Translations from the app's Android string resources.
 */
interface ResourceTranslationDataResolver : TranslationDataResolver

/**
 * Looks a key up as the string resource of the same name, dots written as underscores
 * ("general.close" is R.string.general_close). Asked after the remote and bundled translations.
 */
class ResourceTranslationDataResolverImpl(private val context: Context) : ResourceTranslationDataResolver {
    override val dataUpdatedFlow: Flow<*> = emptyFlow<Unit>()

    override val priority: Int = 10

    override fun getTranslation(key: String): String? =
        context.resources.getIdentifier(key.replace('.', '_'), "string", context.packageName)
            .takeIf { it != 0 }?.let(context::getString)

    fun resolve(key: String): String? = getTranslation(key)
}
