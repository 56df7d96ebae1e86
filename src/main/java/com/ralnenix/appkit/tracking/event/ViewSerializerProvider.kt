/*
 * Builds kotlinx.serialization serializers for the tracking View hierarchy and a few related
 * types, picking one by an integer id fixed when the provider is created. A single when maps id 0
 * to the polymorphic serializer for View, and ids 1 and 16 to the serializers for its Overlay and
 * Screen branches. The other ids map to serializers for single subtypes, a
 * String-to-CustomParameter map and the PageType enum. The sealed serializers pair each subclass
 * with the serializer at the same array position and name subtypes by the strings given here, so
 * names and orders must agree across branches. Nothing is cached between calls.
 */
package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * The class implements the zero-argument function type, so an instance can be passed wherever a ()
 * -> KSerializer<*> is expected and called like a lambda. classId is a read-only property set once
 * in the constructor, so every call on the same instance takes the same branch. The result is
 * star-projected, so a caller has to know which type the id stands for before casting it to a
 * typed serializer.
 */
class ViewSerializerProvider(val classId: Int) : () -> KSerializer<*> {
    /**
     * Each call constructs new serializer objects, including the class and serializer arrays of
     * the sealed cases. Two calls with the same id therefore return distinct instances that behave
     * alike. A caller that wants one shared instance has to keep the result itself.
     */
    override fun invoke(): KSerializer<*> {
        // The explicit branches cover 0 through 28. Every other value, negatives included, reaches
        // the else branch and gets the Home screen serializer. For example, classId 29 and classId
        // -1 both return a serializer for View.Screen.Home. It is built the same way as Home's
        // entry at position 12 of the id 16 list and position 25 of the id 0 list.
        return when (classId) {
            // Id 0 covers all of View with 44 subclasses: 11 Overlay types,
            // ProductDetailPromotion, ProductDetailViewItem and 31 Screen types, ordered by
            // qualified name. The second array must match the first in length and order, because
            // class i is handled by serializer i; adding a subtype to only one array shifts every
            // later pairing. Worked example: Basket sits at index 14 in both arrays, after the 11
            // overlays, the two product detail types and AccountMenu at 13.
            // ProductDetailPromotion, ProductDetailViewItem and BraFittingGuideStep use their
            // companion serializer(). The final emptyArray is the class annotation list.
            0 -> SealedClassSerializer(
                "com.ralnenix.appkit.tracking.event.View", View::class,
                arrayOf(
                    View.Overlay.ATTSystemDialog::class,
                    View.Overlay.CatalogScannerProductOverlay::class,
                    View.Overlay.PushPromotionLayerOnboarding::class,
                    View.Overlay.PushPromotionLayerOrderConfirmation::class,
                    View.Overlay.PushPromotionLayerPromotionWebBridge::class,
                    View.Overlay.PushPromotionLayerScreenViews::class,
                    View.Overlay.PushSystemDialogAccount::class,
                    View.Overlay.PushSystemDialogOnboarding::class,
                    View.Overlay.PushSystemDialogOrderConfirmation::class,
                    View.Overlay.PushSystemDialogPromotionWebBridge::class,
                    View.Overlay.PushSystemDialogScreenViews::class,
                    View.ProductDetailPromotion::class,
                    View.ProductDetailViewItem::class,
                    View.Screen.AccountMenu::class,
                    View.Screen.Basket::class,
                    View.Screen.BraFittingGuideStep::class,
                    View.Screen.CatalogScannerIntro::class,
                    View.Screen.CatalogScannerScan::class,
                    View.Screen.CategoryMenu::class,
                    View.Screen.Checkout::class,
                    View.Screen.CountryScreen::class,
                    View.Screen.DealsOnboarding::class,
                    View.Screen.DealsOnboardingVideo::class,
                    View.Screen.DealsOverview::class,
                    View.Screen.Error::class,
                    View.Screen.Home::class,
                    View.Screen.InAppInboxMessage::class,
                    View.Screen.InAppInboxOverview::class,
                    View.Screen.Login::class,
                    View.Screen.OrderConfirmation::class,
                    View.Screen.ProductDetailConfirmation::class,
                    View.Screen.ProductDetailGallery::class,
                    View.Screen.ProductDetailPage::class,
                    View.Screen.ProductDetailReviews::class,
                    View.Screen.ProductDetailVariants::class,
                    View.Screen.ProductList::class,
                    View.Screen.ProductListOfSearchResult::class,
                    View.Screen.Registration::class,
                    View.Screen.Search::class,
                    View.Screen.StorefinderStoreDetail::class,
                    View.Screen.StorefinderStoreOverviewList::class,
                    View.Screen.StorefinderStoreOverviewMap::class,
                    View.Screen.Welcome::class,
                    View.Screen.Wishlist::class
                ),
                arrayOf(
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.ATTSystemDialog", View.Overlay.ATTSystemDialog, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.CatalogScannerProductOverlay", View.Overlay.CatalogScannerProductOverlay, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOnboarding", View.Overlay.PushPromotionLayerOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOrderConfirmation", View.Overlay.PushPromotionLayerOrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerPromotionWebBridge", View.Overlay.PushPromotionLayerPromotionWebBridge, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerScreenViews", View.Overlay.PushPromotionLayerScreenViews, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogAccount", View.Overlay.PushSystemDialogAccount, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOnboarding", View.Overlay.PushSystemDialogOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOrderConfirmation", View.Overlay.PushSystemDialogOrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogPromotionWebBridge", View.Overlay.PushSystemDialogPromotionWebBridge, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogScreenViews", View.Overlay.PushSystemDialogScreenViews, emptyArray()

                    ),
                    View.ProductDetailPromotion.serializer(),
                    View.ProductDetailViewItem.serializer(),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.AccountMenu", View.Screen.AccountMenu, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Basket", View.Screen.Basket, emptyArray()

                    ),
                    View.Screen.BraFittingGuideStep.serializer(),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerIntro", View.Screen.CatalogScannerIntro, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerScan", View.Screen.CatalogScannerScan, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu", View.Screen.CategoryMenu, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Checkout", View.Screen.Checkout, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CountryScreen", View.Screen.CountryScreen, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboarding", View.Screen.DealsOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboardingVideo", View.Screen.DealsOnboardingVideo, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOverview", View.Screen.DealsOverview, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Error", View.Screen.Error, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Home", View.Screen.Home, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxMessage", View.Screen.InAppInboxMessage, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxOverview", View.Screen.InAppInboxOverview, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Login", View.Screen.Login, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.OrderConfirmation", View.Screen.OrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailConfirmation", View.Screen.ProductDetailConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailGallery", View.Screen.ProductDetailGallery, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailPage", View.Screen.ProductDetailPage, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailReviews", View.Screen.ProductDetailReviews, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailVariants", View.Screen.ProductDetailVariants, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductList", View.Screen.ProductList, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductListOfSearchResult", View.Screen.ProductListOfSearchResult, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Registration", View.Screen.Registration, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Search", View.Screen.Search, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreDetail", View.Screen.StorefinderStoreDetail, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreOverviewList", View.Screen.StorefinderStoreOverviewList, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreOverviewMap", View.Screen.StorefinderStoreOverviewMap, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Welcome", View.Screen.Welcome, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Wishlist", View.Screen.Wishlist, emptyArray()

                    )
                ),
                emptyArray()
                
            )
            // Id 1 covers only the Overlay branch. Its 11 classes appear in the same order, with
            // the same serial name strings, as the first 11 entries of the id 0 arrays. Because of
            // this, an overlay value is recorded under the same subtype name whether it goes
            // through this serializer or the View one. A new Overlay subtype has to be added to
            // both lists, at matching positions within each pair of arrays, for both serializers
            // to accept it.
            1 -> SealedClassSerializer(
                "com.ralnenix.appkit.tracking.event.View.Overlay", View.Overlay::class,
                arrayOf(
                    View.Overlay.ATTSystemDialog::class,
                    View.Overlay.CatalogScannerProductOverlay::class,
                    View.Overlay.PushPromotionLayerOnboarding::class,
                    View.Overlay.PushPromotionLayerOrderConfirmation::class,
                    View.Overlay.PushPromotionLayerPromotionWebBridge::class,
                    View.Overlay.PushPromotionLayerScreenViews::class,
                    View.Overlay.PushSystemDialogAccount::class,
                    View.Overlay.PushSystemDialogOnboarding::class,
                    View.Overlay.PushSystemDialogOrderConfirmation::class,
                    View.Overlay.PushSystemDialogPromotionWebBridge::class,
                    View.Overlay.PushSystemDialogScreenViews::class
                ),
                arrayOf(
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.ATTSystemDialog", View.Overlay.ATTSystemDialog, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.CatalogScannerProductOverlay", View.Overlay.CatalogScannerProductOverlay, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOnboarding", View.Overlay.PushPromotionLayerOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOrderConfirmation", View.Overlay.PushPromotionLayerOrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerPromotionWebBridge", View.Overlay.PushPromotionLayerPromotionWebBridge, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerScreenViews", View.Overlay.PushPromotionLayerScreenViews, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogAccount", View.Overlay.PushSystemDialogAccount, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOnboarding", View.Overlay.PushSystemDialogOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOrderConfirmation", View.Overlay.PushSystemDialogOrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogPromotionWebBridge", View.Overlay.PushSystemDialogPromotionWebBridge, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogScreenViews", View.Overlay.PushSystemDialogScreenViews, emptyArray()

                    )
                ),
                emptyArray()
                
            )
            // Ids 2 through 12 each return the serializer for one Overlay type, in the order of
            // the id 1 list, with id = position + 2. Example: id 7 is position 5,
            // PushPromotionLayerScreenViews. This id, 2, is position 0, ATTSystemDialog. It is
            // built exactly like its entries in the id 0 and id 1 arrays, so the standalone
            // serializer and the sealed ones describe it under one serial name.
            2 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.ATTSystemDialog", View.Overlay.ATTSystemDialog, emptyArray()

                    )
            // Id 3 is overlay position 1, CatalogScannerProductOverlay. Its serial name string
            // must stay identical to the ones in the id 0 and id 1 arrays, or this serializer
            // would describe the type under a different name than the sealed serializers do.
            3 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.CatalogScannerProductOverlay", View.Overlay.CatalogScannerProductOverlay, emptyArray()

                    )
            // Id 4 is overlay position 2, PushPromotionLayerOnboarding. It is the first of the
            // four push promotion layer overlays, which take ids 4 through 7.
            4 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOnboarding", View.Overlay.PushPromotionLayerOnboarding, emptyArray()

                    )
            // Id 5 is overlay position 3, PushPromotionLayerOrderConfirmation. Like every overlay
            // entry, its EnumSerializer receives the object itself and an empty array as its
            // second and third arguments.
            5 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerOrderConfirmation", View.Overlay.PushPromotionLayerOrderConfirmation, emptyArray()

                    )
            // Id 6 is overlay position 4, PushPromotionLayerPromotionWebBridge. Its string matches
            // the entry at index 4 of both the id 0 and id 1 serializer arrays.
            6 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerPromotionWebBridge", View.Overlay.PushPromotionLayerPromotionWebBridge, emptyArray()

                    )
            // Id 7 is overlay position 5, PushPromotionLayerScreenViews, the last of the push
            // promotion layers: 5 + 2 = 7.
            7 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushPromotionLayerScreenViews", View.Overlay.PushPromotionLayerScreenViews, emptyArray()

                    )
            // Id 8 is overlay position 6, PushSystemDialogAccount. It is the first of the five
            // push system dialog overlays, which take ids 8 through 12.
            8 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogAccount", View.Overlay.PushSystemDialogAccount, emptyArray()

                    )
            // Id 9 is overlay position 7, PushSystemDialogOnboarding.
            9 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOnboarding", View.Overlay.PushSystemDialogOnboarding, emptyArray()

                    )
            // Id 10 is overlay position 8, PushSystemDialogOrderConfirmation.
            10 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogOrderConfirmation", View.Overlay.PushSystemDialogOrderConfirmation, emptyArray()

                    )
            // Id 11 is overlay position 9, PushSystemDialogPromotionWebBridge.
            11 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogPromotionWebBridge", View.Overlay.PushSystemDialogPromotionWebBridge, emptyArray()

                    )
            // Id 12 is overlay position 10, PushSystemDialogScreenViews, the last overlay: 10 + 2
            // = 12. The next ids leave the View types for a map and an enum, and Screen types
            // resume at id 17.
            12 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Overlay.PushSystemDialogScreenViews", View.Overlay.PushSystemDialogScreenViews, emptyArray()

                    )
            // Id 13 gives a map serializer that encodes keys with StringSerializer and values with
            // CustomParameter's companion serializer(). Decoding builds a HashMap, so the
            // iteration order of decoded entries follows hashing, not the order in the input.
            13 -> HashMapSerializer(StringSerializer, CustomParameter.serializer(), 1)
            // Id 14 builds the same String-to-CustomParameter map serializer as id 13, with
            // identical arguments, so both ids give serializers for the same map shape.
            14 -> HashMapSerializer(StringSerializer, CustomParameter.serializer(), 1)
            // Id 15 gives the PageType enum serializer, built from PageType.values() and the
            // enum's serial name. The order of constants in that array fixes the index each
            // constant takes in the serializer's descriptor. Reordering PageType therefore changes
            // any format that encodes enums by index. values() returns a fresh array on each call.
            15 -> createSimpleEnumSerializer("com.ralnenix.appkit.tracking.event.PageType", PageType.values())
            // Id 16 covers only the Screen branch. Its 31 classes keep the same order and serial
            // names as the Screen part of id 0, where they fill indices 13 to 43.
            // BraFittingGuideStep, at position 2, is the only screen here that uses its companion
            // serializer(). Every other screen's serializer is built from its name string and the
            // object itself. As with the other sealed cases, the two arrays must stay the same
            // length and in matching order.
            16 -> SealedClassSerializer(
                "com.ralnenix.appkit.tracking.event.View.Screen", View.Screen::class,
                arrayOf(
                    View.Screen.AccountMenu::class,
                    View.Screen.Basket::class,
                    View.Screen.BraFittingGuideStep::class,
                    View.Screen.CatalogScannerIntro::class,
                    View.Screen.CatalogScannerScan::class,
                    View.Screen.CategoryMenu::class,
                    View.Screen.Checkout::class,
                    View.Screen.CountryScreen::class,
                    View.Screen.DealsOnboarding::class,
                    View.Screen.DealsOnboardingVideo::class,
                    View.Screen.DealsOverview::class,
                    View.Screen.Error::class,
                    View.Screen.Home::class,
                    View.Screen.InAppInboxMessage::class,
                    View.Screen.InAppInboxOverview::class,
                    View.Screen.Login::class,
                    View.Screen.OrderConfirmation::class,
                    View.Screen.ProductDetailConfirmation::class,
                    View.Screen.ProductDetailGallery::class,
                    View.Screen.ProductDetailPage::class,
                    View.Screen.ProductDetailReviews::class,
                    View.Screen.ProductDetailVariants::class,
                    View.Screen.ProductList::class,
                    View.Screen.ProductListOfSearchResult::class,
                    View.Screen.Registration::class,
                    View.Screen.Search::class,
                    View.Screen.StorefinderStoreDetail::class,
                    View.Screen.StorefinderStoreOverviewList::class,
                    View.Screen.StorefinderStoreOverviewMap::class,
                    View.Screen.Welcome::class,
                    View.Screen.Wishlist::class
                ),
                arrayOf(
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.AccountMenu", View.Screen.AccountMenu, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Basket", View.Screen.Basket, emptyArray()

                    ),
                    View.Screen.BraFittingGuideStep.serializer(),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerIntro", View.Screen.CatalogScannerIntro, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerScan", View.Screen.CatalogScannerScan, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu", View.Screen.CategoryMenu, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Checkout", View.Screen.Checkout, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CountryScreen", View.Screen.CountryScreen, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboarding", View.Screen.DealsOnboarding, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboardingVideo", View.Screen.DealsOnboardingVideo, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOverview", View.Screen.DealsOverview, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Error", View.Screen.Error, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Home", View.Screen.Home, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxMessage", View.Screen.InAppInboxMessage, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxOverview", View.Screen.InAppInboxOverview, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Login", View.Screen.Login, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.OrderConfirmation", View.Screen.OrderConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailConfirmation", View.Screen.ProductDetailConfirmation, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailGallery", View.Screen.ProductDetailGallery, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailPage", View.Screen.ProductDetailPage, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailReviews", View.Screen.ProductDetailReviews, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailVariants", View.Screen.ProductDetailVariants, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductList", View.Screen.ProductList, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.ProductListOfSearchResult", View.Screen.ProductListOfSearchResult, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Registration", View.Screen.Registration, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Search", View.Screen.Search, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreDetail", View.Screen.StorefinderStoreDetail, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreOverviewList", View.Screen.StorefinderStoreOverviewList, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreOverviewMap", View.Screen.StorefinderStoreOverviewMap, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Welcome", View.Screen.Welcome, emptyArray()

                    ),
                    EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Wishlist", View.Screen.Wishlist, emptyArray()

                    )
                ),
                emptyArray()
                
            )
            // From id 17, the standalone Screen ids follow the id 16 order with id = position +
            // 17. AccountMenu is position 0, so its id is 17.
            17 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.AccountMenu", View.Screen.AccountMenu, emptyArray()

                    )
            // Id 18 is screen position 1, Basket: 1 + 17 = 18.
            18 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Basket", View.Screen.Basket, emptyArray()

                    )
            // Id 19 falls on screen position 2, BraFittingGuideStep's slot in the Screen order,
            // but it returns the PageType enum serializer, built the same way as id 15. No
            // standalone id here returns BraFittingGuideStep's serializer; that type is reached
            // only through the id 0 and id 16 sealed serializers.
            19 -> createSimpleEnumSerializer("com.ralnenix.appkit.tracking.event.PageType", PageType.values())
            // Id 20 is screen position 3, CatalogScannerIntro. The rule id = position + 17 still
            // holds past the PageType slot: 3 + 17 = 20.
            20 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerIntro", View.Screen.CatalogScannerIntro, emptyArray()

                    )
            // Id 21 is screen position 4, CatalogScannerScan.
            21 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerScan", View.Screen.CatalogScannerScan, emptyArray()

                    )
            // Id 22 is screen position 5, CategoryMenu.
            22 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu", View.Screen.CategoryMenu, emptyArray()

                    )
            // Id 23 is screen position 6, Checkout.
            23 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Checkout", View.Screen.Checkout, emptyArray()

                    )
            // Id 24 is screen position 7, CountryScreen.
            24 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.CountryScreen", View.Screen.CountryScreen, emptyArray()

                    )
            // Id 25 is screen position 8, DealsOnboarding, the first of three deals screens at ids
            // 25 through 27.
            25 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboarding", View.Screen.DealsOnboarding, emptyArray()

                    )
            // Id 26 is screen position 9, DealsOnboardingVideo.
            26 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboardingVideo", View.Screen.DealsOnboardingVideo, emptyArray()

                    )
            // Id 27 is screen position 10, DealsOverview.
            27 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.DealsOverview", View.Screen.DealsOverview, emptyArray()

                    )
            // Id 28 is screen position 11, Error, and it is the last explicit id. Home, at
            // position 12, would be id 29 and is what the else branch returns for 29 and every
            // other unmatched id. Screens after Home in the Screen order, from InAppInboxMessage
            // to Wishlist, have no standalone id and are served only through ids 0 and 16.
            28 -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Error", View.Screen.Error, emptyArray()

                    )
            else -> EnumSerializer(
                            "com.ralnenix.appkit.tracking.event.View.Screen.Home", View.Screen.Home, emptyArray()

                    )
        }
    }
}
