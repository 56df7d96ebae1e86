/*
 * Turns a found download into a close event, emitted from the view model's coroutine scope so the
 * caller does not wait on the emit.
 */
package com.ralnenix.ogkit.checkout.web

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.withoutScheme
import com.ralnenix.ogkit.checkout.CheckoutNavigation
import com.ralnenix.ogkit.web.hasEqualBaseAs
import kotlinx.coroutines.launch

/**
 * Closes the checkout and hands the download URL together with its mime type to the navigator.
 */
internal fun CheckoutWebFragmentViewModel.onDownloadFound(
    url: String,
    mimetype: String,
) {
    viewModelScope.launch {
        val uri = Uri.parse(url)
        // The navigator's current base URL is read when the coroutine runs, and both sides pass
        // through withoutScheme before comparing.
        val isBaseUrl = Uri.parse(checkoutNavigator.baseUrl.value.web).withoutScheme()
            .hasEqualBaseAs(uri.withoutScheme())
        val close = CheckoutNavigation.Close(
            uri,
            null,
            isBaseUrl,
            mapOf("download" to true, "mimetype" to mimetype),
        )
        // emit is a suspending call, which is why this runs inside launch.
        checkoutNavigator._navigationEvents.emit(Event(close))
    }
}
