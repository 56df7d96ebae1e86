package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Immutable

import com.ralnenix.appkit.l10n.OGL10n

import de.otto.lascana.R

/**
 * The icons and illustrations of the OG theme, in groups. Groups built with no arguments take the
 * app's drawables named in their defaults.
 */
@Immutable
data class OGAssets(
    val icons: Icons = Icons(),
    val illustrations: Illustrations,
) {
    @Immutable
    data class Icons(
        val close: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_closer_primary),
        val homeAsUpIndicator: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_arrow_left_primary),
        val bullet: AssetDefinition = AssetDefinition.Drawable(R.drawable._16x16_unread),
        val push: Push = Push(),
    ) {
        @Immutable
        data class Push(
            val delivery: AssetDefinition = AssetDefinition.Drawable(R.drawable._24x24_delivery_default),
            val discount: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_message),
            val trend: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_hand),
        )
    }

    @Immutable
    data class Illustrations(
        val appBarLogo: AssetDefinition,
        val updateApp: AssetDefinition,
        val missingConnection: AssetDefinition,
        val emptySearch: AssetDefinition,
        val imagePlaceholder: AssetDefinition,
        val flags: Flags = Flags(),
        val inbox: Inbox = Inbox(),
        val onboarding: Onboarding = Onboarding(),
        val push: Push = Push(),
    ) {
        /** No file reads a flag from here yet; the country flags stand in SunshineAssets. */
        @Immutable
        class Flags

        @Immutable
        data class Inbox(
            val empty: AssetDefinition = AssetDefinition.Drawable(R.drawable.empty_state_empty_inbox),
            val messageError: AssetDefinition = AssetDefinition.Drawable(R.drawable.inbox_thumbnail_fallback),
        )

        /** No file reads an onboarding illustration from here yet. */
        @Immutable
        class Onboarding

        @Immutable
        data class Push(
            val messageBackground: AssetDefinition = AssetDefinition.Drawable(R.drawable.push_promotion_banner),
        )
    }
}

/** [limitContentWidth]: screens keep their content to a readable width on large displays. */
@Immutable
data class OGThemeConfig(val limitContentWidth: Boolean)

/** Everything [OGTheme] needs, as one bean; see [Theme]. */
interface OGThemeConfiguration {
    val colors: OGColors
    val typography: OGTypography
    val assets: OGAssets
    val config: OGThemeConfig
    val l10n: OGL10n
}
