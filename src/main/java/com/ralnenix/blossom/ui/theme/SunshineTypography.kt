/*
 * Groups the theme's text styles into nested immutable data classes, with every field defaulting
 * to TextStyle.Default, so a set that leaves out a style still draws plain text. Components read
 * fixed paths. ButtonXS reads button.label.small, other buttons fall back to button.label.medium,
 * list rows use copy.m.regular, section headers use copy.m.emphasized, and tiles use title.m and
 * copy.l.
 */
package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of the Sunshine theme, in groups. SunshineTypography() gives plain default styles;
 * the app passes its own set (app.theme.getAppTypography).
 */
@Immutable
data class SunshineTypography(
    val caption: TextStyle = TextStyle.Default,
    val subtitle: TextStyle = TextStyle.Default,
    val supportiveRegular: TextStyle = TextStyle.Default,
    val supportiveRegularBold: TextStyle = TextStyle.Default,
    val tabnavigation: TextStyle = TextStyle.Default,
    val validationMarker: TextStyle = TextStyle.Default,
    val label: TextStyle = TextStyle.Default,
    val button: Button = Button(),
    val copy: Copy = Copy(),
    val headline: Headline = Headline(),
    val price: Price = Price(),
    val title: Title = Title(),
    val body: Body = Body(),
    val description: Description = Description(),
) {
    @Immutable
    data class Body(val m: TextStyle = TextStyle.Default)

    /**
     * Only the label styles live under Button. They set the button's text, not its height, which
     * the button sizes fix.
     */
    @Immutable
    data class Button(val label: Label = Label()) {
        @Immutable
        data class Label(val small: TextStyle = TextStyle.Default, val medium: TextStyle = TextStyle.Default)
    }

    @Immutable
    data class Copy(
        val l: TextStyle = TextStyle.Default,
        val s: TextStyle = TextStyle.Default,
        val xl: TextStyle = TextStyle.Default,
        val m: M = M(),
    ) {
        /**
         * Copy.M, Headline.L, Price.M and Price.S have the same fields but are distinct types, so
         * a Price.M cannot be passed where a Copy.M is expected.
         */
        @Immutable
        data class M(val regular: TextStyle = TextStyle.Default, val emphasized: TextStyle = TextStyle.Default)
    }

    @Immutable
    data class Headline(
        val m: TextStyle = TextStyle.Default,
        val xl: TextStyle = TextStyle.Default,
        val xxl: TextStyle = TextStyle.Default,
        val l: L = L(),
    ) {
        @Immutable
        data class L(val regular: TextStyle = TextStyle.Default, val emphasized: TextStyle = TextStyle.Default)
    }

    /**
     * l is a plain style, while m and s each split into regular and emphasized.
     */
    @Immutable
    data class Price(val l: TextStyle = TextStyle.Default, val m: M = M(), val s: S = S()) {
        @Immutable
        data class M(val regular: TextStyle = TextStyle.Default, val emphasized: TextStyle = TextStyle.Default)

        @Immutable
        data class S(val regular: TextStyle = TextStyle.Default, val emphasized: TextStyle = TextStyle.Default)
    }

    @Immutable
    data class Description(val size1: TextStyle = TextStyle.Default)

    @Immutable
    data class Title(val m: TextStyle = TextStyle.Default, val s: TextStyle = TextStyle.Default)
}
