package com.ralnenix.ogkit.update

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

/** The illustration of the update screen, drawn by the implementation the catalog holds for it. */
@Composable
fun CatalogScope.ForceUpdateIcon(contentDescription: String?, modifier: Modifier = Modifier) {
    retrieve(ForceUpdateIconSpec(contentDescription, modifier))
}

class ForceUpdateIconSpec internal constructor(
    internal val contentDescription: String?,
    internal val modifier: Modifier,
) : ComposableSpec

/** The theme's app update illustration. */
internal val forceUpdateIconLambda: @Composable CatalogScope.(ForceUpdateIconSpec) -> Unit = {
    Image(LocalOGAssets.current.illustrations.updateApp.getPainter(), it.contentDescription, it.modifier)
}
