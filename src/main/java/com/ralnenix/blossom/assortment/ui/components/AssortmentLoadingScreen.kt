/*
 * Fills the space its parent gives and centres an indeterminate Material progress indicator in it;
 * it takes no parameters and keeps no state.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The assortment's loading state: a progress indicator in the middle. */
@Composable
fun AssortmentLoadingScreen() {
    // fillMaxSize lets the centring place the indicator in the middle of the whole area rather
    // than at its top start.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
