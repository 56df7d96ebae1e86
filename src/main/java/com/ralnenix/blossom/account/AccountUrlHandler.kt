/*
 * Declares the account route and maps links to it. A link is taken only while the feature is
 * enabled and at least one configured matcher fits; otherwise the result is null.
 */
package com.ralnenix.blossom.account

import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/** The account screen. */
@Serializable
data object AccountRoute : Navigation.JetpackNavigation.Route

/** Opens the account screen for the links of its configuration. */
class AccountUrlHandler(private val config: StateFlow<AccountFeatureConfiguration>) : UrlHandler {

    /**
     * The config is read on every call, so a changed configuration applies to the next link.
     * !noneMatch means some matcher fits.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? =
        if (config.value.isEnabled && !url.noneMatch(config.value.supportedUrls)) {
            Navigation.JetpackNavigation(url, AccountRoute)
        } else {
            null
        }
}
