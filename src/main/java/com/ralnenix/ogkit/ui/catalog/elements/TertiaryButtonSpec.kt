package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** Spec driving a dense text-only button style: Click Button text-only */
public class TertiaryButtonSpec internal constructor(

    internal val text: String,

    internal val onClick: () -> Unit,

    internal val modifier: Modifier,

    internal val enabled: Boolean,

    internal val textStyle: TextStyle,

    internal val shape: Shape,
) : ComposableSpec
