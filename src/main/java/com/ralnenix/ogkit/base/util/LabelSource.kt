package com.ralnenix.ogkit.base.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import kotlinx.serialization.Serializable

/** Where a label's text comes from: a string resource, a translation key, or the text itself. */
@Serializable
sealed class LabelSource {
    @Serializable
    data class Resource(@StringRes val id: Int) : LabelSource()

    /** A translation key, resolved through the app's translations. */
    @Serializable
    data class ResourceName(val name: kotlin.String) : LabelSource()

    @Serializable
    data class String(val value: kotlin.String) : LabelSource()
}

/** The label's text, in composition. */
@Composable
fun LabelSource.resolve(): String = when (this) {
    is LabelSource.Resource -> stringResource(id)
    is LabelSource.ResourceName -> getString(name)
    is LabelSource.String -> value
}

/** The label's text, outside composition. */
fun LabelSource.resolve(context: Context, ogl10n: OGL10n): String = when (this) {
    is LabelSource.Resource -> context.getString(id)
    is LabelSource.ResourceName -> ogl10n.resolve(name)
    is LabelSource.String -> value
}
