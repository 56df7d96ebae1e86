package com.ralnenix.ogkit.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * A context whose resources follow the locale set on it (the tenant's), not the system's.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    private var localizedContext: Context = base

    fun setLocale(locale: Locale) {
        val configuration = Configuration(baseContext.resources.configuration)
        configuration.setLocale(locale)
        localizedContext = baseContext.createConfigurationContext(configuration)
    }

    override fun getResources(): Resources = localizedContext.resources
}
