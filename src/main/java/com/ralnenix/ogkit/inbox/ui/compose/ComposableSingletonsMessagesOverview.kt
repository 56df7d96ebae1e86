/*
 * Holds shared composable lambdas for the inbox message list: a fixed-height spacer item and a
 * renderer that draws one message row from an InboxMessageOverviewSpec. The row reads the
 * message's read flag, title, summary and date, exposes them to accessibility through content
 * descriptions and a collection position, and forwards taps to the spec's onClick. Test tags name
 * the container, indicator, title, date and summary, and the container tag includes the message id
 * so UI tests can target one particular row.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.colors
import com.ralnenix.ogkit.ui.theme.l10n
import com.ralnenix.ogkit.ui.theme.typography

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$MessagesOverviewKt` {
    /**
     * Fixed 48dp vertical gap that can be emitted as an item inside a lazy list.
     */
    @JvmField
    val `lambda$492919838`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }

    /**
     * The whole column is one click target, so tapping the title, date or summary all trigger the
     * same spec.onClick.
     */
    @JvmField
    val `lambda$344299370`: @Composable CatalogScope.(InboxMessageOverviewSpec) -> Unit = {
        val message = it.message
        val readState: String = if (message.isRead) {
            l10n.inbox
            // The chosen read or unread phrase becomes the column's content description, so the
            // read state is described apart from the row's text.
            getString("inbox.overview.message.read.contentDescription")
        } else {
            l10n.inbox
            getString("inbox.overview.message.unread.contentDescription")
        }
        Column(
            modifier = Modifier
                .testTag("inbox_overview_message_container (${ message.id })")
                .fillMaxWidth()
                .keyboardFocusBorderInner()
                .clickable(onClick = it.onClick)
                .padding(top = 10.dp, bottom = 12.dp)
                .semantics {
                    contentDescription = readState
                    // Reports the row as index it.index in a single-column collection, each
                    // spanning one row and one column; for example index 3 is the fourth row.
                    collectionItemInfo = CollectionItemInfo(it.index, 1, 0, 1)
                },
        ) {
            val summary = message.summary
            val date = message.date
            // Title, summary and time are joined by newlines into a single description on the
            // header row, so they are read together rather than as separate texts.
            val accessibilityText = "${ message.title }\n${ summary }\n${ date.getFormattedTimeString() }"

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, end = 16.dp)
                    .semantics {
                        contentDescription = accessibilityText
                    },
            ) {
                // Read and unread rows keep the title at the same x position: the dot is 10dp plus
                // 7dp padding on each side, 24dp in total, matching the 24dp spacer used for read
                // rows and the summary's 24dp start padding.
                if (!message.isRead) {
                    // Unread indicator
                    val primary = LocalOGColors.current.primary
                    Canvas(
                        modifier = Modifier
                            .testTag("inbox_overview_message_indicator")
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 7.dp)
                            .size(10.dp),
                        onDraw = {
                            drawCircle(color = primary.primary100)
                        },
                    )
                } else {
                    // Zero height, so it reserves width only and does not change the row's height.
                    Spacer(modifier = Modifier
                        .size(width = 24.dp, height = 0.dp))
                }

                val title = typography.title
                // weight(1f) gives the title all width left over after the date, so a long title
                // is cut to one line with an ellipsis while the date keeps its natural width;
                // alignBy(FirstBaseline) on both texts lines up their first baselines even though
                // they use different text styles.
                Text(
                    text = message.title,
                    modifier = Modifier
                        .testTag("inbox_overview_message_title")
                        .weight(1.0F)
                        .padding(end = 8.dp)
                        .alignBy(FirstBaseline)
                        .semantics {},
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = title.M,
                )
                val formattedTimeString = date.getFormattedTimeString()
                val copy = typography.copy
                Text(
                    text = formattedTimeString,
                    modifier = Modifier
                        .testTag("inbox_overview_message_date")
                        .alignBy(FirstBaseline)
                        .semantics {},
                    color = colors.text.subtle,
                    style = copy.S,
                )
            }

            val copy = typography.copy
            // Start padding of 24dp puts the summary under the title rather than under the dot or
            // spacer, and it is limited to two lines with an ellipsis.
            Text(
                text = summary,
                modifier = Modifier
                    .testTag("inbox_overview_message_summary")
                    .padding(
                        start = 24.dp,
                        top = 6.dp,
                        end = 16.dp,
                    )
                    .border(
                        width = 30.dp,
                        color = Color.Transparent,
                        shape = RectangleShape,
                    )
                    .semantics {},
                color = colors.text.subtle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = copy.M,
            )
        }
    }
}
