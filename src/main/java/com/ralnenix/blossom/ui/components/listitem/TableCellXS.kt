package com.ralnenix.blossom.ui.components.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme

/** The smallest table cell: one line of [text] in [textColor] after an optional [icon]; a tap calls [onClick]. */
@Composable
fun TableCellXS(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    textColor: Color = Theme.colors.text.black,
    onClick: () -> Unit,
    testTag: String = "",
) {
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp).testTag(testTag),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon?.let { Icon(it, null, Modifier.size(24.dp), tint = Color.Unspecified) }
        Text(text, color = textColor, style = Theme.typography.copy.l, maxLines = 1)
    }
}
