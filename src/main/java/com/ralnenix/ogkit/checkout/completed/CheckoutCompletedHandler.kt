package com.ralnenix.ogkit.checkout.completed

import android.net.Uri

/** Acts once an order is placed and its checkout closes (a review prompt, the push opt-in ...). */
interface CheckoutCompletedHandler {

    /** Returns the page that the shop's start page opens with as its referrer, or null. */
    suspend fun onCheckoutComplete(): Uri?
}
