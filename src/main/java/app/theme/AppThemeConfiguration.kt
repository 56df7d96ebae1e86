/*
 * Gathers the app's colors, dimensions, typography and assets into the theme configuration that
 * the UI kit reads, alongside the localization object passed in at construction.
 */
package app.theme

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.ui.theme.SunshineAssets
import com.ralnenix.blossom.ui.theme.SunshineColors
import com.ralnenix.blossom.ui.theme.SunshineDimensions
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.blossom.ui.theme.SunshineTypography

class AppThemeConfiguration(override val l10n: OGL10n) : SunshineThemeConfiguration {
    /**
     * Each property has a getter, so its function runs on every read rather than once;
     * getAppTypography, for one, returns the same shared instance every time.
     */
    override val colors: SunshineColors get() = getAppColors()
    override val dimensions: SunshineDimensions get() = getAppDimensions()
    override val typography: SunshineTypography get() = getAppTypography()
    override val assets: SunshineAssets get() = getAppAssets()
}
