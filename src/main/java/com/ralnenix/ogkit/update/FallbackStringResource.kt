package com.ralnenix.ogkit.update

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A [text], or the string resource [fallback] where the text is empty. */
class FallbackStringResource(private val text: String, @StringRes private val fallback: Int) {
    @Composable
    fun getText(): String = text.ifEmpty { stringResource(fallback) }
}
