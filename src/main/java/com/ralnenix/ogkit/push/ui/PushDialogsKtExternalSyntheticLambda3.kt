/*
 * Maps each classId to one fixed value and passes it to the single callback first, so one class
 * serves as the no-argument handler for push, assortment, fitting guide, catalog scanner, product
 * detail and store finder screens.
 */
package com.ralnenix.ogkit.push.ui

import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderPages
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInContract

// compiler generated class
class PushDialogsKtExternalSyntheticLambda3(
    @JvmField val classId: Int, @JvmField val first: Function1<Any?, Any?>
) : Function0<Unit> {

    /**
     * Several ids send the same value: 4, 5 and 8 send InfoClick, 9 to 12 send Next, 3 and 6 send
     * Close, and 0, 23 and 24 send false, so editing one branch leaves the others unchanged.
     */
    override fun invoke() {
        // Any id outside 0 to 26, negatives included, falls to the last branch and sends
        // OnLegalClicked.
        when (classId) {
            0 -> first.invoke(false)

            1 -> first.invoke(
                AssortmentContract.AssortmentEvent.Refresh(true)
            )

            2 -> first.invoke(
                BraFittingGuideContract.Event.Back
            )

            3 -> first.invoke(
                BraFittingGuideContract.Event.Close
            )

            4 -> first.invoke(
                BraFittingGuideContract.Event.InfoClick
            )

            5 -> first.invoke(
                BraFittingGuideContract.Event.InfoClick
            )

            6 -> first.invoke(
                BraFittingGuideContract.Event.Close
            )

            7 -> first.invoke(
                BraFittingGuideContract.Event.MeasureButtonClick
            )

            8 -> first.invoke(
                BraFittingGuideContract.Event.InfoClick
            )

            9 -> first.invoke(
                BraFittingGuideContract.Event.Next
            )

            10 -> first.invoke(
                BraFittingGuideContract.Event.Next
            )

            11 -> first.invoke(
                BraFittingGuideContract.Event.Next
            )

            12 -> first.invoke(
                BraFittingGuideContract.Event.Next
            )

            13 -> first.invoke(
                BraFittingGuideContract.Event.StoreFinder
            )

            14 -> first.invoke(
                CatalogScannerContract.Event.OnScanClick
            )

            15 -> first.invoke(
                CatalogScannerContract.Event.OrderCatalog
            )

            16 -> first.invoke(
                CatalogScannerContract.Event.OnSheetDismiss
            )

            17 -> first.invoke(
                ProductDetailContract.Event.TrackingEvent(
                    Interaction.ProductDetailViewReviews
                )
            )

            18 -> first.invoke(
                ProductDetailContract.Event.TrackingEvent(
                    Interaction.ProductDetailUseMediaGallery
                )
            )

            19 -> first.invoke(
                StoreFinderContract.Event.NavigateBack
            )

            20 -> first.invoke(
                StoreFinderPages.LIST
            )

            21 -> first.invoke(
                StoreFinderPages.MAP
            )

            22 -> first.invoke("")

            23 -> first.invoke(false)

            // Id 24 is the dismiss handler PushDialogsKtLinkToSystemSettingsDialog3 builds, so
            // dismissing there reports false through its callback.
            24 -> first.invoke(false)

            // Ids 25 and 26 send the same update event with opposite flags.
            25 -> first.invoke(
                PushOptInContract.Event.UpdatePush(false)
            )

            26 -> first.invoke(
                PushOptInContract.Event.UpdatePush(true)
            )

            else -> first.invoke(
                PushOptInContract.Event.OnLegalClicked
            )
        }
    }
}
