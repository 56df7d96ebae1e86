/*
 * Two list building blocks: a tappable row with an optional leading icon, text and a trailing
 * chevron, and a plain header for a group of such rows. Both use 16 dp side padding, so header and
 * row text line up when the row has no icon.
 */
package com.ralnenix.blossom.ui.components.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme

/** A list row of [text] (after an optional [icon]) with a chevron; a tap calls [onClick]. */
@Composable
fun TableCellXS(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    textColor: Color = Theme.colors.text.black,
    onClick: () -> Unit,
    clickLabel: String? = null,
    testTag: String = "",
) {
    // clickable comes before padding, so the padding is part of the tap area. The test tag is
    // applied even when it is the empty default.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clickable(onClickLabel = clickLabel, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // spacedBy only separates children that exist, so without an icon the text starts right at
        // the padding.
        icon?.let { BlossomIcon(it, null, Modifier.size(24.dp)) }
        // The weight takes all width left after the icons, which pins the chevron to the end even
        // for short text.
        Text(text = text, modifier = Modifier.weight(1f), color = textColor, style = Theme.typography.copy.m.regular)
        BlossomIcon(Theme.assets.__24x24.chevronRight.primary.getPainter(), null, Modifier.size(24.dp))
    }
}

/** The header of a group of rows. */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    // Heading semantics let screen readers jump from one header to the next.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics { heading() },
        color = Theme.colors.text.black,
        style = Theme.typography.copy.m.emphasized,
    )
}
