package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** Spec driving a single OG toggle bound to [checked]. */
public class SwitchSpec internal constructor(

    internal val modifier: Modifier,

    internal val checked: Boolean,

    internal val onCheckedChange: (Boolean) -> Unit,
) : ComposableSpec
