/*
 * Turns events from the view model's state flows into activity actions: kind 0 finishes the
 * activity, and any other kind opens the URI in a custom tab. An event whose content was already
 * read is skipped, so each event acts at most once.
 */
package com.ralnenix.ogkit.checkout

import android.content.ActivityNotFoundException
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.ralnenix.ogkit.base.Event
import de.otto.lascana.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CheckoutEventCollector(private val activity: CheckoutActivity, private val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(data: Any?) {
        when (kind) {
            0 -> { (data as Event<Unit>).contentOrNullIfEventHasBeenHandled ?.let { _ -> activity.finish() } }
            else -> (data as Event<Uri>).contentOrNullIfEventHasBeenHandled?.let { url ->
                try {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    // If no installed app can show the URL, launchUrl throws
                    // ActivityNotFoundException; the error is logged and a short toast is shown
                    // instead.
                    customTabsIntent.launchUrl(activity, url)
                } catch (e: ActivityNotFoundException) {
                    Timber.i(e, "No activity found for url: $url")
                    Toast.makeText(activity, R.string.navigation_toastNoSupportedAppForLinkFound_android, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
