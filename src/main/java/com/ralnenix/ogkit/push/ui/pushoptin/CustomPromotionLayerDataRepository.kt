package com.ralnenix.ogkit.push.ui.pushoptin

/** The headline and benefits (USPs) that the app's own push promotion layer shows. */
data class CustomViewData(val usps: List<Usp>, val headline: String)

/** Gives the push promotion layer its content; null where the app has none, so no layer opens. */
interface CustomPromotionLayerDataRepository {
    fun getCustomViewData(): CustomViewData?
}
