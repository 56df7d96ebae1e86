package com.ralnenix.appkit.nativeui.model.domain

/** The ids of the products on the customer's wishlist. */
data class Wishlist(
    val items: List<String>,
)

/** The customer's basket: the ids of the products in it and how many items it holds. */
data class Basket(
    val items: List<String>,
    val count: Int,
)
