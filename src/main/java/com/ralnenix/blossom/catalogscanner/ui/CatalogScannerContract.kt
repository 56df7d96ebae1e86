/*
 * Declares the catalog scanner screen's contract: the states it can show, the events it receives
 * and the one-shot effects it emits. State has four variants: Loading, OnBoarding, Scanner and
 * Error. OnBoarding and Scanner both carry the catalogs and the raw image database bytes, so they
 * override equality to compare the array by content.
 */
package com.ralnenix.blossom.catalogscanner.ui

import com.google.ar.core.Frame
import com.ralnenix.blossom.catalogscanner.model.Catalogs
import com.ralnenix.blossom.catalogscanner.model.Product
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.ui.components.error.ErrorType

interface CatalogScannerContract {

    sealed interface State {
        data object Loading : State
        data class OnBoarding(
            val catalogs: Catalogs?,
            val imageDatabase: ByteArray,
            val coverImage: String?,
            val secondaryImage: String?,
        ) : State {
            /**
             * Kotlin data classes compare array properties by reference, so this override compares
             * the bytes instead.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as OnBoarding

                if (catalogs != other.catalogs) return false
                // contentEquals checks element by element, so two separate arrays holding [1, 2]
                // count as equal here, though == on them would be false.
                if (!imageDatabase.contentEquals(other.imageDatabase)) return false
                if (coverImage != other.coverImage) return false
                if (secondaryImage != other.secondaryImage) return false

                return true
            }

            /**
             * The hash uses only the class, so every OnBoarding hashes alike. States that are
             * equal by content therefore always share a hash, without hashing the array.
             */
            override fun hashCode(): Int = javaClass.hashCode()
        }

        data class Scanner(
            val catalogs: Catalogs?,
            val imageDatabase: ByteArray,
            val products: List<Product>,
            val videoProduct: VideoProduct?,
            val title: String?,
            val firstItemScanned: Boolean,
            val scanSuccessful: Boolean,
            val showBottomSheet: Boolean,
        ) : State {
            // The title is not part of equality.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Scanner

                if (catalogs != other.catalogs) return false
                // Same content comparison as in OnBoarding, so a rebuilt but identical byte array
                // does not make two Scanner states unequal.
                if (!imageDatabase.contentEquals(other.imageDatabase)) return false
                if (products != other.products) return false
                if (videoProduct != other.videoProduct) return false
                if (firstItemScanned != other.firstItemScanned) return false
                if (scanSuccessful != other.scanSuccessful) return false

                return showBottomSheet == other.showBottomSheet
            }

            /**
             * Like OnBoarding, the hash ignores all fields, title included, so it stays consistent
             * with the equality above.
             */
            override fun hashCode(): Int = javaClass.hashCode()
        }

        data class Error(val type: ErrorType) : State
    }

    sealed interface Event {
        data object OnScanClick : Event
        data object OpenScanner : Event
        data object OrderCatalog : Event
        data object GoHome : Event
        data object CameraPermissionDenied : Event
        data class Retry(val shouldDelayLoading: Boolean) : Event
        data class OnProductClicked(val link: String) : Event
        data class AnnounceForA11y(val announcement: String) : Event
        data class AnnounceForA11yWithFallback(val announceWithFallbackData: AnnounceWithFallbackData) : Event
        data object OnSheetDismiss : Event
        /**
         * Each update carries an ARCore Frame as its payload.
         */
        data class OnUpdatedFrame(val updatedFrame: Frame) : Event
    }

    /**
     * Effects carry no data; each is a bare signal.
     */
    sealed interface Effect {
        data object CheckPermission : Effect
        data object NavigateBack : Effect
        data object ShowPermissionDeniedToast : Effect
    }
}
