/*
 * Creates one instance each of the app's colors, dimensions and assets when the file loads, and
 * each getter returns that same instance.
 */
package app.theme

import com.ralnenix.blossom.ui.theme.SunshineAssets
import com.ralnenix.blossom.ui.theme.SunshineColors
import com.ralnenix.blossom.ui.theme.SunshineDimensions

private val appColors = SunshineColors()
private val appDimensions = SunshineDimensions()
private val appAssets = SunshineAssets()

fun getAppColors(): SunshineColors = appColors

fun getAppDimensions(): SunshineDimensions = appDimensions

fun getAppAssets(): SunshineAssets = appAssets
