/*
 * Rounding choices for ProductRatingConfig, which defaults to HALF.
 */
package com.ralnenix.appkit.nativeui.model.ui

enum class ProductRatingConfigRounding {
    WHOLE, HALF, NONE
}
