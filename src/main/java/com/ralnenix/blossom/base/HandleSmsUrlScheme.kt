/*
 * Wraps sms: URLs in a navigation action that opens a send-message screen for the URI; any other
 * URL is declined with null.
 */
package com.ralnenix.blossom.base

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

class HandleSmsUrlScheme(private val context: Context) : UrlHandler {
  override fun handleUrl(
      parameter: Map<String, String>,
      url: String,
      referrer: String?,
  ): Navigation? {
    if (!url.startsWith("sms:")) return null
    return ActionNavigation(url) {
      val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
      // Starting an activity from a Context that is not an Activity requires this flag.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.safeStartActivity(intent, "Failed open sms: $url")
    }
  }
}
