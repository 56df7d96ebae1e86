package com.ralnenix.ogkit.base.configuration

/**
 * Told by [ConfigurationRepository] before a changed base URL configuration is applied.
 */
interface BaseUrlWillChangeCallback {
    fun onBaseUrlWillChange()
}
