package com.ralnenix.appkit.nativeui.model.domain

/**
 * A price in the smallest unit of [currency] (cents): [value] is what the product costs now,
 * [oldValue] the crossed-out list price when it is reduced.
 */
data class Price(
    val currency: String,
    val value: Int,
    val oldValue: Int? = null,
)
