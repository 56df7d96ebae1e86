package com.ralnenix.ogkit.inbox.ui.compose

import com.ralnenix.appkit.l10n.inbox
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n

internal val MessagesOverviewLambda: @Composable CatalogScope.(InboxMessageOverviewSpec) -> Unit = { spec ->
    val message = spec.message
    val messageContainerContentDescription = if (message.isRead) {
        with(l10n.inbox) { getString("inbox.overview.message.read.contentDescription") }
    } else {
        with(l10n.inbox) { getString("inbox.overview.message.unread.contentDescription") }
    }
    Column(
        modifier = Modifier
            .testTag("inbox_overview_message_container (${message.id})")
            .fillMaxWidth()
            .keyboardFocusBorderInner()
            .clickable(onClick = spec.onClick)
            .padding(top = 10.dp, bottom = 12.dp)
            .semantics {
                contentDescription = messageContainerContentDescription
                // Gives screen readers the message's position in the list, taken from spec.index,
                // as a single-row, single-column cell.
                collectionItemInfo = CollectionItemInfo(rowIndex = spec.index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
            },
    ) {
        // Title, summary and time are announced once, in that order, from this row. The title,
        // date and summary texts are hidden from accessibility so they are not read twice.
        val messageContainerAltBaseDayOneContentDescription =
            "${message.title}\n${message.summary}\n${message.date.getFormattedTimeString()}"
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, end = 16.dp)
                .semantics { contentDescription = messageContainerAltBaseDayOneContentDescription },
        ) {
            // The 24dp spacer matches the unread indicator's width: a 10dp circle plus 7dp padding
            // on each side. This keeps titles aligned whether a message is read or not.
            if (message.isRead) {
                Spacer(Modifier.size(24.dp, 0.dp))
            } else {
                val indicatorColor = LocalOGColors.current.primary.primary100
                Canvas(
                    Modifier
                        .testTag("inbox_overview_message_indicator")
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 7.dp)
                        .size(10.dp),
                ) {
                    drawCircle(indicatorColor)
                }
            }
            // Weight lets the title take the remaining width, so the date stays at the end.
            // Baseline alignment lines up the two texts despite their different type sizes.
            Text(
                text = message.title,
                style = LocalOGTypography.current.title.medium,
                modifier = Modifier
                    .testTag("inbox_overview_message_title")
                    .weight(1f)
                    .padding(end = 8.dp)
                    .alignBy(FirstBaseline)
                    .semantics { hideFromAccessibility() },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = message.date.getFormattedTimeString(),
                style = LocalOGTypography.current.copy.small,
                modifier = Modifier
                    .testTag("inbox_overview_message_date")
                    .alignBy(FirstBaseline)
                    .semantics { hideFromAccessibility() },
                color = LocalOGColors.current.text.subtle,
            )
        }
        // The 24dp start padding lines up the summary with the title, past the indicator column.
        Text(
            text = message.summary,
            style = LocalOGTypography.current.copy.medium,
            modifier = Modifier
                .testTag("inbox_overview_message_summary")
                .padding(start = 24.dp, top = 6.dp, end = 16.dp)
                .border(30.dp, Color.Transparent, RectangleShape)
                .semantics { hideFromAccessibility() },
            color = LocalOGColors.current.text.subtle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
