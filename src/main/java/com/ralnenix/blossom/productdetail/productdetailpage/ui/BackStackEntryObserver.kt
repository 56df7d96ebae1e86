package com.ralnenix.blossom.productdetail.productdetailpage.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Tells [viewModel] when the product page's entry resumes: basket and wishlist are read again, and
 * a result that a modal web page left in the entry's saved state is applied.
 */
internal class BackStackEntryObserver(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: ProductDetailViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.onEvent(ProductDetailContract.Event.Resume)
            viewModel.onEvent(ProductDetailContract.Event.SavedStateHandleAvailable(backStackEntry.savedStateHandle))
        }
    }
}
