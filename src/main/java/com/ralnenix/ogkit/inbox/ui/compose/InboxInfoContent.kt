/*
 * Draws the inbox's info screens, such as the empty inbox, and formats message times.
 * InboxInfoScreenContent retrieves the illustration for the spec's type from the catalog, wrapped
 * in a column that carries the image description. It then draws InfoContent with headline, text,
 * optional button and legal hint. InboxInfoIllustration picks the theme asset for a type.
 * getFormattedTimeString compares the date with today's in the system zone, so a message sent
 * today at 09:30 reads "09:30" while older ones show the dd.MM.yyyy date.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.PrimaryButton
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The illustration of [type] (drawn by the catalog's [InboxInfoIllustrationSpec]), then the texts. */
@Composable
internal fun CatalogScope.InboxInfoScreenContent(spec: InboxInfoScreenSpec, imageContentDescription: String) {
    // The description sits on the wrapping column because the illustration image itself has a null
    // content description.
    Column(Modifier.semantics { contentDescription = imageContentDescription }) {
        retrieve(InboxInfoIllustrationSpec(spec.type))
    }
    InfoContent(spec.headline, spec.text, spec.button, spec.legalHint)
}

/**
 * This overload ignores its receiver and draws in the scope passed as argument.
 */
@Composable
internal fun CatalogScope.InboxInfoScreenContent(spec: InboxInfoScreenSpec, imageContentDescription: String, scope: CatalogScope) =
    scope.InboxInfoScreenContent(spec, imageContentDescription)

/** The illustration of [type] from the theme's inbox illustrations. */
@Composable
fun InboxInfoIllustration(type: InboxInfoIllustrationType, modifier: Modifier = Modifier) {
    val inbox = LocalOGAssets.current.illustrations.inbox
    // As an expression the when must cover every type, so a new type will not compile until it is
    // given an asset. EMPTY and PUSH share the empty asset.
    val asset = when (type) {
        InboxInfoIllustrationType.ERROR -> inbox.messageError
        InboxInfoIllustrationType.EMPTY, InboxInfoIllustrationType.PUSH -> inbox.empty
    }
    Image(painter = asset.getPainter(), contentDescription = null, modifier = modifier)
}

/** The texts of an info screen, centred: [headline], [text], the [button] and the [legalHint]. */
@Composable
fun CatalogScope.InfoContent(headline: String, text: String, button: ButtonData?, legalHint: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(headline, style = LocalOGTypography.current.headline.medium, textAlign = TextAlign.Center)
        Text(text, Modifier.padding(top = 8.dp), style = LocalOGTypography.current.copy.medium, textAlign = TextAlign.Center)
        // With a null button nothing is drawn between the text and the legal hint.
        button?.let { PrimaryButton(it.text, it.onClick, Modifier.padding(top = 24.dp)) }
        // The hint is a ColumnScope lambda, so whatever it emits is centred in this column like
        // the texts above it.
        legalHint()
    }
}

/** When a message was sent: the time for today's, the date for older ones. */
fun LocalDateTime.getFormattedTimeString(): String =
    format(DateTimeFormatter.ofPattern(if (toLocalDate() == LocalDate.now()) "HH:mm" else "dd.MM.yyyy"))
