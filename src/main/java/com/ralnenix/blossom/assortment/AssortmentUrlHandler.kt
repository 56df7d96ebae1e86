package com.ralnenix.blossom.assortment

import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/** Opens the category tree for the configured assortment links while the assortment is enabled. */
class AssortmentUrlHandler(private val config: StateFlow<AssortmentFeatureConfiguration>) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val assortment = config.value
        if (!assortment.isEnabled || !url.anyMatch(assortment.assortmentLinks)) return null
        return Navigation.JetpackNavigation(url, AssortmentRoute())
    }
}
