/*
 * Renders a full-size inbox info screen from a spec: the spec's illustration sits above its
 * headline, text, button and legal hint, stacked from the top and centred horizontally. When the
 * spec type is ERROR, the whole column carries the localized error accessibility description, and
 * other types add no semantics.
 */
package com.ralnenix.blossom.airship.inbox.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustration
import com.ralnenix.ogkit.inbox.ui.compose.InfoContent
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Composable
fun CatalogScope.InboxInfoScreenComposable(spec: InboxInfoScreenSpec) {
    val contentDescription = l10n.error.accessibility

    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(
                // Only the error illustration gets an accessibility description.
                if (spec.type == InboxInfoIllustrationType.ERROR) {
                    Modifier.semantics {
                        this.contentDescription = contentDescription
                    }
                } else {
                    // A bare Modifier leaves the chain unchanged, so non-error screens get no
                    // content description.
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is emitted first so it sits above the text content in the top-arranged
        // column.
        InboxInfoIllustration(type = spec.type)
        InfoContent(
            headline = spec.headline,
            text = spec.text,
            button = spec.button,
            legalHint = spec.legalHint
        )
    }
}
