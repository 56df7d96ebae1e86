package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Immutable

/**
 * The dimension tokens of the Sunshine theme. No file of the app reads a token from it yet, so it
 * holds none; the Sunshine theme provides it to its content (LocalSunshineDimensions).
 */
@Immutable
class SunshineDimensions
