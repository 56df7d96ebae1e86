/*
 * Draws one entry of the inbox overview list from a message spec: an unread bar or an equal-width
 * spacer, an optional thumbnail, and a text block with the title, date and summary. The whole
 * entry is clickable through spec.onClick and announces whether the message is read or unread. The
 * text block gives the title, summary and formatted date as one description, while its individual
 * Text elements are hidden from accessibility. The container's test tag includes the message id,
 * so each entry can be told apart in tests.
 */
package com.ralnenix.blossom.airship.inbox.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.rememberAsyncImagePainter

import com.ralnenix.blossom.ui.R
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.appkit.l10n.inbox
import com.ralnenix.ogkit.inbox.ui.compose.getFormattedTimeString
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

@Composable
fun CatalogScope.MessageOverviewComposable(spec: InboxMessageOverviewSpec) {
    val message = spec.message
    // This picks the localized read or unread description from message.isRead, and the container
    // announces it.
    val contentDescription =
        if (message.isRead) l10n.inbox.overview.message.read.contentDescription else l10n.inbox.overview.message.unread.contentDescription

    // Clickable and the focus border come before padding, so the touch target and the border both
    // take in the 10dp top and 12dp bottom padding.
    Column (
        modifier = Modifier
            .testTag("inbox_overview_message_container (${message.id})")
            .fillMaxWidth()
            .keyboardFocusBorderInner()
            .clickable(onClick = spec.onClick)
            .padding(top = 10.dp, bottom = 12.dp)
            .semantics {
                this.contentDescription = contentDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Colors and density are read only in this branch, because only the unread bar needs
            // them.
            if (!message.isRead) {
                val colors = LocalOGColors.current
                val density = LocalDensity.current
                // The unread indicator is as tall as one line of the title.
                val barHeight = with(density) { LocalOGTypography.current.title.medium.lineHeight.toDp() }
                // The Box fixes the height, so the Canvas's fillMaxHeight resolves to one title
                // line and not to the full row height, which a long title or a thumbnail could
                // stretch.
                Box(
                    modifier = Modifier.height(barHeight),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The drawn bar is 10dp wide with 7dp padding on each side, for 24dp in total,
                    // and the canvas fills it with the primary100 color.
                    Canvas(
                        modifier = Modifier
                            .testTag("inbox_overview_message_indicator")
                            .padding(horizontal = 7.dp)
                            .width(10.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterStart),
                        onDraw = {
                            drawRect(color = colors.primary.primary100)
                        }
                    )
                }
            } else {
                // Read messages take the same 24dp width as the unread bar's 7 + 10 + 7dp, so the
                // thumbnail and text line up in both states.
                Spacer(modifier = Modifier.size(width = 24.dp, height = 0.dp))
            }

            if (message.showIcon) {
                // A null icon falls back to the bundled thumbnail drawable. The image is
                // decorative, so it has no description, and it occupies 68dp plus 16dp of end
                // padding, 84dp in total.
                Image(
                    painter = rememberAsyncImagePainter(message.icon ?: R.drawable.inbox_thumbnail_fallback),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("inbox_overview_message_thumbnail")
                        .align(Alignment.Top)
                        .padding(end = 16.dp)
                        .size(68.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            }
            // Newlines separate the three parts in the combined announcement, and the date is
            // formatted the same way as in the visible date Text.
            val textDescription = "${message.title}\n${message.summary}\n${message.date.getFormattedTimeString()}"
            // The texts below are hidden from accessibility; this column announces them together.
            Column(
                modifier = Modifier
                    .weight(
                        1f
                    )
                    .semantics {
                        // The child Texts hide themselves from accessibility, so each part is
                        // announced once, through this description.
                        this.contentDescription = textDescription
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The weighted title takes the width the date leaves, wraps to at most three
                    // lines and ends in an ellipsis, and its first baseline lines up with the
                    // date's.
                    Text(
                        text = message.title,
                        modifier = Modifier
                            .testTag("inbox_overview_message_title")
                            .weight(1f)
                            .alignByBaseline()
                            .semantics { hideFromAccessibility() },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = LocalOGTypography.current.title.medium,
                    )
                    // The date keeps its natural width on the right, with 8dp of padding
                    // separating it from the title.
                    Text(
                        text = message.date.getFormattedTimeString(),
                        modifier = Modifier
                            .testTag("inbox_overview_message_date")
                            .alignByBaseline()
                            .padding(start = 8.dp)
                            .semantics { hideFromAccessibility() },
                        style = LocalOGTypography.current.copy.small,
                        color = LocalOGColors.current.text.subtle
                    )
                }

                // The summary is kept to one line under the title row and cut off with an
                // ellipsis.
                Text(
                    text = message.summary,
                    modifier = Modifier
                        .testTag("inbox_overview_message_summary")
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .semantics { hideFromAccessibility() },
                    style = LocalOGTypography.current.copy.medium,
                    color = LocalOGColors.current.text.subtle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
