/*
 * Moves the pager state one page forward, passing resetImageOnChange as notify.
 */
package com.ralnenix.ogkit.gallery

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.customActionNextPage(state: PagerState) {
    state.goToNextPage(coroutineScope = this, notify = state.resetImageOnChange)
}
