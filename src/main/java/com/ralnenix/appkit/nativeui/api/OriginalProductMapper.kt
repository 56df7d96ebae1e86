/*
 * Copies a product with isOriginProduct set, for re-emitting the cached original.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.model.domain.Product

internal object OriginalProductMapper : (Product) -> Product {
    override fun invoke(product: Product): Product {
        return product.copy(isOriginProduct = true)
    }
}
