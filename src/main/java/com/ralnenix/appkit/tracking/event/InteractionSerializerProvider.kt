/*
 * Turns an integer fixed at construction into a kotlinx.serialization serializer, building it on
 * each call. Id 0 assembles a sealed-class serializer for Interaction from two index-aligned
 * arrays, one of subclass types and one of their serializers. Ids 1, 2, 3, 10 and 11 give an enum
 * serializer for WriteReviewButton.Config or hash-map serializers. Ids 4 to 9, 12 to 28 and every
 * other value give standalone enum serializers for single Interaction types. classId is the only
 * state and nothing is cached, so every invoke call allocates new serializer objects, and callers
 * receive Any that they must cast to the KSerializer type they expect.
 */
package com.ralnenix.appkit.tracking.event

import com.ralnenix.appkit.deals.model.`Asset$Media$Companion$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0`
import com.ralnenix.appkit.nativeui.model.ui.WriteReviewButton
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/** Lazily builds the serializer selected by [classId]. */
class InteractionSerializerProvider(val classId: Int) :()-> Any {
    /**
     * Each call runs the selected branch again, so id 0 allocates two 83-entry arrays, 72
     * EnumSerializer objects and one SealedClassSerializer every time. Nothing is memoized here,
     * so a caller that wants one shared instance has to keep the first result itself. The return
     * type is Any because the class implements () -> Any, which lets an instance be passed
     * wherever a zero-argument factory is expected.
     */
    public override fun invoke(): Any {
        // The match on classId is exact and has no failure case. Ids must line up with whatever
        // numbering the callers use, and any value outside 0 to 28, negative ones included, falls
        // through to the else branch rather than raising an error.
        return when (classId) {
            // Polymorphic serializer for the sealed base Interaction. When encoding, it writes the
            // serial name of the matching subclass serializer as the class discriminator. When
            // decoding, it reads that name and uses it to find the subclass serializer again among
            // the arrays below.
            0 -> {
                // Subclass list for the sealed serializer, in alphabetical order, 83 types.
                // Position matters: entry i is paired with serializers[i]. For example, index 4 is
                // AccountMenuEntry and pairs with AccountMenuEntry.$serializer at index 4 of the
                // next array. Inserting a type here without inserting its serializer at the same
                // index shifts every later pairing. AddToCart and AddToWishlist, served by ids 12
                // and 13, are not in this list, and encoding a value whose runtime class is
                // missing here throws a SerializationException.
                val kcs = arrayOf<KClass<out Interaction>>(Interaction.AccountBottomNavigationEntry::class,
                    Interaction.AccountCountryChange::class, Interaction.AccountLogin::class,
                    Interaction.AccountLogout::class, Interaction.AccountMenuEntry::class,
                    Interaction.AccountPushDisable::class, Interaction.AccountPushEnable::class,
                    Interaction.AssortmentBottomNavigationEntry::class,
                    Interaction.AttSystemDialogConfirm::class, Interaction.AttSystemDialogDecline::class,
                    Interaction.Back::class, Interaction.BasketLogin::class,
                    Interaction.BraFittingGuideClose::class, Interaction.BraFittingGuideContinue::class,
                    Interaction.BraFittingGuideFinishInspiration::class,
                    Interaction.BraFittingGuideFinishProducts::class,
                    Interaction.BraFittingGuideFinishStorefinder::class,
                    Interaction.BraFittingGuideHelpSize::class, Interaction.BraFittingGuideInfo::class,
                    Interaction.CartBottomNavigationEntry::class,
                    Interaction.CatalogScannerOrderCatalog::class, Interaction.CatalogScannerScan::class,
                    Interaction.CatalogScannerSelectProduct::class, Interaction.CategoryBannerEntry::class,
                    Interaction.CategoryMenuEntry::class, Interaction.CategorySubMenuEntry::class,
                    Interaction.DealsCopyCodeCart::class, Interaction.DealsCopyCodeOverview::class,
                    Interaction.DealsSelectCode::class, Interaction.DealsSelectProduct::class,
                    Interaction.DealsSelectPromo::class, Interaction.DealsSelectVoucher::class,
                    Interaction.DealsSwipe::class, Interaction.DealsUnlockScratch::class,
                    Interaction.DealsUnlockShake::class, Interaction.DealsUnlockTap::class,
                    Interaction.DeleteInboxMessage::class, Interaction.HomeBottomNavigationEntry::class,
                    Interaction.HomeLogin::class, Interaction.OpenInboxHome::class,
                    Interaction.OpenInboxMessage::class, Interaction.OpenSearchBar::class,
                    Interaction.OpenSearchIcon::class, Interaction.PPLCloseOnboarding::class,
                    Interaction.PPLCloseOrderConfirmation::class, Interaction.PPLCloseScreenViews::class,
                    Interaction.PPLCloseWebBridge::class, Interaction.PPLConfirmOnboarding::class,
                    Interaction.PPLConfirmOrderConfirmation::class,
                    Interaction.PPLConfirmScreenViews::class, Interaction.PPLConfirmWebBridge::class,
                    Interaction.ProductDetailUseMediaGallery::class,
                    Interaction.ProductDetailViewDescription::class,
                    Interaction.ProductDetailViewRecommendation::class,
                    Interaction.ProductDetailViewReviews::class,
                    Interaction.ProductDetailViewVariants::class,
                    Interaction.PushSystemCloseAccount::class, Interaction.PushSystemCloseOnboarding::class,
                    Interaction.PushSystemCloseOrderConfirmation::class,
                    Interaction.PushSystemCloseScreenViews::class,
                    Interaction.PushSystemCloseWebBridge::class, Interaction.PushSystemConfirmAccount::class,
                    Interaction.PushSystemConfirmOnboarding::class,
                    Interaction.PushSystemConfirmOrderConfirmation::class,
                    Interaction.PushSystemConfirmScreenViews::class,
                    Interaction.PushSystemConfirmWebBridge::class, Interaction.ResetAccountTab::class,
                    Interaction.ResetAssortmentTab::class, Interaction.ResetCartTab::class,
                    Interaction.ResetHomeTab::class, Interaction.ResetWishlistTab::class,
                    Interaction.SearchCancel::class, Interaction.SearchClear::class,
                    Interaction.SearchCustomActionButtonCatalogScanner::class,
                    Interaction.SearchDeleteHistory::class, Interaction.SearchShortcut::class,
                    Interaction.StoreLocatorSelectStore::class, Interaction.WelcomeChangeCountry::class,
                    Interaction.WelcomeLogin::class, Interaction.WelcomeRegister::class,
                    Interaction.WelcomeSkip::class, Interaction.WishlistBottomNavigationEntry::class,
                    Interaction.WishlistLogin::class);
                // Serializers aligned with kcs, also 83 entries. Eleven of them reuse the
                // generated $serializer objects of their types. The other 72 are new
                // EnumSerializer instances, each named with the fully qualified class name and
                // given an empty annotation array. Each name string must stay distinct and must
                // match what encoded data already carries, because decoding selects the subclass
                // by this string. Renaming a class does not update the string.
                val serializers = arrayOf<KSerializer<*>>(
                    EnumSerializer<Interaction.AccountBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.AccountBottomNavigationEntry",
                        Interaction.AccountBottomNavigationEntry,
                        emptyArray()),
                    EnumSerializer<Interaction.AccountCountryChange>("com.ralnenix.appkit.tracking.event.Interaction.AccountCountryChange",
                        Interaction.AccountCountryChange,
                        emptyArray()),
                    EnumSerializer<Interaction.AccountLogin>("com.ralnenix.appkit.tracking.event.Interaction.AccountLogin",
                        Interaction.AccountLogin,
                        emptyArray()),
                    EnumSerializer<Interaction.AccountLogout>("com.ralnenix.appkit.tracking.event.Interaction.AccountLogout",
                        Interaction.AccountLogout,
                        emptyArray()),
                    Interaction.AccountMenuEntry.`$serializer`,
                    EnumSerializer<Interaction.AccountPushDisable>("com.ralnenix.appkit.tracking.event.Interaction.AccountPushDisable",
                        Interaction.AccountPushDisable,
                        emptyArray()),
                    EnumSerializer<Interaction.AccountPushEnable>("com.ralnenix.appkit.tracking.event.Interaction.AccountPushEnable",
                        Interaction.AccountPushEnable,
                        emptyArray()),
                    EnumSerializer<Interaction.AssortmentBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.AssortmentBottomNavigationEntry",
                        Interaction.AssortmentBottomNavigationEntry,
                        emptyArray()),
                    EnumSerializer<Interaction.AttSystemDialogConfirm>("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogConfirm",
                        Interaction.AttSystemDialogConfirm,
                        emptyArray()),
                    EnumSerializer<Interaction.AttSystemDialogDecline>("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogDecline",
                        Interaction.AttSystemDialogDecline,
                        emptyArray()),
                    EnumSerializer<Interaction.Back>("com.ralnenix.appkit.tracking.event.Interaction.Back",
                        Interaction.Back, emptyArray()),
                    EnumSerializer<Interaction.BasketLogin>("com.ralnenix.appkit.tracking.event.Interaction.BasketLogin",
                        Interaction.BasketLogin, emptyArray()),
                    Interaction.BraFittingGuideClose.`$serializer`,
                    Interaction.BraFittingGuideContinue.`$serializer`,
                    EnumSerializer<Interaction.BraFittingGuideFinishInspiration>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishInspiration",
                        Interaction.BraFittingGuideFinishInspiration,
                        emptyArray()),
                    EnumSerializer<Interaction.BraFittingGuideFinishProducts>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishProducts",
                        Interaction.BraFittingGuideFinishProducts,
                        emptyArray()),
                    EnumSerializer<Interaction.BraFittingGuideFinishStorefinder>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishStorefinder",
                        Interaction.BraFittingGuideFinishStorefinder,
                        emptyArray()),
                    EnumSerializer<Interaction.BraFittingGuideHelpSize>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideHelpSize",
                        Interaction.BraFittingGuideHelpSize,
                        emptyArray()),
                    Interaction.BraFittingGuideInfo.`$serializer`,
                    EnumSerializer<Interaction.CartBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.CartBottomNavigationEntry",
                        Interaction.CartBottomNavigationEntry,
                        emptyArray()),
                    EnumSerializer<Interaction.CatalogScannerOrderCatalog>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerOrderCatalog",
                        Interaction.CatalogScannerOrderCatalog,
                        emptyArray()),
                    EnumSerializer<Interaction.CatalogScannerScan>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerScan",
                        Interaction.CatalogScannerScan,
                        emptyArray()),
                    EnumSerializer<Interaction.CatalogScannerSelectProduct>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerSelectProduct",
                        Interaction.CatalogScannerSelectProduct,
                        emptyArray()),
                    Interaction.CategoryBannerEntry.`$serializer`,
                    Interaction.CategoryMenuEntry.`$serializer`,
                    Interaction.CategorySubMenuEntry.`$serializer`,
                    EnumSerializer<Interaction.DealsCopyCodeCart>("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeCart",
                        Interaction.DealsCopyCodeCart,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsCopyCodeOverview>("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeOverview",
                        Interaction.DealsCopyCodeOverview,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsSelectCode>("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectCode",
                        Interaction.DealsSelectCode,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsSelectProduct>("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectProduct",
                        Interaction.DealsSelectProduct,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsSelectPromo>("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectPromo",
                        Interaction.DealsSelectPromo,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsSelectVoucher>("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectVoucher",
                        Interaction.DealsSelectVoucher,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsSwipe>("com.ralnenix.appkit.tracking.event.Interaction.DealsSwipe",
                        Interaction.DealsSwipe,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsUnlockScratch>("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockScratch",
                        Interaction.DealsUnlockScratch,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsUnlockShake>("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockShake",
                        Interaction.DealsUnlockShake,
                        emptyArray()),
                    EnumSerializer<Interaction.DealsUnlockTap>("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockTap",
                        Interaction.DealsUnlockTap,
                        emptyArray()),
                    EnumSerializer<Interaction.DeleteInboxMessage>("com.ralnenix.appkit.tracking.event.Interaction.DeleteInboxMessage",
                        Interaction.DeleteInboxMessage,
                        emptyArray()),
                    EnumSerializer<Interaction.HomeBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.HomeBottomNavigationEntry",
                        Interaction.HomeBottomNavigationEntry,
                        emptyArray()),
                    EnumSerializer<Interaction.HomeLogin>("com.ralnenix.appkit.tracking.event.Interaction.HomeLogin",
                        Interaction.HomeLogin, emptyArray()),
                    EnumSerializer<Interaction.OpenInboxHome>("com.ralnenix.appkit.tracking.event.Interaction.OpenInboxHome",
                        Interaction.OpenInboxHome,
                        emptyArray()),
                    EnumSerializer<Interaction.OpenInboxMessage>("com.ralnenix.appkit.tracking.event.Interaction.OpenInboxMessage",
                        Interaction.OpenInboxMessage,
                        emptyArray()),
                    EnumSerializer<Interaction.OpenSearchBar>("com.ralnenix.appkit.tracking.event.Interaction.OpenSearchBar",
                        Interaction.OpenSearchBar,
                        emptyArray()),
                    EnumSerializer<Interaction.OpenSearchIcon>("com.ralnenix.appkit.tracking.event.Interaction.OpenSearchIcon",
                        Interaction.OpenSearchIcon,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLCloseOnboarding>("com.ralnenix.appkit.tracking.event.Interaction.PPLCloseOnboarding",
                        Interaction.PPLCloseOnboarding,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLCloseOrderConfirmation>("com.ralnenix.appkit.tracking.event.Interaction.PPLCloseOrderConfirmation",
                        Interaction.PPLCloseOrderConfirmation,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLCloseScreenViews>("com.ralnenix.appkit.tracking.event.Interaction.PPLCloseScreenViews",
                        Interaction.PPLCloseScreenViews,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLCloseWebBridge>("com.ralnenix.appkit.tracking.event.Interaction.PPLCloseWebBridge",
                        Interaction.PPLCloseWebBridge,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLConfirmOnboarding>("com.ralnenix.appkit.tracking.event.Interaction.PPLConfirmOnboarding",
                        Interaction.PPLConfirmOnboarding,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLConfirmOrderConfirmation>("com.ralnenix.appkit.tracking.event.Interaction.PPLConfirmOrderConfirmation",
                        Interaction.PPLConfirmOrderConfirmation,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLConfirmScreenViews>("com.ralnenix.appkit.tracking.event.Interaction.PPLConfirmScreenViews",
                        Interaction.PPLConfirmScreenViews,
                        emptyArray()),
                    EnumSerializer<Interaction.PPLConfirmWebBridge>("com.ralnenix.appkit.tracking.event.Interaction.PPLConfirmWebBridge",
                        Interaction.PPLConfirmWebBridge,
                        emptyArray()),
                    EnumSerializer<Interaction.ProductDetailUseMediaGallery>("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailUseMediaGallery",
                        Interaction.ProductDetailUseMediaGallery,
                        emptyArray()),
                    Interaction.ProductDetailViewDescription.`$serializer`,
                    Interaction.ProductDetailViewRecommendation.`$serializer`,
                    EnumSerializer<Interaction.ProductDetailViewReviews>("com.ralnenix.appkit.tracking.event.Interaction.ProductDetailViewReviews",
                        Interaction.ProductDetailViewReviews,
                        emptyArray()),
                    Interaction.ProductDetailViewVariants.`$serializer`,
                    EnumSerializer<Interaction.PushSystemCloseAccount>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseAccount",
                        Interaction.PushSystemCloseAccount,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemCloseOnboarding>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseOnboarding",
                        Interaction.PushSystemCloseOnboarding,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemCloseOrderConfirmation>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseOrderConfirmation",
                        Interaction.PushSystemCloseOrderConfirmation,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemCloseScreenViews>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseScreenViews",
                        Interaction.PushSystemCloseScreenViews,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemCloseWebBridge>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemCloseWebBridge",
                        Interaction.PushSystemCloseWebBridge,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemConfirmAccount>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemConfirmAccount",
                        Interaction.PushSystemConfirmAccount,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemConfirmOnboarding>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemConfirmOnboarding",
                        Interaction.PushSystemConfirmOnboarding,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemConfirmOrderConfirmation>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemConfirmOrderConfirmation",
                        Interaction.PushSystemConfirmOrderConfirmation,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemConfirmScreenViews>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemConfirmScreenViews",
                        Interaction.PushSystemConfirmScreenViews,
                        emptyArray()),
                    EnumSerializer<Interaction.PushSystemConfirmWebBridge>("com.ralnenix.appkit.tracking.event.Interaction.PushSystemConfirmWebBridge",
                        Interaction.PushSystemConfirmWebBridge,
                        emptyArray()),
                    EnumSerializer<Interaction.ResetAccountTab>("com.ralnenix.appkit.tracking.event.Interaction.ResetAccountTab",
                        Interaction.ResetAccountTab,
                        emptyArray()),
                    EnumSerializer<Interaction.ResetAssortmentTab>("com.ralnenix.appkit.tracking.event.Interaction.ResetAssortmentTab",
                        Interaction.ResetAssortmentTab,
                        emptyArray()),
                    EnumSerializer<Interaction.ResetCartTab>("com.ralnenix.appkit.tracking.event.Interaction.ResetCartTab",
                        Interaction.ResetCartTab,
                        emptyArray()),
                    EnumSerializer<Interaction.ResetHomeTab>("com.ralnenix.appkit.tracking.event.Interaction.ResetHomeTab",
                        Interaction.ResetHomeTab,
                        emptyArray()),
                    EnumSerializer<Interaction.ResetWishlistTab>("com.ralnenix.appkit.tracking.event.Interaction.ResetWishlistTab",
                        Interaction.ResetWishlistTab,
                        emptyArray()),
                    EnumSerializer<Interaction.SearchCancel>("com.ralnenix.appkit.tracking.event.Interaction.SearchCancel",
                        Interaction.SearchCancel,
                        emptyArray()),
                    EnumSerializer<Interaction.SearchClear>("com.ralnenix.appkit.tracking.event.Interaction.SearchClear",
                        Interaction.SearchClear,
                        emptyArray()),
                    EnumSerializer<Interaction.SearchCustomActionButtonCatalogScanner>("com.ralnenix.appkit.tracking.event.Interaction.SearchCustomActionButtonCatalogScanner",
                        Interaction.SearchCustomActionButtonCatalogScanner,
                        emptyArray()),
                    EnumSerializer<Interaction.SearchDeleteHistory>("com.ralnenix.appkit.tracking.event.Interaction.SearchDeleteHistory",
                        Interaction.SearchDeleteHistory,
                        emptyArray()),
                    Interaction.SearchShortcut.`$serializer`,
                    EnumSerializer<Interaction.StoreLocatorSelectStore>("com.ralnenix.appkit.tracking.event.Interaction.StoreLocatorSelectStore",
                        Interaction.StoreLocatorSelectStore,
                        emptyArray()),
                    EnumSerializer<Interaction.WelcomeChangeCountry>("com.ralnenix.appkit.tracking.event.Interaction.WelcomeChangeCountry",
                        Interaction.WelcomeChangeCountry,
                        emptyArray()),
                    EnumSerializer<Interaction.WelcomeLogin>("com.ralnenix.appkit.tracking.event.Interaction.WelcomeLogin",
                        Interaction.WelcomeLogin, emptyArray()),
                    EnumSerializer<Interaction.WelcomeRegister>("com.ralnenix.appkit.tracking.event.Interaction.WelcomeRegister",
                        Interaction.WelcomeRegister,
                        emptyArray()),
                    EnumSerializer<Interaction.WelcomeSkip>("com.ralnenix.appkit.tracking.event.Interaction.WelcomeSkip",
                        Interaction.WelcomeSkip, emptyArray()),
                    EnumSerializer<Interaction.WishlistBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.WishlistBottomNavigationEntry",
                        Interaction.WishlistBottomNavigationEntry,
                        emptyArray()),
                    EnumSerializer<Interaction.WishlistLogin>("com.ralnenix.appkit.tracking.event.Interaction.WishlistLogin",
                        Interaction.WishlistLogin,
                        emptyArray()));
                // Combines the base serial name, the base KClass, both arrays and an empty
                // class-annotation array. The library checks that kcs and serializers have the
                // same length and refuses two subclass serializers that share a serial name. A
                // mismatch therefore shows up as an exception when this branch runs, not at
                // compile time.
                SealedClassSerializer<Interaction>("com.ralnenix.appkit.tracking.event.Interaction",
                    Interaction::class, kcs,
                    serializers, emptyArray())
            }
            // Enum serializer for WriteReviewButton.Config that differs from every other branch in
            // two ways. Its serial name is the short "WriteReviewButton" rather than a fully
            // qualified name. Its third argument carries one annotation instance, constructed with
            // the argument 3, instead of an empty array.
            1 -> EnumSerializer<WriteReviewButton.Config>("WriteReviewButton",
                WriteReviewButton.Config, arrayOf<Annotation>(`Asset$Media$Companion$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0`(3)))
            // Hash map from OGTrackingServiceId to Boolean. The key serializer is built from
            // OGTrackingServiceId.values(), so keys are written as constant names. A key that
            // names no current constant makes decoding throw, which means renaming a constant
            // breaks previously stored keys. Decoding produces a HashMap, so the order of entries
            // in the input is not kept.
            2 -> HashMapSerializer(createSimpleEnumSerializer("com.ralnenix.appkit.tracking.services.OGTrackingServiceId",
                OGTrackingServiceId.values()), BooleanSerializer)
            // Map from String keys to CustomParameter values, using the generated CustomParameter
            // serializer for each value. Ids 10 and 11 build a serializer with the same
            // configuration, but each as a separate instance.
            3 -> HashMapSerializer(StringSerializer, CustomParameter.serializer())
            // Ids 4 through 9 give the standalone Account enum serializers in the same
            // alphabetical order as kcs, each with the same serial name as its counterpart in
            // branch 0. AccountMenuEntry, whose serializer is a generated $serializer, gets no id
            // of its own.
            4 -> EnumSerializer<Interaction.AccountBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.AccountBottomNavigationEntry",
                Interaction.AccountBottomNavigationEntry,
                emptyArray())
            // Id 5 follows 4 because the ids advance by one per type in alphabetical order.
            // Inserting a type in the middle would shift every later id and break any caller that
            // relies on the current numbers.
            5 -> EnumSerializer<Interaction.AccountCountryChange>("com.ralnenix.appkit.tracking.event.Interaction.AccountCountryChange",
                Interaction.AccountCountryChange, emptyArray())
            // The ids are offset from the kcs indices because ids 0 to 3 are taken by other
            // serializers. Id 4 matches index 0, and id 6 matches AccountLogin at index 2.
            6 -> EnumSerializer<Interaction.AccountLogin>("com.ralnenix.appkit.tracking.event.Interaction.AccountLogin",
                Interaction.AccountLogin, emptyArray())
            // Id 7 is AccountLogout at kcs index 3, the last entry where id minus 4 still equals
            // the index.
            7 -> EnumSerializer<Interaction.AccountLogout>("com.ralnenix.appkit.tracking.event.Interaction.AccountLogout",
                Interaction.AccountLogout, emptyArray())
            // Id 8 is AccountPushDisable at kcs index 5, not 4. AccountMenuEntry at index 4 has no
            // id, so from here the offset between id and index drops to 3.
            8 -> EnumSerializer<Interaction.AccountPushDisable>("com.ralnenix.appkit.tracking.event.Interaction.AccountPushDisable",
                Interaction.AccountPushDisable, emptyArray())
            // Id 9 is AccountPushEnable at kcs index 6, still offset 3. Ids 10 and 11 then
            // interrupt the enum run with two more map serializers.
            9 -> EnumSerializer<Interaction.AccountPushEnable>("com.ralnenix.appkit.tracking.event.Interaction.AccountPushEnable",
                Interaction.AccountPushEnable, emptyArray())
            // Id 10 returns the same String-to-CustomParameter map as ids 3 and 11. The three are
            // separate instances with equal configuration and no shared state, so encoding and
            // decoding behave alike whichever id a caller holds.
            10 -> HashMapSerializer(StringSerializer, CustomParameter.serializer())
            // Id 11 is the third copy of that map serializer. Requesting ids 3, 10 and 11 yields
            // three distinct objects, never one reused instance.
            11 -> HashMapSerializer(StringSerializer, CustomParameter.serializer())
            // Id 12 is the only serializer for AddToCart that this class offers, since the type is
            // absent from kcs. Its serial name follows the same fully qualified pattern as the
            // others.
            12 -> EnumSerializer<Interaction.AddToCart>("com.ralnenix.appkit.tracking.event.Interaction.AddToCart",
                Interaction.AddToCart, emptyArray())
            // AddToWishlist is in the same situation as id 12: it has a standalone serializer here
            // but is absent from the sealed list, so a value of this class cannot be encoded
            // through branch 0.
            13 -> EnumSerializer<Interaction.AddToWishlist>("com.ralnenix.appkit.tracking.event.Interaction.AddToWishlist",
                Interaction.AddToWishlist, emptyArray())
            // From id 14 the ids resume the kcs order at AssortmentBottomNavigationEntry, kcs
            // index 7. The four non-enum ids 10 to 13 have pushed the offset to 7, since 14 minus
            // 7 is 7.
            14 -> EnumSerializer<Interaction.AssortmentBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.AssortmentBottomNavigationEntry",
                Interaction.AssortmentBottomNavigationEntry,
                emptyArray())
            // Id 15 is AttSystemDialogConfirm at kcs index 8, keeping offset 7.
            15 -> EnumSerializer<Interaction.AttSystemDialogConfirm>("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogConfirm",
                Interaction.AttSystemDialogConfirm, emptyArray())
            // Id 16 is AttSystemDialogDecline at index 9. The two Att ids sit next to each other
            // because their names sort together.
            16 -> EnumSerializer<Interaction.AttSystemDialogDecline>("com.ralnenix.appkit.tracking.event.Interaction.AttSystemDialogDecline",
                Interaction.AttSystemDialogDecline, emptyArray())
            // Id 17 is Back at kcs index 10.
            17 -> EnumSerializer<Interaction.Back>("com.ralnenix.appkit.tracking.event.Interaction.Back",
                Interaction.Back, emptyArray())
            // Id 18 is BasketLogin at index 11. BraFittingGuideClose and BraFittingGuideContinue
            // at indices 12 and 13 use generated $serializer objects and get no id, so the next id
            // skips to index 14.
            18 -> EnumSerializer<Interaction.BasketLogin>("com.ralnenix.appkit.tracking.event.Interaction.BasketLogin",
                Interaction.BasketLogin, emptyArray())
            // Id 19 is BraFittingGuideFinishInspiration at kcs index 14. After the two skipped
            // entries the offset shrinks from 7 to 5.
            19 -> EnumSerializer<Interaction.BraFittingGuideFinishInspiration>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishInspiration",
                Interaction.BraFittingGuideFinishInspiration,
                emptyArray())
            // Id 20 is BraFittingGuideFinishProducts at index 15, offset 5.
            20 -> EnumSerializer<Interaction.BraFittingGuideFinishProducts>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishProducts",
                Interaction.BraFittingGuideFinishProducts,
                emptyArray())
            // Id 21 is BraFittingGuideFinishStorefinder at index 16, offset 5.
            21 -> EnumSerializer<Interaction.BraFittingGuideFinishStorefinder>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishStorefinder",
                Interaction.BraFittingGuideFinishStorefinder,
                emptyArray())
            // Id 22 is BraFittingGuideHelpSize at index 17. BraFittingGuideInfo at index 18 uses
            // its $serializer and is skipped, so id 23 lands on index 19.
            22 -> EnumSerializer<Interaction.BraFittingGuideHelpSize>("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideHelpSize",
                Interaction.BraFittingGuideHelpSize,
                emptyArray())
            // Id 23 is CartBottomNavigationEntry at kcs index 19, offset 4.
            23 -> EnumSerializer<Interaction.CartBottomNavigationEntry>("com.ralnenix.appkit.tracking.event.Interaction.CartBottomNavigationEntry",
                Interaction.CartBottomNavigationEntry,
                emptyArray())
            // Id 24 is CatalogScannerOrderCatalog at index 20, the first of three adjacent
            // CatalogScanner ids.
            24 -> EnumSerializer<Interaction.CatalogScannerOrderCatalog>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerOrderCatalog",
                Interaction.CatalogScannerOrderCatalog,
                emptyArray())
            // Id 25 is CatalogScannerScan at index 21, offset 4.
            25 -> EnumSerializer<Interaction.CatalogScannerScan>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerScan",
                Interaction.CatalogScannerScan, emptyArray())
            // Id 26 is CatalogScannerSelectProduct at index 22. The three Category entries at
            // indices 23 to 25 use $serializer objects and get no id, so id 27 jumps to index 26.
            26 -> EnumSerializer<Interaction.CatalogScannerSelectProduct>("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerSelectProduct",
                Interaction.CatalogScannerSelectProduct,
                emptyArray())
            // Id 27 is DealsCopyCodeCart at kcs index 26, and the offset is now 1.
            27 -> EnumSerializer<Interaction.DealsCopyCodeCart>("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeCart",
                Interaction.DealsCopyCodeCart, emptyArray())
            // Id 28 is DealsCopyCodeOverview at index 27, the last explicit id. The else branch
            // that follows covers DealsSelectCode at index 28 but also catches every other value.
            // An unexpected id such as 29, 100 or -1 therefore quietly yields the DealsSelectCode
            // serializer instead of an error.
            28 -> EnumSerializer<Interaction.DealsCopyCodeOverview>("com.ralnenix.appkit.tracking.event.Interaction.DealsCopyCodeOverview",
                Interaction.DealsCopyCodeOverview,
                emptyArray())
            else -> EnumSerializer<Interaction.DealsSelectCode>("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectCode",
                Interaction.DealsSelectCode, emptyArray())
        }
    }
}
