/*
 * Rewrites URLs that begin with the configured custom scheme prefix into web URLs. The remainder
 * is URL-decoded, resolved against the current web base URL and returned as a detour, and
 * non-matching URLs get null.
 */
package com.ralnenix.blossom.ogkitcompat.deeplinks

import com.ralnenix.blossom.base.Priority
import com.ralnenix.blossom.ogkitcompat.navigation.DetourNavigation
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.absoluteUri
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class HandleCustomSchemeLinks(
    private val baseUrlFeatureConfiguration: StateFlow<BaseUrlFeatureConfiguration>,
    private val customSchemePrefix: String
) : UrlHandler {
    override val priority: Int
        get() = Priority.Value.FIRST.value

    override fun handleUrl(parameter: Map<String, String>, url: String, source: String?): Navigation? {
        // The prefix match ignores case, and a blank prefix turns the handler off, because
        // startsWith with an empty prefix would match every URL.
        if (customSchemePrefix.isNotBlank() && url.lowercase().startsWith(customSchemePrefix.lowercase())) {
            val payload = url.substring(customSchemePrefix.length)
            Timber.i("dispatchDecodedUrlContent %s => %s", url, payload)

            // falls back to the raw payload if it cannot be decoded
            val decodedPayload = try {
                URLDecoder.decode(payload, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e, "failed decoding URL - ignored: %s", payload)
                payload
            } catch (e: IllegalArgumentException) {
                // Malformed escapes, such as a lone '%', throw IllegalArgumentException.
                Timber.e(e, "failed decoding URL - ignored: %s", payload)
                payload
            }
            Timber.i(
                "Urls.decodeSafely(payload) %s => %s",
                payload,
                decodedPayload
            )

            // The configuration's current value is read on each call, so a base URL change applies
            // to the next link.
            val newUrl = baseUrlFeatureConfiguration.value.web.absoluteUri(decodedPayload)

            Timber.i(
                "absoluteUri(base,path) %s, %s => %s",
                baseUrlFeatureConfiguration.value.web,
                decodedPayload,
                newUrl.toString()
            )

            return DetourNavigation(
                url = url,
                newUrl = newUrl.toString(),
                reason = "Decode Custom Scheme url",
                referer = "android-app://"
            )
        }
        return null
    }
}
