/*
 * A recomposition callback that takes a Composer and a changed mask and calls one of four
 * composables again with the arguments it captured. The selector picks GalleryView for 0,
 * DealButton for 1, ProductGalleryDialog for 2 and ErrorContent for any other value. The meaning
 * of the integer fields depends on the constructor. Selectors 0 and 2 keep an index in `f$1` and
 * the changed flags in `f$5`. The general constructor keeps the changed flags in `f$1` and the
 * defaults in `f$5`. The changed argument of invoke is never read, and every branch rebuilds its
 * flags from the captured value.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.tracing.Trace
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.blossom.deals.ui.screens.deal.DealButton
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductGalleryDialog
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorType

class GalleryScreenKtExternalSyntheticLambda4 : Function2<Composer, Int, Unit> {
    @JvmField
    val `$r8$classId`: Int

    /**
     * Passed as the first argument to every target composable.
     */
    @JvmField
    val `f$0`: CatalogScope

    /**
     * Holds the index for selectors 0 and 2, and the changed flags for every other selector.
     */
    @JvmField
    val `f$1`: Int

    /**
     * `f$2` to `f$4` are untyped and are cast in invoke according to the selector.
     */
    @JvmField
    val `f$2`: Any?

    @JvmField
    val `f$3`: Any?

    @JvmField
    val `f$4`: Any?

    @JvmField
    val `f$5`: Int

    /**
     * Selector 0 stores its arguments in the order GalleryView takes them.
     */
    constructor(catalogScope: CatalogScope, index: Int, list: List<*>, callback: Function1<*, *>, action: Function0<*>, changed: Int) {
        this.`$r8$classId` = 0
        this.`f$0` = catalogScope
        this.`f$1` = index
        this.`f$2` = list
        this.`f$3` = callback
        this.`f$4` = action
        this.`f$5` = changed
    }

    /**
     * Selector 2 stores the content in `f$2` and the index in `f$1`, which swaps their order
     * relative to the parameters.
     */
    constructor(catalogScope: CatalogScope, content: ProductGallery.Content, index: Int, callback: Function1<*, *>, action: Function0<*>, changed: Int) {
        this.`$r8$classId` = 2
        this.`f$0` = catalogScope
        this.`f$2` = content
        this.`f$1` = index
        this.`f$3` = callback
        this.`f$4` = action
        this.`f$5` = changed
    }

    /**
     * The changed flags go into `f$1` and the defaults into `f$5`, the reverse of the other two
     * constructors.
     */
    constructor(catalogScope: CatalogScope, first: Any?, second: Any?, third: Any?, changed: Int, defaults: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = catalogScope
        this.`f$2` = first
        this.`f$3` = second
        this.`f$4` = third
        this.`f$1` = changed
        this.`f$5` = defaults
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.`$r8$classId`) {
            0 -> {
                // The lowest bit is ORed into the captured flags before they are converted. For
                // example, captured flags of 6 become 7.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.`f$5` or 1)
                GalleryView(this.`f$0`, this.`f$1`, this.`f$2` as List<Any?>, this.`f$3` as (Int) -> Unit, this.`f$4` as () -> Unit, composer, updateChangedFlags)
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.`f$1` or 1)
                DealButton(this.`f$0`, this.`f$2` as Modifier, this.`f$3` as String, this.`f$4` as () -> Unit, composer, updateChangedFlags, this.`f$5`)
            }
            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.`f$5` or 1)
                ProductGalleryDialog(this.`f$0`, this.`f$2` as ProductGallery.Content, this.`f$1`, this.`f$3` as (Int) -> Unit, this.`f$4` as () -> Unit, composer, updateChangedFlags)
            }
            else -> {
                // Covers every selector other than 0 to 2 and passes `f$5` as the final defaults
                // argument.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.`f$1` or 1)
                Trace.ErrorContent(this.`f$0`, this.`f$2` as ErrorType, this.`f$3` as Function1<Any?, Unit>, this.`f$4` as Modifier, composer, updateChangedFlags, this.`f$5`)
            }
        }
    }
}
