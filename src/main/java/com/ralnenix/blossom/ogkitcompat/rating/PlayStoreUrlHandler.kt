package com.ralnenix.blossom.ogkitcompat.rating

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralnenix.blossom.base.Priority
import com.ralnenix.blossom.base.safeStartActivity
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Opens Play Store links (`market://` and `https://play.google.com/store/apps/details...`) in the Play Store
 * app, or in the browser where the Play Store is missing.
 */
class PlayStoreUrlHandler : UrlHandler, KoinComponent {

    /**
     * by inject() resolves lazily, so Koin must be started before the action first runs.
     */
    private val context: Context by inject()

    /** Asked before the external web handler, which would open the store's web page in the browser. */
    override val priority: Int
        get() = Priority.Value.EARLY.value

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        val isPlayStoreLink = uri.scheme == "market" ||
            (uri.scheme == "https" && uri.host == PLAY_STORE_HOST && uri.path.orEmpty() == "/store/apps/details")
        if (!isPlayStoreLink) return null
        return ActionNavigation(url) {
            // market://details?id=... for https://play.google.com/store/apps/details?id=...
            val marketUri = if (uri.scheme == "market") uri else Uri.parse("market://details?${uri.encodedQuery.orEmpty()}")
            val storeIntent = Intent(Intent.ACTION_VIEW, marketUri)
                .setPackage(PLAY_STORE_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A false result from safeStartActivity is what triggers the fallback. The web intent
            // has no package set, so any app that handles https can take it. Its query is taken
            // from the market URI, so both kinds of link give the same page.
            if (!context.safeStartActivity(storeIntent, "No Play Store for: $url")) {
                val webUri = Uri.parse("https://$PLAY_STORE_HOST/store/apps/details?${marketUri.encodedQuery.orEmpty()}")
                context.safeStartActivity(
                    Intent(Intent.ACTION_VIEW, webUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    "Failed open Play Store link: $url",
                )
            }
        }
    }

    private companion object {
        const val PLAY_STORE_HOST = "play.google.com"
        const val PLAY_STORE_PACKAGE = "com.android.vending"
    }
}
