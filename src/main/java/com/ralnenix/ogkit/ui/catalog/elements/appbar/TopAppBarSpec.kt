package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * Spec of a screen's top app bar: its [title], the [navigationIcon] at the start and the [actions] at the
 * end. A non-null [scrollBehavior] lets the bar react to the scrolling of the screen's content.
 */
@OptIn(ExperimentalMaterial3Api::class)
public class TopAppBarSpec(
    public val modifier: Modifier,
    public val title: TopAppBarTitle,
    public val navigationIcon: @Composable () -> Unit,
    public val actions: List<@Composable () -> Unit>,
    public val scrollBehavior: TopAppBarScrollBehavior? = null,
) : ComposableSpec
