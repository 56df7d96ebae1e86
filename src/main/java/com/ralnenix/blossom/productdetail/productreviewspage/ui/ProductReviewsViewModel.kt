/*
 * Holds the reviews page's state. It starts as Loading, begins loading at construction, and
 * replaces the state with every result the reviews flow emits. Sort and ShowMore only call their
 * use cases with the screen id and never set state themselves, so the state changes only through
 * the collected flow or a retry. Retry resets to Loading and restarts the collection, cancelling
 * the one before. The effect type is Nothing, so this view model sends no effects.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.ShowMoreReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.SortProductReviewsUseCase
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * The reviews page of [args]' product: loads the reviews screen, sorts it and loads more on the
 * user's request, and opens the shop's form for a new review.
 */
internal class ProductReviewsViewModel(
    private val args: ViewModelArgs,
    private val getProductReviewsUseCase: GetProductReviewsUseCase,
    private val sortProductReviewsUseCase: SortProductReviewsUseCase,
    private val showMoreReviewsUseCase: ShowMoreReviewsUseCase,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val navigator: Navigator,
    private val l10n: OGL10n,
) : BaseViewModel<ProductReviewsContract.State, ProductReviewsContract.Event, Nothing>(ProductReviewsContract.State.Loading) {

    /**
     * The running collection of the reviews flow. It is kept so a reload can cancel it, and so
     * only one collection writes state at a time.
     */
    private var loading: Job? = null

    init {
        // Loading starts as soon as the view model exists, so the screen first sees Loading and
        // then the flow's first result.
        load()
    }

    private fun load() {
        // Cancel before launching again; otherwise two collections would run side by side and an
        // older flow could overwrite a newer result.
        loading?.cancel()
        loading = viewModelScope.launch {
            // The collection lasts as long as the flow does, so every later emission replaces the
            // state, not only the first one.
            getProductReviewsUseCase(args.productId).collect { onResult(it) }
        }
    }

    /** A loaded screen keeps the review to focus and whether it opens expanded; a failure is announced. */
    private fun onResult(result: Either<ProductReviewsScreen>) {
        // The reviewIndex is passed on as given, null when there is no review to focus; a null
        // isExpanded counts as false.
        updateState {
            when (result) {
                is Either.Success -> ProductReviewsContract.State.ProductReviewsScreen(
                    result.value,
                    args.reviewIndex,
                    args.isExpanded == true,
                )
                is Either.Error -> {
                    // The failure is announced with the localized accessibility text before the
                    // error state is set.
                    accessibilityAnnouncer.announceForAccessibility(l10n.error.loadingFailed.accessibility)
                    ProductReviewsContract.State.Error(result.value)
                }
            }
        }
    }

    /**
     * The single entry for the screen's events; each is handled synchronously on the caller's
     * thread except the reload, which is launched.
     */
    fun dispatch(event: ProductReviewsContract.Event) {
        when (event) {
            is ProductReviewsContract.Event.Sort -> sortProductReviewsUseCase(event.sortingOption, event.screenId)
            is ProductReviewsContract.Event.ShowMore -> showMoreReviewsUseCase(event.screenId)
            is ProductReviewsContract.Event.WriteReview -> navigator.navigate(event.writeReviewUrl)
            ProductReviewsContract.Event.Retry -> {
                // Loading is set first so the progress indicator replaces the error at once,
                // before the new load emits anything.
                updateState { ProductReviewsContract.State.Loading }
                load()
            }
        }
    }

    /** The product [productId], the review to focus at [reviewIndex], opened expanded if [isExpanded]. */
    @Serializable
    data class ViewModelArgs(val productId: String, val reviewIndex: Int? = null, val isExpanded: Boolean? = null)
}
