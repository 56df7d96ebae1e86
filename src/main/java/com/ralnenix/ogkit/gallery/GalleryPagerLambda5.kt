/*
 * A one-argument function whose branch is fixed by classId: it either turns a saved map into a
 * PagerState or sets up cached drawing with an optional gradient brush.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda0`

// classId 0 restores a PagerState from saved values; any other id draws a vertical gradient over the content.
class GalleryPagerLambda5(
    @JvmField val classId: Int,
    @JvmField val list: List<*>?,
    @JvmField val flag: Boolean,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                // The value must be a Map whose "page" entry is an Int; a missing entry or another
                // type makes a cast throw.
                val map = value as Map<*, *>
                val page = map["page"] as Int
                // Only the page comes from the saved map; list and flag are taken from the
                // constructor.
                return PagerState(page, list, flag)
            }
            else -> {
                val drawWithCache = value as CacheDrawScope
                val height = drawWithCache.size.height
                // The gradient runs from half the height to the bottom, e.g. from 400 to 800 for
                // an 800-pixel-tall area; a null list gives a null brush, which is still handed
                // on.
                val brushVerticalGradient = if (list == null) null else Brush.verticalGradient(list as List<Color>, height / 2, height)
                return drawWithCache.onDrawWithContent(
                    `CodecsKt$$ExternalSyntheticLambda0`(flag, brushVerticalGradient, 3) as ContentDrawScope.() -> Unit
                )
            }
        }
    }
}
