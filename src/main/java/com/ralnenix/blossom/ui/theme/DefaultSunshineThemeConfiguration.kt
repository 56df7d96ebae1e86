package com.ralnenix.blossom.ui.theme

import com.ralnenix.appkit.l10n.OGL10n

/** The Sunshine theme as it comes, for an app that does not give its own configuration. */
class DefaultSunshineThemeConfiguration(override val l10n: OGL10n) : SunshineThemeConfiguration {
    override val colors = SunshineColors()
    override val typography = SunshineTypography()
    override val assets = SunshineAssets()
    override val dimensions = SunshineDimensions()
}
