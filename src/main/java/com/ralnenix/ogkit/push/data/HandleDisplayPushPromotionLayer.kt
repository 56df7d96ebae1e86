/*
 * Turns a matching incoming URL into navigation to the push opt-in dialog filled with custom
 * promotion content. It handles a URL only when that URL matches a configured supported URL and
 * custom view data exists; otherwise it returns null.
 */
package com.ralnenix.ogkit.push.data

import android.net.Uri


import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.ui.navigation.PushOptInRoute
import com.ralnenix.ogkit.push.ui.pushoptin.CustomPromotionLayerDataRepository
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInNavArgs

import com.ralnenix.ogkit.base.util.getSafeQueryParameter

import kotlinx.coroutines.flow.StateFlow

internal class HandleDisplayPushPromotionLayer(
    private val customPromotionLayerDataRepository: CustomPromotionLayerDataRepository,
    private val pushPromoFeature: StateFlow<PushPromotionFeatureConfiguration>
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {

        // The config value is read on every call, so an updated list of supported URLs applies to
        // the next URL.
        if (url.noneMatch(pushPromoFeature.value.supportedUrls)) return null
        val customViewData = customPromotionLayerDataRepository.getCustomViewData() ?: return null
        // A URL without og_origin gets origin "undefined"; for example, a link ending in
        // "?og_origin=banner" yields "banner".
        val origin = Uri.parse(url).getSafeQueryParameter("og_origin") ?: "undefined"
        val navArgs = PushOptInNavArgs.Type.Custom(
            title = customViewData.headline,
            items = customViewData.usps,
            origin = origin)
        val route = PushOptInRoute(navArgs)
        return Navigation.JetpackNavigation(url = "app://pushPromotionLayer", route = route)
    }
}
