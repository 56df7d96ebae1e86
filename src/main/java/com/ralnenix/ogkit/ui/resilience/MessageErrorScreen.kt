package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.error
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.PrimaryButton
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n

/** The error message with a reload button through the catalog; a click reloads with true. */
@Composable
internal fun MessageErrorScreen(scope: CatalogScope, onReloadClick: (Boolean) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = l10n.error.accessibility,
            color = LocalOGColors.current.text.primary,
            style = LocalOGTypography.current.copy.medium,
            textAlign = TextAlign.Center,
        )
        scope.PrimaryButton(
            label = l10n.error.reloaded.accessibility,
            onClick = { onReloadClick(true) },
        )
    }
}
