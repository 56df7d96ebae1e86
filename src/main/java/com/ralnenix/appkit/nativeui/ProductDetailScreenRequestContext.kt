package com.ralnenix.appkit.nativeui

/**
 * Why the product detail screen is (re)loaded: the user picked another variant or colour, or
 * nothing in particular (api.FromNothing). Written from its callers.
 */
interface ProductDetailScreenRequestContext {
    data object FromVariantSelection : ProductDetailScreenRequestContext

    data object FromColorSelection : ProductDetailScreenRequestContext
}
