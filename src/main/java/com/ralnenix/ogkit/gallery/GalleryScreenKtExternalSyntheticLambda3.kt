/*
 * A zero-argument callback that carries two captured values and chooses its behaviour from an
 * integer selector. The constructors store everything in read-only fields, so the selector and the
 * objects stay fixed for the life of the instance. invoke switches on `$r8$classId` and casts
 * `f$0` and `f$1` to the types that case expects. Most cases forward `f$1`, or a value read from
 * it, to a callback held in `f$0`. Others send an event to a view model, write Compose state,
 * unregister a network callback or colour the system bars. The casts are unchecked, so a selector
 * paired with the wrong objects fails with ClassCastException only when invoke runs.
 */
package com.ralnenix.ogkit.gallery

import android.content.Context
import android.content.res.TypedArray
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.ui.graphics.Color
import androidx.core.content.res.CamUtils
import androidx.media3.exoplayer.ExoPlayer
import com.google.accompanist.systemuicontroller.AndroidSystemUiController
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.domain.Link
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.WriteReviewButton
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.push.HandlePushPermissionUrl
import com.ralnenix.blossom.search.api.SearchCustomActionData
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.blossom.search.ui.SearchViewModel
import com.ralnenix.blossom.settings.ui.SettingsContract
import com.ralnenix.blossom.settings.ui.SettingsViewModel
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailContract
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailViewModel
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.ui.components.appbar.TitleWithLinkComposableSalutationSpec
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.blossom.web.BlossomWebContract
import com.ralnenix.blossom.web.BlossomWebFragmentViewModel
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.onboarding.R.styleable
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.otto.lascana.R

class GalleryScreenKtExternalSyntheticLambda3 : Function0<Unit> {
    /**
     * Picks the branch of invoke that runs. Values 0 to 28 have their own cases, and every other
     * value falls through to the system bar styling branch.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * In most cases `f$0` is the callback or receiver that gets called, and `f$1` is the value it
     * is passed or that is read for it. In cases 19 and 27 both fields hold objects of the same
     * kind.
     */
    @JvmField
    val `f$0`: Any?

    @JvmField
    val `f$1`: Any?

    constructor(onImageClick: Any?, images: Any?, classId: Int) {
        // The caller supplies the selector here and must pair it with objects that match that
        // case's casts.
        this.`$r8$classId` = classId
        this.`f$0` = onImageClick
        this.`f$1` = images
    }

    /**
     * Fixes the selector at 21, so `f$0` must be a callback that takes an Int and `f$1` a list.
     */
    constructor(images: List<*>, onImageClick: Function1<*, *>) {
        this.`$r8$classId` = 21
        this.`f$1` = images
        this.`f$0` = onImageClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.`$r8$classId`) {
            0 -> {
                val onImageClicked = this.`f$0` as Function1<Any?, Unit>
                // The page index is read when invoke runs, not when the instance is built, so the
                // callback receives the page shown at click time.
                onImageClicked.invoke((this.`f$1` as PagerState).indexState.intValue)
            }
            1 -> {
                val onUrlClicked = this.`f$0` as Function1<Any?, Unit>
                // The link's url is wrapped in a DocumentLinkClick event before it reaches the
                // callback, so the callback must accept ProductDetailContract events.
                onUrlClicked.invoke(ProductDetailContract.Event.DocumentLinkClick((this.`f$1` as Link).url))
            }
            2 -> {
                val onAllReviewsClicked = this.`f$0` as Function1<Any?, Unit>
                onAllReviewsClicked.invoke((this.`f$1` as ProductRating.Content).allReviewsUrl)
            }
            3 -> {
                val onRecommendationClicked = this.`f$0` as Function1<Any?, Unit>
                onRecommendationClicked.invoke(this.`f$1` as ProductRecommendations.RecommendedProduct)
            }
            4 -> {
                val onWriteReviewClicked = this.`f$0` as Function1<Any?, Unit>
                onWriteReviewClicked.invoke((this.`f$1` as ProductReviews.Content.Empty).writeReviewUrl)
            }
            5 -> {
                val callback = this.`f$0` as Function1<Any?, Unit>
                // `f$1` is passed on unchanged and uncast, so this case accepts a value of any
                // type.
                callback.invoke(this.`f$1`)
            }
            6 -> {
                val onWishlistClicked = this.`f$0` as Function2<Any?, Any?, Unit>
                val content = this.`f$1` as ProductDimensions.Content
                val productIdForWishlisting = content.productIdForWishlisting
                val isWishlisted = content.isWishlisted
                // Both the product id and the wishlisted flag are read from the same content
                // object at invoke time and passed as two arguments.
                onWishlistClicked.invoke(productIdForWishlisting, isWishlisted)
            }
            7 -> {
                val onWriteReviewClicked = this.`f$0` as Function1<Any?, Unit>
                onWriteReviewClicked.invoke((this.`f$1` as WriteReviewButton).writeReviewUrl)
            }
            8 -> {
                val onReviewsListClicked = this.`f$0` as Function1<Any?, Unit>
                onReviewsListClicked.invoke((this.`f$1` as ReviewsList).screenId)
            }
            9 -> {
                val onSortingOptionSelected = this.`f$0` as Function1<Any?, Unit>
                onSortingOptionSelected.invoke(this.`f$1` as ReviewsSortingOptions.SortingOption)
            }
            // Cases 10 and 11 call a method directly on the object in `f$0` and require `f$1` to
            // be a String.
            10 -> (this.`f$0` as HandlePushPermissionUrl).handlePermissionUrl(this.`f$1` as String)
            11 -> (this.`f$0` as SearchViewModel).onSearchQueryChanged(this.`f$1` as String)
            12 -> {
                val onShortcutClicked = this.`f$0` as Function1<Any?, Unit>
                onShortcutClicked.invoke(this.`f$1` as Shortcut)
            }
            13 -> {
                val onUrlClicked = this.`f$0` as Function1<Any?, Unit>
                onUrlClicked.invoke((this.`f$1` as SearchCustomActionData).destinationUrl)
            }
            14 -> {
                val onCategoryClicked = this.`f$0` as Function1<Any?, Unit>
                onCategoryClicked.invoke(this.`f$1` as SearchItem.Category)
            }
            15 -> {
                val onKeywordClicked = this.`f$0` as Function1<Any?, Unit>
                onKeywordClicked.invoke(this.`f$1` as SearchItem.Keyword)
            }
            16 -> {
                val onProductClicked = this.`f$0` as Function1<Any?, Unit>
                onProductClicked.invoke(this.`f$1` as SearchItem.Product)
            }
            // The title text is looked up in the localized account strings at invoke time and then
            // sent to the settings view model as an accessibility announcement.
            17 -> (this.`f$0` as SettingsViewModel).onEvent(
                SettingsContract.Event.AnnounceForA11y(
                    (this.`f$1` as OGL10n).account.getString("account.settings.title")
                )
            )
            18 -> (this.`f$0` as StoreDetailViewModel).onEvent(
                StoreDetailContract.Event.AnnounceForA11y(this.`f$1` as String)
            )
            // `f$0` runs first and `f$1` second. If the first throws, the second does not run.
            19 -> {
                (this.`f$0` as Function0<Any?>).invoke()
                (this.`f$1` as Function0<Any?>).invoke()
            }
            20 -> {
                // The Retry flag is true only for CONNECTION errors. An error state of any other
                // type yields Retry(false).
                val onEvent = StoreFinderContract.Event.Retry(
                    (this.`f$1` as StoreFinderContract.State.Error).type == ErrorType.CONNECTION
                )
                (this.`f$0` as Function1<Any?, Unit>).invoke(onEvent)
            }
            21 -> {
                // With an empty list nothing is called, so the callback is never asked for page 0
                // of an empty list. Any non-empty list always sends page 0.
                if (!(this.`f$1` as List<*>).isEmpty()) {
                    val currentPage = 0
                    (this.`f$0` as Function1<Any?, Unit>).invoke(currentPage)
                }
            }
            // If salutationNavigation is null, the safe call skips the call and this case does
            // nothing.
            22 -> (this.`f$0` as TitleWithLinkComposableSalutationSpec).salutationNavigation?.invoke(this.`f$1` as String)
            23 -> {
                val onEntryClicked = this.`f$0` as Function1<Any?, Unit>
                onEntryClicked.invoke((this.`f$1` as BottomNavigationViewEntry).id)
            }
            // Copies the player's position into the long state once per call. It does not keep the
            // two in step afterwards.
            24 -> (this.`f$0` as ParcelableSnapshotMutableLongState).longValue = (this.`f$1` as ExoPlayer).currentPosition
            25 -> (this.`f$0` as BlossomWebFragmentViewModel).triggerSharing(this.`f$1` as WebBridgeEvent.Sharing)
            26 -> {
                val title = (this.`f$0` as TopAppBarSpec).title
                // Only Text titles are announced. Any other kind of title leaves the view model
                // untouched.
                if (title is TopAppBarTitle.Text) {
                    (this.`f$1` as BlossomWebFragmentViewModel).onEvent(BlossomWebContract.Event.AnnounceForA11y(title.text))
                }
            }
            // The first state is set to true before the second is set to false.
            27 -> {
                (this.`f$0` as MutableState<Boolean>).value = true
                (this.`f$1` as MutableState<Boolean>).value = false
            }
            28 -> {
                // Unregistering a callback that was never registered, or was already removed,
                // throws IllegalArgumentException. Catching it means a repeated call does not
                // crash.
                try {
                    (this.`f$0` as ConnectivityManager).unregisterNetworkCallback(this.`f$1` as ConnectivityManager.NetworkCallback)
                } catch (ignored: IllegalArgumentException) {
                    // The callback was not registered (anymore).
                }
            }
            else -> {
                // Default branch for every selector not listed above. It works out whether the
                // onboarding theme is light and then styles the system bars to match.
                val onboardingAttrs = styleable.OGKitOnboardingTheme
                val context = this.`f$0` as Context
                // Stays true whenever the attribute lookup throws IllegalArgumentException.
                var isLight = true
                try {
                    val attrIds = intArrayOf(R.attr.ogkit_onboarding_theme)
                    // The first lookup resolves the theme attribute to a style resource id. The
                    // second reads entry 0 of OGKitOnboardingTheme from that style.
                    val themeTypedArray: TypedArray = context.theme.obtainStyledAttributes(attrIds)
                    try {
                        CamUtils.checkAttribute(themeTypedArray, 0)
                        val customStyledAttributes: TypedArray =
                            context.obtainStyledAttributes(themeTypedArray.getResourceId(0, 0), onboardingAttrs)
                        try {
                            isLight = customStyledAttributes.getBoolean(0, true)
                        } finally {
                            // Both arrays are recycled in finally blocks, inner one first, so they
                            // are released even when a read throws.
                            customStyledAttributes.recycle()
                        }
                    } finally {
                        themeTypedArray.recycle()
                    }
                } catch (ignored: IllegalArgumentException) {
                    // Missing onboarding theme attribute: stay with the light default.
                }
                // `f$1` is cast only after the theme lookup, so a wrong type here fails after the
                // arrays are already released.
                val androidSystemUiController = this.`f$1` as AndroidSystemUiController
                val transparent = Color.Transparent
                // Both bars become transparent. The status bar's second argument is the inverse of
                // isLight, so isLight true passes false and isLight false passes true.
                androidSystemUiController.setNavigationBarColor(transparent, false)
                androidSystemUiController.setStatusBarColor(transparent, !isLight)
            }
        }
    }
}
