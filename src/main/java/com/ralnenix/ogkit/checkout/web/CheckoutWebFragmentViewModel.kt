package com.ralnenix.ogkit.checkout.web

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The checkout's web page: the checkout's own pages load in its web view, other shop pages close the
 * checkout through the [checkoutNavigator], and a success page marks the order as placed.
 */
class CheckoutWebFragmentViewModel(
    args: ViewModelArgs,
    checkoutFeatureConfig: Flow<CheckoutFeatureConfig>,
    dependencies: WebViewModelDependencies,
    val checkoutNavigator: CheckoutNavigator,
) : WebFragmentViewModel(args, dependencies) {

    /** True when this page is to leave the checkout's back stack. */
    val _popBackStack = MutableStateFlow(false)

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Links of other schemes (app links, phone numbers ...) go to the app's navigator, the checkout stays.
        val scheme = Uri.parse(url).scheme
        if (scheme != "http" && scheme != "https") return super.shouldOverrideUrlLoading(url)
        if (checkoutNavigator.staysInCheckout(url)) return false
        viewModelScope.launch { checkoutNavigator.close(url, currentUrl.value) }
        return true
    }

    override fun onPageChanged(view: OGKitWebView) {
        super.onPageChanged(view)
        val url = view.url ?: return
        if (checkoutNavigator.isSuccessUrl(url)) viewModelScope.launch { checkoutNavigator.onSuccess() }
    }

    /** A file that the checkout's page meets closes the checkout and opens in the download screen. */
    override fun openDownload(url: String, mimetype: String) = onDownloadFound(url, mimetype)

    /** The error's reload button. */
    fun onErrorAction(reload: Boolean) = reload()

    fun reload(reload: Boolean) = reload()
}
