package com.ralnenix.blossom.productdetail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The elements of a [HeroLayout]; the modifiers place the hero element and full-width ones. */
interface HeroLayoutScope {
    companion object {
        /** The hero element (the product's images), [fraction] of the layout's width beside the rest where there is room; here the full width. */
        fun HeroModifier(fraction: Float): Modifier = Modifier.fillMaxWidth()

        /** An element that spans the whole width. */
        fun FullWidthModifier(): Modifier = Modifier.fillMaxWidth()
    }
}

/** The product page's scrolling column of elements, the hero first; it does not scroll while [isLoading]. */
@Composable
fun HeroLayout(
    modifier: Modifier,
    contentPadding: PaddingValues,
    isLoading: Boolean,
    content: @Composable HeroLayoutScope.() -> Unit,
) {
    Column(modifier.verticalScroll(rememberScrollState(), enabled = !isLoading).padding(contentPadding)) {
        object : HeroLayoutScope {}.content()
    }
}
