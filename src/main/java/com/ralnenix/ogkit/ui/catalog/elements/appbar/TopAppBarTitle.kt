package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.runtime.Composable

/** What the top app bar shows as its title: a text, or content of its own. */
public sealed class TopAppBarTitle {

    public data class Text(val text: String) : TopAppBarTitle()

    public class TitleComposable(public val content: @Composable () -> Unit) : TopAppBarTitle()

    public companion object {
        /** A text title; a missing title gives an empty one. */
        public fun fromString(text: String?): TopAppBarTitle = Text(text.orEmpty())
    }
}
