package com.ralnenix.blossom.ui.theme.ogtheme

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.ogkit.ui.theme.DefaultOGAssets
import com.ralnenix.ogkit.ui.theme.DefaultOGColors
import com.ralnenix.ogkit.ui.theme.DefaultOGThemeConfig
import com.ralnenix.ogkit.ui.theme.DefaultOGTypography
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration

/**
 * The OG theme of the Sunshine app: the OG colours, typography, assets and config, with the
 * translations of the app's [SunshineThemeConfiguration].
 */
class SunshineOGThemeConfiguration(private val sunshine: SunshineThemeConfiguration) : OGThemeConfiguration {
    override val colors get() = DefaultOGColors
    override val typography get() = DefaultOGTypography
    override val assets get() = DefaultOGAssets
    override val config get() = DefaultOGThemeConfig
    override val l10n: OGL10n get() = sunshine.l10n
}
