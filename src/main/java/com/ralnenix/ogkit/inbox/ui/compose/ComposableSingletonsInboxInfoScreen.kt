/*
 * Holds shared composable lambdas for the inbox info screen: an empty column-scoped block and a
 * catalog-scoped renderer driven by an InboxInfoScreenSpec. The renderer pads by the spec's
 * content insets and marks them consumed so nested content does not apply them again. Because
 * padding comes before background, the theme's base colour fills only the area inside the insets.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import com.ralnenix.appkit.l10n.error
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.l10n

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$InboxInfoScreenKt` {
    /**
     * Empty content block; being a field of an object, the same lambda instance is returned on
     * every access.
     */
    @JvmField
    val `lambda$340499530`: @Composable ColumnScope.() -> Unit = {}

    @JvmField
    val `lambda$309952521`: @Composable CatalogScope.(InboxInfoScreenSpec) -> Unit = { spec ->
        val scope = this
        val accessibility = l10n.error.accessibility
        ImageContentLayout(
            Modifier
                .padding(spec.contentInsets)
                .consumeWindowInsets(spec.contentInsets)
                .fillMaxSize()
                .background(LocalOGColors.current.background.background0, RectangleShape),
            32.dp,
        ) {
            // Hands on the spec, the error accessibility strings and the catalog receiver captured
            // before entering the layout block.
            InboxInfoScreenContent(spec, accessibility, scope)
        }
    }

    // Created but never referenced.
    private val `lambda$-396214773`: @Composable ColumnScope.() -> Unit = {}
}
