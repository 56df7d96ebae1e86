package com.ralnenix.ogkit.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.theme.LocalOGThemeConfig

/**
 * [content] over the whole width, or, when [enabled] and the theme limits the content width, kept
 * to a readable width in the middle of large screens; [scrollable] lets it scroll vertically.
 */
@Composable
fun LargeScreenContainer(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    scrollable: Boolean = true,
    contentAlignment: Alignment = Alignment.TopCenter,
    content: @Composable BoxScope.() -> Unit,
) {
    val limitWidth = enabled && LocalOGThemeConfig.current.limitContentWidth
    Box(modifier.fillMaxSize(), contentAlignment = contentAlignment) {
        Box(
            Modifier
                .let { if (limitWidth) it.widthIn(max = 600.dp) else it }
                .let { if (scrollable) it.verticalScroll(rememberScrollState()) else it },
            content = content,
        )
    }
}
