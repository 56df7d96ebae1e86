/*
 * Renders one page by calling content with the scope, index and pages[index]; an out-of-range
 * index throws.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composable

@Composable
internal fun GetSafeImageContent(
    pagerScope: PagerScope,
    content: @Composable PagerScope.(Int, Any?) -> Unit,
    index: Int,
    pages: List<Any?>) {
    content(pagerScope, index, pages[index])
}
