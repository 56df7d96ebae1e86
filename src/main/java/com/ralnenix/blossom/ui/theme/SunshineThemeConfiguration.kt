package com.ralnenix.blossom.ui.theme

import com.ralnenix.appkit.l10n.OGL10n

/** Everything the Sunshine [Theme] needs, as one bean (the app registers app.theme.AppThemeConfiguration). */
interface SunshineThemeConfiguration {
    val colors: SunshineColors
    val typography: SunshineTypography
    val assets: SunshineAssets
    val dimensions: SunshineDimensions
    val l10n: OGL10n
}
