/*
 * Maps an integer classId to a single factory result. The results are kotlinx serializers for
 * routes, lists and sealed types, lookup maps of tracking view objects, or values returned by
 * static helpers on other configuration classes. Each invoke call builds its result anew, because
 * this class keeps no cache. The return type is Any, so the caller must cast it to the type that
 * matches the id it passed.
 */
package com.ralnenix.blossom.search

import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.search.repository.data.history.SearchHistoryItem
import com.ralnenix.blossom.search.repository.data.suggestions.model.Item
import com.ralnenix.blossom.search.repository.data.suggestions.model.SectionSerializer
import com.ralnenix.blossom.search.repository.data.suggestions.serializer.LossyListSerializer
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.blossom.settings.SettingsFeatureConfiguration
import com.ralnenix.blossom.settings.navigation.OssLicencesRoute
import com.ralnenix.blossom.settings.navigation.SettingsRoute
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.navigation.StoreFinderRoute
import com.ralnenix.blossom.tracking.OGTrackingFeatureConfiguration
import com.ralnenix.blossom.tracking.adjust.OGAdjustTrackingFeatureConfiguration
import com.ralnenix.blossom.tracking.firebase.OGFirebaseTrackingFeatureConfiguration
import com.ralnenix.blossom.ui.ImageSource
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer

// Shared lazy initializer: classId selects which serializer, lookup map or no-op result is produced
@OptIn(InternalSerializationApi::class)
class SearchRouteLambda0(val classId: Int) : Function0<Any> {
  /**
   * classId is fixed at construction, so one instance always yields the same kind of object, and a
   * mismatched id raises no error here, only a differently typed result.
   */
  override fun invoke(): Any = when (classId) {
    0 -> {
        SearchRoute.serializer()
    }
    1 -> {
        // Ids 1 and 2 produce equal UrlMatcher list serializers, each a new instance per call.
        ListSerializer(UrlMatcher.serializer())
    }
    2 -> {
      ListSerializer(UrlMatcher.serializer())
    }
    3 -> {
        // Ids 3 and 4 pass through whatever these static helpers on SearchFeatureConfig return,
        // unchanged.
        SearchFeatureConfig.`$r8$lambda$PUAa1IOAfR97Wugq5bmaHPciUgk`()
    }
    4 -> {
        SearchFeatureConfig.`$r8$lambda$UihwWXI_TewcVKb8Sqm61MbIDG4`()
    }
    5 -> {
        // Id 5 serializes a list of search history items.
        val serializer1 = SearchHistoryItem.serializer()
        ListSerializer(
                serializer1
        )
    }
    6 -> {
        // The subclass array and the serializer array are matched by position, so Category,
        // Keyword and Product must keep the same order in both, and the first string is the serial
        // name of the base type.
        SealedClassSerializer(
                "com.ralnenix.blossom.search.ui.SearchItem",
                SearchItem::class, arrayOf(SearchItem.Category::class, SearchItem.Keyword::class, SearchItem.Product::class),
                arrayOf(
                        SearchItem.Category.serializer(),
                        SearchItem.Keyword.serializer(),
                        SearchItem.Product.serializer()
                )
        )
    }
    7 -> {
        // Same positional pairing for the LabelSource subtypes: Resource, ResourceName, String.
        SealedClassSerializer(
                "com.ralnenix.ogkit.base.util.LabelSource",
                LabelSource::class, arrayOf(LabelSource.Resource::class, LabelSource.ResourceName::class, LabelSource.String::class),
                arrayOf(
                        LabelSource.Resource.serializer(),
                        LabelSource.ResourceName.serializer(),
                        LabelSource.String.serializer()
                )
        )
    }
    8 -> {
        // Same positional pairing for ImageSource: Resource, ResourceName, Url.
        SealedClassSerializer(
                "com.ralnenix.blossom.ui.ImageSource",
                ImageSource::class, arrayOf(ImageSource.Resource::class, ImageSource.ResourceName::class, ImageSource.Url::class),
                arrayOf(
                        ImageSource.Resource.serializer(),
                        ImageSource.ResourceName.serializer(),
                        ImageSource.Url.serializer()
                )
        )
    }
    9 -> {
        // SectionSerializer is an object, so it is used directly as the element serializer.
        val serializer1 = SectionSerializer
        ListSerializer(
                serializer1
        )
    }
    10 -> {
        // Ids 10 to 13 wrap one Item subtype each, Unknown included, in LossyListSerializer.
        LossyListSerializer(Item.Category.serializer())
    }
    11 -> {
        LossyListSerializer(Item.Keyword.serializer())
    }
    12 -> {
        LossyListSerializer(Item.Product.serializer())
    }
    13 -> {
        LossyListSerializer(Item.Unknown.serializer())
    }
    14 -> {
        // Ids 14, 17, 18 and 19 return the results of static helpers on the settings and store
        // finder classes.
        SettingsFeatureConfiguration.`$r8$lambda$wzEAU6RWs6f_DUL_OwgfTapcV50`()
    }
    15 -> {
        OssLicencesRoute.serializer()
    }
    16 -> {
        SettingsRoute.serializer()
    }
    17 -> {
        StoreFinderFeatureConfiguration.`$r8$lambda$90X4v5_Bfz4RW1Iu_eoIQVmxkFg`()
    }
    18 -> {
        StoresModel.`$r8$lambda$i8rfe3Yk1HMVBbeQJwqVNUDurg8`()
    }
    19 -> {
        StoresModel.Entry.`$r8$lambda$Taz5bXju_Bk47p1VGn9NKLGSNIM`()
    }
    20 -> {
        StoreFinderRoute.serializer()
    }
    21 -> {
        // associateBy keys each overlay by its lowercased scenario, and a null scenario gives a
        // null key. When two overlays share a key, the later one in the list wins.
        listOf(
                View.Overlay.PushSystemDialogAccount,
                View.Overlay.PushSystemDialogScreenViews,
                View.Overlay.PushSystemDialogOrderConfirmation,
                View.Overlay.PushSystemDialogPromotionWebBridge,
                View.Overlay.PushSystemDialogOnboarding
        ).associateBy { it.scenario?.lowercase() }
    }
    22 -> {
        // Same keying for the four promotion layer overlays, so lookups must use lowercase
        // scenario text.
        listOf(
                View.Overlay.PushPromotionLayerScreenViews,
                View.Overlay.PushPromotionLayerOrderConfirmation,
                View.Overlay.PushPromotionLayerPromotionWebBridge,
                View.Overlay.PushPromotionLayerOnboarding
        ).associateBy { it.scenario?.lowercase() }
    }
    23 -> {
        // Both keys map to the same screen object. These keys are written in lowercase directly
        // rather than derived.
        mapOf(
                "account" to View.Screen.CountryScreen,
                "ftue" to View.Screen.CountryScreen
        )
    }
    24 -> {
        // Ids 24 to 26 pass through the results of the tracking configuration helpers.
        OGTrackingFeatureConfiguration.`$r8$lambda$IztCYXqc0XRvo_GiG_eACphwJ1c`()
    }
    25 -> {
        OGAdjustTrackingFeatureConfiguration.`$r8$lambda$SIfY1mP0_Kh22ijGjQktwNODjjI`()
    }
    26 -> {
        OGFirebaseTrackingFeatureConfiguration.`$r8$lambda$KgX7s5_Hx6KaD1LXoRAtBM06_gM`()
    }
    27 -> {
      // Ids 27, 28 and every unknown id return Unit, so callers receive no usable value for them.
      Unit
    }
    28 -> {
      Unit
    }
    else -> {
      Unit
    }
  }
}
