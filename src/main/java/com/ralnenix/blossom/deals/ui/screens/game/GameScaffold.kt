/*
 * Layers a game screen in a full-size box: the background first, then a padded, centred column of
 * header, content and footer, and last the foreground, drawn over everything else.
 */
package com.ralnenix.blossom.deals.ui.screens.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.blossom.ui.theme.Theme

/** A game's screen: its [background], then [header], [content] and [footer] one below the other, and its [foreground] over all. */
@Composable
fun GameScaffold(
    background: @Composable BoxScope.() -> Unit,
    header: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    foreground: @Composable BoxScope.() -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        background()
        // The column's padding and 16-step spacing apply only to header, content and footer;
        // background and foreground fill the box unpadded.
        Column(
            Modifier.fillMaxSize().padding(Theme.dimensions.spacing._24),
            verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            header()
            content()
            footer()
        }
        // Drawn after the column, the foreground sits on top and gets touches before the parts
        // beneath it.
        foreground()
    }
}
