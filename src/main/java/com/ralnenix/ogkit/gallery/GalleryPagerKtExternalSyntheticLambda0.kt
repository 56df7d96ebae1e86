/*
 * Turns a pager state and a coroutine scope into a no-argument callback that moves the pager one
 * way or the other, chosen by classId. Each move runs as a coroutine launched on the scope, so
 * invoke returns before any scrolling ends, and its Boolean result tells only whether a move was
 * launched.
 */
package com.ralnenix.ogkit.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class GalleryPagerKtExternalSyntheticLambda0(
    @JvmField public val state: PagerState,
    @JvmField public val scope: CoroutineScope,
    // Selects which of the merged lambda bodies runs.
    @JvmField public val classId: Int,
) : () -> Any? {
    public constructor(scope: CoroutineScope, state: PagerState, classId: Int) : this(state, scope, classId)

    override fun invoke(): Any? = when (classId) {
        0 -> {
            scope.launch {
                PagerState.scrollBackward(state)
            }

            true
        }
        1 -> {
            scope.launch {
                PagerState.scrollForward(state)
            }

            true
        }
        // Unlike cases 0 and 1, which always return true, this case and the last one launch
        // nothing and return false when there is no neighbouring page.
        2 -> if (state.hasPreviousPage()) {
            scope.launch {
                state.scrollToPreviousPage()
            }
            true
        } else {
            false
        }
        else -> if (state.hasNextPage()) {
            scope.launch {
                state.scrollToNextPage()
            }
            true
        } else {
            false
        }
    }
}
