package com.ralnenix.appkit.nativeui.api;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads return Flows that emit over time; changes suspend via the trailing Continuation.
 */
public interface NativeApi {
    Object addProductToBasket(String productId, Continuation continuation);

    Object addProductToWishlist(String productId, Continuation continuation);

    Object addVoucherToBasket(String voucherCode, String productId, Continuation continuation);

    Flow getBasket();

    Flow getMinimalProduct(String productId);

    /**
     * cachePolicy is one of CacheOnly, CacheFirst or CacheAndNetwork; variantId is passed
     * alongside productId.
     */
    Flow getProduct(String productId, boolean withDetails, boolean withStock, NativeApi$CachePolicy cachePolicy, String variantId);

    Flow getReviews(String productId);

    Flow getWishlist();

    Object removeProductFromWishlist(String productId, Continuation continuation);
}
