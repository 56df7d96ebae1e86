package com.ralnenix.ogkit.checkout.web

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * The checkout page to open and the page that led to it: the route of the checkout in the tabs'
 * graphs (its fields become CheckoutActivity's extras) and the arguments of [CheckoutWebFragment].
 */
@Serializable
data class CheckoutWebArgs(
    val url: String,
    val referrerUrl: String? = null,
) : NavArgs, Navigation.JetpackNavigation.Route {

    fun toBundle(): Bundle = bundleOf("url" to url, "referrerUrl" to referrerUrl)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutWebArgs =
            CheckoutWebArgs(requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing." }, bundle.getString("referrerUrl"))
    }
}
