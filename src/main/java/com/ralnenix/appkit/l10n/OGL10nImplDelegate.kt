/*
 * Chooses one of two text sources at construction: Android resources through
 * ResourceTranslationDataResolverImpl, or the given DefaultResolver with its config forwarded to
 * the provider. Either constructor assigns the new instance to _l10nHolder, and resolve uses the
 * resource lookup only in resource mode.
 */
package com.ralnenix.appkit.l10n

import android.content.Context

import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolverImpl
import com.ralnenix.appkit.l10n.resolver.DefaultResolver

import timber.log.Timber

internal class OGL10nImplDelegate : BaseOGL10n {
    private val configProvider: OGL10nConfigProvider?

    // Only set when the texts come from the Android resources
    private val resourceResolver: ResourceTranslationDataResolverImpl?

    constructor(context: Context) : super() {
        configProvider = null
        resourceResolver = ResourceTranslationDataResolverImpl(context)
        _l10nHolder = this
    }

    constructor(configProvider: OGL10nConfigProvider, resolver: DefaultResolver) : super(resolver) {
        this.configProvider = configProvider
        resourceResolver = null
        _l10nHolder = this
    }

    override fun configure(config: OGL10nConfig) {
        super.configure(config)
        configProvider?.let {
            // Keeps the provider's config state in step with the config that BaseOGL10n uses.
            it._configState.value = config
        }
    }

    override fun resolve(key: String, vararg params: Pair<String, Any>): String {
        // In resource mode, project and android variants are not tried; params are replaced as in
        // BaseOGL10n.
        val resourceResolver = resourceResolver ?: return super.resolve(key, *params)
        // Params are replaced in order, so "Hi %n" with "%n" to 3 gives "Hi 3"; text inserted by
        // an earlier param can be matched by a later one.
        return resourceResolver.resolve(key)?.let { text ->
            params.fold(text) { result, (name, value) -> result.replace(name, value.toString()) }
        } ?: key.also {
            // A missing key is logged with an Exception for its stack trace, and the key itself is
            // returned.
            Timber.e(
                Exception("String resource not found for key: $key"),
                "String resource not found for key: $key"
            )
        }
    }
}
