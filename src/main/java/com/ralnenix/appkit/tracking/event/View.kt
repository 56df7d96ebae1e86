package com.ralnenix.appkit.tracking.event

import io.ktor.util.describe as describeEvent
import kotlinx.serialization.Serializable

@Serializable
sealed class View : OGEvent {
    @Serializable
    sealed class Overlay(val category: String, val detail: String, val scenario: String?) : View() {
        @Serializable
        public data object PushSystemDialogScreenViews :
            Overlay("Push", "PushOptIn", "ScreenViews")

        @Serializable
        public data object PushSystemDialogOnboarding :
            Overlay("Push", "PushOptIn", "Onboarding")

        @Serializable
        public data object PushSystemDialogOrderConfirmation :
            Overlay("Push", "PushOptIn", "OrderConfirmation")

        @Serializable
        public data object PushSystemDialogPromotionWebBridge :
            Overlay("Push", "PushOptIn", "PromotionWebBridge")

        @Serializable
        public data object PushPromotionLayerPromotionWebBridge :
            Overlay("Push", "PushInfoLayer", "PromotionWebBridge")

        @Serializable
        public data object PushPromotionLayerScreenViews :
            Overlay("Push", "PushInfoLayer", "ScreenViews")

        @Serializable
        public data object PushPromotionLayerOnboarding :
            Overlay("Push", "PushInfoLayer", "Onboarding")

        @Serializable
        public data object PushPromotionLayerOrderConfirmation :
            Overlay("Push", "PushInfoLayer", "OrderConfirmation")

        /**
         * Account exists only as a system-dialog scenario. No PushInfoLayer counterpart is
         * declared.
         */
        @Serializable
        public data object PushSystemDialogAccount :
            Overlay("Push", "PushOptIn", "Account")

        @Serializable
        public data object ATTSystemDialog : Overlay("Att", "AttOptIn", "Onboarding")

        /**
         * A null scenario still yields a "scenario" key in describe(), mapped to null.
         */
        @Serializable
        public data object CatalogScannerProductOverlay :
            Overlay("CatalogScanner", "CatalogScanner_Results", null)

        // The generic event description, extended by the overlay fields
        final override fun describe(): Map<String, Any?> = describeEvent() + mapOf(
            "category" to category,
            "scenario" to scenario,
            "detail" to detail
        )
    }
}
