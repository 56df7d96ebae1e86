package com.ralnenix.blossom.modallogin

import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.absoluteUri
import kotlinx.coroutines.flow.StateFlow

/**
 * Opens the login links (app://login) and the register links (app://register) of enabled features
 * in the modal login dialog, on the shop's page at the feature's path.
 */
class ModalLoginUrlHandler(
    private val modalLoginConfig: StateFlow<LoginFeatureConfig>,
    private val registerConfig: StateFlow<RegisterFeatureConfig>,
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val login = modalLoginConfig.value
        val register = registerConfig.value
        val path = when {
            login.isEnabled && url.anyMatch(login.supportedUrls) -> login.urlPath
            register.isEnabled && url.anyMatch(register.supportedUrls) -> register.urlPath
            else -> return null
        }
        return Navigation.JetpackNavigation(url, ModalLoginRoute(baseUrlConfig.value.web.absoluteUri(path).toString()))
    }
}
