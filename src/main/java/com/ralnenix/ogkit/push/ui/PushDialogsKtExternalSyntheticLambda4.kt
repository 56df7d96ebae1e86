/*
 * Two-argument handler whose classId selects either rendering the system settings dialog or
 * forwarding one or both arguments to first, mostly wrapped as a fitting guide, basket or product
 * detail event.
 */
package com.ralnenix.ogkit.push.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.google.ar.core.Frame
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import io.ktor.util.Platform

// compiler generated class
class PushDialogsKtExternalSyntheticLambda4 : Function2<Any?, Any?, Any?> {

    @JvmField val classId: Int
    @JvmField val first: Function1<Any?, Any?>

    // the id argument is ignored; this constructor always creates the settings dialog variant
    constructor(classId: Int, first: Function1<Any?, Any?>) {
        this.classId = 0
        this.first = first
    }

    /**
     * The Byte marker only tells this constructor apart from the other; it is not stored, and this
     * is the only constructor that keeps a classId other than 0.
     */
    constructor(first: Function1<Any?, Any?>, classId: Int, marker: Byte) {
        this.classId = classId
        this.first = first
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        var return_value: Any? = null

        when (classId) {
            0 -> {
                // p2 is ignored here; the dialog is rendered with first as its callback and fixed
                // changed flags.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                Platform.LinkToSystemSettingsDialog(first, p1 as Composer, updateChangedFlags)
                return_value = Unit
            }

            1 -> {
                first.invoke(
                    BraFittingGuideContract.Event.LoadUrl(p1 as String, p2 as BraFittingGuideContract.LoadType)
                )
                return_value = Unit
            }

            2 -> {
                // Only p2 is used, as an ARCore Frame; p1 is dropped.
                first.invoke(p2 as Frame)
                return_value = Unit
            }

            3 -> {
                // Only p1 is forwarded, without wrapping.
                first.invoke(p1 as String)
                return_value = Unit
            }

            4 -> {
                first.invoke(
                    AddToBasketSuccessContract.Event.WishlistIconClick(p1 as String, p2 as Boolean)
                )
                return_value = Unit
            }

            5 -> {
                // Id 5 and every id outside 0 to 5 send this same product detail wishlist event.
                first.invoke(
                    ProductDetailContract.Event.WishlistIconClick(p1 as String, p2 as Boolean)
                )
                return_value = Unit
            }

            else -> {
                first.invoke(
                    ProductDetailContract.Event.WishlistIconClick(p1 as String, p2 as Boolean)
                )
                return_value = Unit
            }
        }
        return return_value
    }
}
