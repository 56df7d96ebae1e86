/*
 * Wraps tel: URLs in a navigation action that opens the dialer with the number filled in; any
 * other URL is declined with null.
 */
package com.ralnenix.blossom.base

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

class HandleTelUrlScheme(private val context: Context) : UrlHandler {
  override fun handleUrl(
      parameter: Map<String, String>,
      url: String,
      referrer: String?,
  ): Navigation? {
    if (!url.startsWith("tel:")) return null
    return ActionNavigation(url) {
      // ACTION_DIAL only shows the number in the dialer and does not place the call.
      val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.safeStartActivity(intent, "Failed open tel: $url")
    }
  }
}
