/*
 * Centres one indeterminate circular spinner, in the theme's primary100 colour, within all the
 * space it is given.
 */
package com.ralnenix.blossom.ui.components.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.blossom.ui.theme.Theme

/** A screen that is loading: a spinner in its middle. */
@Composable
fun LoadingScreen() {
    // The spinner sits at the screen's centre only when the parent gives this box the whole
    // screen.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Theme.colors.primary.primary100)
    }
}
