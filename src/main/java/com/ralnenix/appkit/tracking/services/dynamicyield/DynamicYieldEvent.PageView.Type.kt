/*
 * Five page kinds: homepage, category, product, cart, and anything else.
 */
package com.ralnenix.appkit.tracking.services.dynamicyield

enum class Type {
  HOMEPAGE,
  CATEGORY,
  PRODUCT,
  CART,
  OTHER,
}
