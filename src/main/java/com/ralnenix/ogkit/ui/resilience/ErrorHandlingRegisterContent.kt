/*
 * Hosts the error body in a full-size, non-scrolling large-screen container on background0 with
 * 16dp padding, passing its CatalogScope receiver through.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.theme.LocalOGColors

internal val ErrorHandlingRegisterContent: @Composable CatalogScope.(ErrorUISpec) -> Unit = catalog@{ spec ->
    LargeScreenContainer(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalOGColors.current.background.background0)
            .padding(16.dp)
            .semantics(mergeDescendants = false) { },
        scrollable = false,
    ) {
        // this@catalog names the outer lambda's CatalogScope receiver, since a bare this inside
        // the container's content could resolve elsewhere.
        ErrorHandlingRegisterBody(spec = spec, scope = this@catalog)
    }
}
