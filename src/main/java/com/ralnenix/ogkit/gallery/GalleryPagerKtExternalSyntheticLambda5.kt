/*
 * One-argument callback whose classId picks between rebuilding a PagerState from a map and adding
 * a draw-with-content step to a CacheDrawScope; both branches use the colors and flag captured at
 * construction.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda0`

public class GalleryPagerKtExternalSyntheticLambda5(
    // Selects which of the merged lambda bodies runs.
    @JvmField public val classId: Int,
    @JvmField public val colors: List<Color>?,
    @JvmField public val flag: Boolean,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = when (classId) {
        0 -> {
            param as Map<String?, Int?>
            // The cast is to non-null Int, so a map without a "page" entry, or with null there,
            // makes this throw.
            val page = param["page"] as Int

            PagerState(page, colors, flag)
        }
        else -> {

            param as CacheDrawScope
            val componentY = param.size.height

            // The gradient spans from half the height to the full height, e.g. 200 to 400 for a
            // height of 400; with null colors no brush is built.
            param
                .onDrawWithContent(`CodecsKt$$ExternalSyntheticLambda0`(flag, colors?.let { brushColors -> Brush.verticalGradient(brushColors, componentY / 2, componentY) }, 5))
        }
    }
}
