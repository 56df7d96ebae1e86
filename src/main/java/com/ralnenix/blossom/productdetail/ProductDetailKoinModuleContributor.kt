/*
 * Declares the product detail feature's Koin definitions: a native bridge, a navigation
 * contributor, two URL handlers, badge count sources, use cases, a clipboard service and four view
 * model factories. The native bridge, badge sources, clipboard and every use case except tracking
 * are singletons, built on first lookup. The handlers, tracking and view models are factories,
 * rebuilt on every lookup. Each get() is matched by type against the whole graph, so its
 * definition may come from another module.
 */
package com.ralnenix.blossom.productdetail

import android.content.ClipboardManager
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.blossom.productdetail.addtobasketsuccess.data.GetAddToBasketSuccessScreenUseCase
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ProductDetailPageUrlHandler
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddVoucherToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.BasketBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetProductDetailScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.RemoveProductFromWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.TrackingUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.WishlistBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebViewModel
import com.ralnenix.blossom.productdetail.productreviewspage.ProductReviewsPageUrlHandler
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.ShowMoreReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.SortProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsViewModel
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Supplies this feature's Koin module through the KoinModuleContributor contract. The
 * definitions are those of MainActivityLambda2's registerProductDetailModule (bodies in
 * MainModuleDefinition and PushKoinModuleContributorLambda1); the view models are factories
 * registered by their own type only, as there.
 */
class ProductDetailKoinModuleContributor : KoinModuleContributor {
    /**
     * The expression body means every call to module() builds a new Module rather than returning a
     * cached one.
     */
    override fun module(): Module = module {
        // Built lazily on first request by asking the OGAppKitImpl in the graph for its native
        // bridge; later requests reuse that instance.
        single<OGNative> { get<OGAppKitImpl>().native() }
        // The module's element catalog contributors (the pages' screen specs) are not written: the
        // pages' screens are drawn by their composables directly.
        factory { ProductDetailNavGraphContributor() } bind NavGraphContributor::class
        // Both handlers are bound to UrlHandler as well as to their own type, so a lookup of all
        // UrlHandler definitions yields the two of them. Each lookup builds a new handler and
        // reads the config state flow again.
        factory { ProductDetailPageUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory { ProductReviewsPageUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        // These are singletons exposed through the badge count interfaces, so every consumer of
        // WishlistBadgeCountSource or CartBadgeCountSource shares one instance.
        single { WishlistBadgeCountNativeSource() } bind WishlistBadgeCountSource::class
        single { BasketBadgeCountNativeSource() } bind CartBadgeCountSource::class
        // The configuration flow is fetched once, when this singleton is first built, and kept
        // from then on. The reviews and add-to-basket-success use cases below do the same.
        single { GetProductDetailScreenUseCase(get(), getConfigFlow<ProductDetailFeatureConfiguration>()) }
        // Each get() resolves by the constructor parameter's type. If no definition of that type
        // is registered, creation fails when the use case is first requested.
        single { GetBasketUseCase(get(), get()) }
        single { AddProductToBasketUseCase(get(), get()) }
        single { AddVoucherToBasketUseCase(get(), get()) }
        single { GetWishlistUseCase(get(), get()) }
        single { AddProductToWishlistUseCase(get(), get(), get(), get()) }
        single { RemoveProductFromWishlistUseCase(get(), get(), get(), get()) }
        single { GetProductReviewsUseCase(get(), getConfigFlow<ProductDetailFeatureConfiguration>()) }
        single { SortProductReviewsUseCase(get()) }
        single { ShowMoreReviewsUseCase(get()) }
        single { GetAddToBasketSuccessScreenUseCase(get(), getConfigFlow<ProductDetailFeatureConfiguration>()) }
        // This is a factory, so every injection receives its own TrackingUseCase rather than a
        // shared one.
        factory { TrackingUseCase(get()) }
        // The clipboard that the page copies promo codes to; no other module defines it.
        single { androidContext().getSystemService(ClipboardManager::class.java) }
        // The first argument must be passed as a parameter where the view model is injected; the
        // other fifteen come from the graph by type. A new view model is built on each lookup.
        factory { params ->
            ProductDetailViewModel(
                params.get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // Same pattern: one parameter from the caller, followed by six graph lookups.
        factory { params -> ProductReviewsViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
        // One parameter from the caller, followed by five graph lookups.
        factory { params -> AddToBasketSuccessViewModel(params.get(), get(), get(), get(), get(), get()) }
        // Takes no injection parameters; its single dependency comes from the graph.
        factory { ModalWebViewModel(get()) }
    }
}
