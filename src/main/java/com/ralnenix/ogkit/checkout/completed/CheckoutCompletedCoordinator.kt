package com.ralnenix.ogkit.checkout.completed

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Runs every [CheckoutCompletedHandler] when a placed order's checkout closes. */
class CheckoutCompletedCoordinator(private val handlers: List<CheckoutCompletedHandler>) {

    private val _referrer = MutableSharedFlow<Uri?>(replay = 1)

    /** Once the handlers have run: the first referrer one of them returned, or null. */
    val referrer: Flow<Uri?> = _referrer

    suspend fun onCheckoutComplete() {
        val referrers = handlers.map { it.onCheckoutComplete() }
        _referrer.emit(referrers.firstOrNull { it != null })
    }
}
