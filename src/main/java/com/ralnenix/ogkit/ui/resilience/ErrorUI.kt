package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.error
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.PrimaryButton
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n

/** The catalog's error screen: [errorType]'s image and message, a reload button, and [errorCode] as a footnote. */
public class ErrorUISpec internal constructor(
    internal val errorType: ErrorType,
    internal val onReloadClicked: (Boolean) -> Unit,
    internal val errorCode: String?,
) : ComposableSpec

/** Registers the error screen ([ErrorHandlingRegisterContent]). */
internal class ErrorElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)

/** The error screen, drawn by the implementation the catalog holds for [ErrorUISpec]. */
@Composable
internal fun ErrorUI(scope: CatalogScope, errorCode: String?, errorType: ErrorType, onReloadClick: (Boolean) -> Unit) {
    scope.retrieve(ErrorUISpec(errorType, onReloadClick, errorCode))
}

/** The illustration of a missing connection; other errors have none. */
@Composable
internal fun CatalogScope.ErrorImage(modifier: Modifier = Modifier, type: ErrorType) {
    if (type == ErrorType.NETWORK) {
        Image(LocalOGAssets.current.illustrations.missingConnection.getPainter(), l10n.error.accessibility, modifier)
    }
}

/** The error message with a reload button through the catalog; a click reloads with true. */
@Composable
internal fun CatalogScope.ErrorContent(errorType: ErrorType, onReloadClicked: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = l10n.error.accessibility,
            color = LocalOGColors.current.text.primary,
            style = LocalOGTypography.current.copy.medium,
            textAlign = TextAlign.Center,
        )
        PrimaryButton(label = l10n.error.reloaded.accessibility, onClick = { onReloadClicked(true) })
    }
}
