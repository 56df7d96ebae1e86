/*
 * Runs the catalog scanner screen as a state machine: Loading, then OnBoarding or Error, then
 * Scanner. The init block checks AR support and starts loading. `getCatalogData` makes two
 * repository calls in a row, for catalogs and then the image database, and builds OnBoarding from
 * both. `onEvent` is the single entry point for UI events: it tracks clicks, navigates, triggers
 * effects, or rewrites `_state`. The order matters: `OpenScanner` only moves OnBoarding to
 * Scanner, and AR frame updates only change a Scanner state, so frames that arrive earlier leave
 * the state as it is.
 */
package com.ralnenix.blossom.catalogscanner.ui

import androidx.lifecycle.viewModelScope
import com.google.ar.core.AugmentedImage
import com.google.ar.core.TrackingState
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.catalogScannerErrorWebdetectionUnsupported
import com.ralnenix.appkit.l10n.catalogScannerSuccessRetry
import com.ralnenix.appkit.l10n.toastHintAccessibility
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.base.util.toBlossomErrorType
import com.ralnenix.blossom.catalogscanner.CatalogScannerFeatureConfiguration
import com.ralnenix.blossom.catalogscanner.data.CatalogScannerRepository
import com.ralnenix.blossom.catalogscanner.model.Catalog
import com.ralnenix.blossom.catalogscanner.model.CatalogPage
import com.ralnenix.blossom.catalogscanner.utils.ARInfo
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.absoluteUri
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel of CatalogScanner FeatureViewModel.
 */
internal class CatalogScannerViewModel(
    private val config: StateFlow<CatalogScannerFeatureConfiguration>,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val navigator: Navigator,
    arInfo: ARInfo,
    private val catalogScannerRepository: CatalogScannerRepository,
    private val ogTracking: OGTracking,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : BaseViewModel<CatalogScannerContract.State, CatalogScannerContract.Event, CatalogScannerContract.Effect>(
        CatalogScannerContract.State.Loading,
    ) {
    /**
     * The state starts as Loading from the constructor, so a supported device shows Loading until
     * the repository answers, while an unsupported one goes straight to a DEVICE error without any
     * network call.
     */
    init {
        if (arInfo.isArSupported()) {
            // Loading runs in `viewModelScope`, so it is cancelled when the ViewModel is cleared
            // and can never write state after that.
            viewModelScope.launch {
                getCatalogData(fromError = false)
            }
        } else {
            // The failure is announced before the state changes, so screen-reader users hear why
            // the error screen appears.
            accessibilityAnnouncer.announceForAccessibility(l10n.catalogScannerErrorWebdetectionUnsupported)
            updateState { return@updateState CatalogScannerContract.State.Error(ErrorType.DEVICE) }
        }
    }

    /**
     * Every event is handled at once on the caller's thread, except loading and delayed
     * announcements, which run in `viewModelScope`. State changes use atomic `update` on `_state`
     * or `updateState`.
     */
    fun onEvent(event: CatalogScannerContract.Event) {
        when (event) {
            is CatalogScannerContract.Event.OnScanClick -> {
                ogTracking.track(Interaction.CatalogScannerScan)
                // The permission check is handed to the UI as a one-off effect, because the
                // ViewModel cannot request permissions itself.
                triggerEffect(CatalogScannerContract.Effect.CheckPermission)
            }
            is CatalogScannerContract.Event.OrderCatalog -> {
                ogTracking.track(Interaction.CatalogScannerOrderCatalog)
                // Both configuration flows are read at click time, so the order URL always uses
                // the latest web base and catalog path, resolved into an absolute URI.
                navigator.navigate(baseUrl.value.web.absoluteUri(config.value.catalogOrderUrl).toString())
            }
            is CatalogScannerContract.Event.GoHome -> triggerEffect(CatalogScannerContract.Effect.NavigateBack)
            is CatalogScannerContract.Event.OpenScanner -> {
                // `MutableStateFlow.update` may rerun this lambda if another update races it, so
                // the lambda only computes a new state and has no side effects.
                _state.update { state ->
                    when (state) {
                        // update state only if we have onboarding state
                        is CatalogScannerContract.State.OnBoarding -> {
                            // The catalogs and image database are carried over from OnBoarding.
                            // The rest starts as an empty list, two nulls and three false flags,
                            // so no sheet, title or scan success shows until a frame matches a
                            // page.
                            CatalogScannerContract.State.Scanner(
                                state.catalogs,
                                state.imageDatabase,
                                emptyList(),
                                null,
                                null,
                                false,
                                false,
                                false,
                            )
                        }
                        else -> state
                    }
                }
            }
            is CatalogScannerContract.Event.CameraPermissionDenied -> {
                val message = l10n.toastHintAccessibility
                // The same lambda serves both paths, so the permission check is asked for again
                // whether accessibility is off or the hint was announced after its delay.
                val invokeAfterAnnounce = {
                    triggerEffect(CatalogScannerContract.Effect.CheckPermission)
                }
                // Announces the hint with a one-second delay (`TOAST_DELAY_SECONDS`) in
                // `viewModelScope`, then re-triggers `CheckPermission`.
                accessibilityAnnouncer.announceForAccessibility(
                    scope = viewModelScope,
                    delay = Duration.ofSeconds(TOAST_DELAY_SECONDS),
                    text = message,
                    invokeWhenDisabled = invokeAfterAnnounce,
                    invokeAfterAnnounceWithDelay = invokeAfterAnnounce,
                )
            }
            is CatalogScannerContract.Event.Retry -> {
                // Sets Loading first, so the error screen disappears before the reload starts.
                viewModelScope.launch {
                    updateState {
                        CatalogScannerContract.State.Loading
                    }
                    // With `shouldDelayLoading` the Loading state stays visible for 1000 ms before
                    // the reload begins.
                    if (event.shouldDelayLoading) delay(1000L)
                    viewModelScope.launch {
                        // `fromError = true` makes a successful reload announce the retry success.
                        getCatalogData(fromError = true)
                    }
                }
            }
            is CatalogScannerContract.Event.OnUpdatedFrame -> {
                val updatedFrame = event.updatedFrame
                // Holds only the augmented images whose tracking changed in this frame, not every
                // image ever detected. An unchanged frame therefore gives an empty list.
                val updatedAugmentedImages = updatedFrame.getUpdatedTrackables(AugmentedImage::class.java)
                updatedAugmentedImages.forEach { augmentedImage ->
                    when (augmentedImage.trackingState) {
                        // Only images that are tracking right now with full tracking fill the
                        // sheet. LAST_KNOWN_POSE and other methods are handled below.
                        TrackingState.TRACKING -> {
                            when (augmentedImage.trackingMethod) {
                                AugmentedImage.TrackingMethod.FULL_TRACKING -> {
                                    // Each fully tracked image rewrites the Scanner state in turn,
                                    // so when several update in one frame, the last one in the
                                    // list decides the sheet contents.
                                    _state.update { state ->
                                        when (state) {
                                            is CatalogScannerContract.State.Scanner -> {
                                                val currentCatalogs = state.catalogs
                                                // Looks up the page by the image's name, finds its
                                                // facing page and concatenates both pages' products
                                                // in index order. Example: a match on index 4 pairs
                                                // with index 5, giving page 4's products then page
                                                // 5's. An unknown name gives `getOrderedPages(null,
                                                // null)`, which is an empty list.
                                                val products =
                                                    if (currentCatalogs?.catalogs?.isNotEmpty() == true) {
                                                        val tmpCatalogData = currentCatalogs.findCatalogPage(augmentedImage.name)
                                                        getOrderedPages(
                                                            tmpCatalogData?.catalogPage?.let {
                                                                findNeighbouringPage(
                                                                    tmpCatalogData.catalog,
                                                                    it,
                                                                )
                                                            },
                                                            tmpCatalogData?.catalogPage,
                                                        ).flatMap { page ->
                                                            page.products
                                                        }
                                                    } else {
                                                        emptyList()
                                                    }

                                                // The video comes only from the matched page, never
                                                // from the facing page, unlike products and titles.
                                                val videoProduct =
                                                    if (currentCatalogs?.catalogs?.isNotEmpty() == true) {
                                                        val tmpCatalogData = currentCatalogs.findCatalogPage(augmentedImage.name)
                                                        tmpCatalogData?.catalogPage?.video
                                                    } else {
                                                        null
                                                    }

                                                // Titles use the same spread as products. Pages 4
                                                // and 5 named "Sofas" and "Chairs" give "Sofas &
                                                // Chairs". A spread with no facing page gives just
                                                // one name, and an unknown image gives an empty
                                                // string.
                                                val catalogTitles =
                                                    if (currentCatalogs?.catalogs?.isNotEmpty() == true) {
                                                        val tmpCatalogData = currentCatalogs.findCatalogPage(augmentedImage.name)
                                                        getOrderedPages(
                                                            tmpCatalogData?.catalogPage?.let {
                                                                findNeighbouringPage(
                                                                    tmpCatalogData.catalog,
                                                                    it,
                                                                )
                                                            },
                                                            tmpCatalogData?.catalogPage,
                                                        ).joinToString(" & ") { page ->
                                                            page.pageName
                                                        }
                                                    } else {
                                                        ""
                                                    }

                                                // `showBottomSheet` follows the content. A page with
                                                // no products but a video still opens the sheet,
                                                // while a page with neither closes it.
                                                state.copy(
                                                    products = products,
                                                    videoProduct = videoProduct,
                                                    title = catalogTitles,
                                                    firstItemScanned = true,
                                                    scanSuccessful = true,
                                                    showBottomSheet = products.isNotEmpty() || videoProduct != null,
                                                )
                                            }
                                            else -> state
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                // all() is true for an empty list, so a frame with no updated images also marks
                // detection inactive. Any image still fully tracked or in another tracking method
                // returns early and leaves scanSuccessful unchanged.
                if (!updatedAugmentedImages.all {
                        it.trackingMethod == AugmentedImage.TrackingMethod.LAST_KNOWN_POSE
                    }
                ) {
                    // Leaves the state as set by the loop above. This covers frames where some
                    // updated image is still fully tracked or uses another tracking method.
                    return
                }
                // no image is tracked anymore, so mark the scan as no longer successful
                _state.update { state ->
                    when (state) {
                        is CatalogScannerContract.State.Scanner -> state.copy(
                            scanSuccessful = false,
                        )

                        else -> state
                    }
                }
            }
            is CatalogScannerContract.Event.OnProductClicked -> {
                // The product link is passed to the navigator as it is, unlike the order URL,
                // which is resolved against the web base URL.
                val url = event.link
                ogTracking.track(Interaction.CatalogScannerSelectProduct)
                navigator.navigate(url)
            }
            is CatalogScannerContract.Event.OnSheetDismiss -> {
                _state.update { state ->
                    when (state) {
                        is CatalogScannerContract.State.Scanner -> {
                            // Hiding the sheet lasts only until the next fully tracked frame,
                            // because that update sets showBottomSheet again from the
                            // products and video found.
                            state.copy(
                                showBottomSheet = false,
                            )
                        }
                        else -> state
                    }
                }
            }
            is CatalogScannerContract.Event.AnnounceForA11y -> {
                // Announces at once, with no delay and no fallback, in contrast to the next event.
                accessibilityAnnouncer.announceForAccessibility(event.announcement)
            }

            is CatalogScannerContract.Event.AnnounceForA11yWithFallback -> {
                val fallbackData = event.announceWithFallbackData
                // A zero delay means `invokeAfterAnnounceWithDelay` runs right after the
                // announcement, and the caller's own callbacks decide what follows.
                accessibilityAnnouncer.announceForAccessibility(
                    scope = viewModelScope,
                    delay = Duration.ZERO,
                    text = fallbackData.message,
                    invokeWhenDisabled = fallbackData.invokeWhenDisabled,
                    invokeAfterAnnounceWithDelay = fallbackData.invokeAfterAnnounceWithDelay,
                )
            }
        }
    }

    /**
     * Each failure path announces the same unsupported-detection text before moving to Error, so
     * the screen reader always explains the error screen. Success moves to OnBoarding.
     */
    private suspend fun getCatalogData(fromError: Boolean) {
        // Catalogs must load first, because their `imagesDatabaseUrl` is the input to the second
        // call.
        when (val catalogs = catalogScannerRepository.getCatalogs()) {
            is Either.Success -> {
                when (
                    val imageDatabaseBytes =
                        catalogScannerRepository.getImageDatabase(imagesUrl = catalogs.value.imagesDatabaseUrl)
                ) {
                    is Either.Success -> {
                        // Onboarding needs at least one catalog, so an empty list leads to the
                        // error state instead.
                        val firstCatalog = catalogs.value.catalogs.firstOrNull() ?: run {
                            // An empty catalog list is reported as GENERIC, since no repository
                            // error exists to map.
                            accessibilityAnnouncer.announceForAccessibility(l10n.catalogScannerErrorWebdetectionUnsupported)
                            updateState {
                                CatalogScannerContract.State.Error(ErrorType.GENERIC)
                            }
                            return
                        }
                        // Only a retry after an error announces success. The first load stays
                        // silent.
                        if (fromError) accessibilityAnnouncer.announceForAccessibility(l10n.catalogScannerSuccessRetry)
                        val firstCatalogUrl = firstCatalog.imagePreviewUrl
                        // With a single catalog, both preview URLs are the same. With two or more,
                        // the first two catalogs are used and the rest are ignored.
                        val secondCatalogUrl = catalogs.value.catalogs.getOrNull(1)?.imagePreviewUrl ?: firstCatalogUrl
                        updateState {
                            // If the repository returned a null payload, the image database falls
                            // back to an empty byte array, so OnBoarding always holds a non-null
                            // array.
                            CatalogScannerContract.State.OnBoarding(
                                catalogs.value,
                                imageDatabaseBytes.value ?: ByteArray(0),
                                firstCatalogUrl,
                                secondCatalogUrl,
                            )
                        }
                    }
                    is Either.Error -> {
                        // Catalogs loaded but the database failed, so the error type comes from
                        // the database call's error.
                        accessibilityAnnouncer.announceForAccessibility(l10n.catalogScannerErrorWebdetectionUnsupported)
                        updateState {
                            CatalogScannerContract.State.Error(imageDatabaseBytes.value.toBlossomErrorType())
                        }
                    }
                }
            }
            is Either.Error -> {
                // The database is never requested when the catalog call fails.
                accessibilityAnnouncer.announceForAccessibility(l10n.catalogScannerErrorWebdetectionUnsupported)
                updateState {
                    CatalogScannerContract.State.Error(catalogs.value.toBlossomErrorType())
                }
            }
        }
    }

    /** The page facing [page] in the printed [catalog]: odd pages are right-hand pages, even ones left-hand. */
    private fun findNeighbouringPage(catalog: Catalog, page: CatalogPage): CatalogPage? =
        catalog.pages.firstOrNull { it.index == if (page.index % 2 == 0) page.index + 1 else page.index - 1 }

    /** The given pages of a spread, left-hand page first. */
    private fun getOrderedPages(neighbour: CatalogPage?, page: CatalogPage?): List<CatalogPage> =
        listOfNotNull(neighbour, page).sortedBy { it.index }

    /**
     * `TOAST_DELAY_SECONDS` is turned into a `Duration` in seconds for the permission-denied
     * announcement.
     */
    private companion object {
        private const val TOAST_DELAY_SECONDS = 1L
    }
}
