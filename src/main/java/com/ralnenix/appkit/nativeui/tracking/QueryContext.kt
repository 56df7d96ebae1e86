/*
 * Implements NativeTracking so that each tracking call fails at once with a RuntimeException
 * asking for OGNative to be configured with a tenant. Every override delegates to nop, whose
 * Nothing return type lets it stand in for any result. The companion also offers openAppSettings,
 * which tries this app's details settings screen, then the general application settings screen,
 * and reports whether either one launched.
 */
package com.ralnenix.appkit.nativeui.tracking

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View
import timber.log.Timber

public class QueryContext : NativeTracking {

    override fun addItemToWishlist(productId: String) {
        nop()
    }

    override fun addItemToCart(productId: String) {
        nop()
    }

    override fun viewItem(product: Product) {
        nop()
    }

    override fun getViewPromotionEvent(
        item: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creative: String?
    ): View.ProductDetailPromotion {
        // No promotion event is ever built, because nop throws before any return value is needed.
        nop()
    }

    override fun getSelectPromotionEvent(
        item: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creative: String?
    ): Interaction.ProductDetailSelectPromotion {
        nop()
    }

    override fun toECommerceItem(product: Product): ECommerceItem {
        nop()
    }

    public companion object {
        @JvmStatic
        public fun nop(): Nothing {
            throw RuntimeException("Please configure OGNative with a tenant.")
        }

        @JvmStatic
        public fun openAppSettings(context: Application): Boolean {
            try {
                // The package: URI picks this app's own details page, and FLAG_ACTIVITY_NEW_TASK
                // is required because an Application context has no activity task to start into.
                val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("package:" + context.packageName))

                context.startActivity(settingsIntent)

                return true
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught here, so any other failure propagates
                // to the caller.
                Timber.i(e, "Unable to launch app details settings")
            }

            // fall back to the general application settings screen
            val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(settingsIntent)

                return true
            } catch (e: ActivityNotFoundException) {
                Timber.i(e, "Unable to launch application settings")
            }

            // Reached only when both launches threw ActivityNotFoundException.
            return false
        }
    }
}
