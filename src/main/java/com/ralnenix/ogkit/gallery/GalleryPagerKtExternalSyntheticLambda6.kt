/*
 * No-argument factory whose constructor fixes classId: either it builds a PagerState from an
 * index, colors and flag, or it builds a Boolean compose state that is true only when flag is set
 * and index equals the selected index held in the given state.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

public class GalleryPagerKtExternalSyntheticLambda6 : () -> Any? {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    public val classId: Int

    @JvmField
    public val index: Int

    /**
     * Holds the color list for classId 0 or the selected-index state for classId 1; invoke casts
     * it back to match.
     */
    @JvmField
    public val data: Any?

    @JvmField
    public val flag: Boolean

    public constructor(index: Int, list: List<Color>?, flag: Boolean) {
        classId = 0
        this.index = index
        data = list
        this.flag = flag
    }

    public constructor(index: Int, flag: Boolean, state: MutableState<Int?>) {
        classId = 1
        this.index = index
        this.flag = flag
        data = state
    }

    override fun invoke(): Any? = when (classId) {
        0 -> {
            PagerState(index, data as List<Color>?, flag)
        }
        else -> {
            (data as MutableState<Int?>)
                .let { state ->
                    (state.value ?: -1)
                        .let { selectedIndex ->
                            mutableStateOf(index == selectedIndex && flag)
                        }
                }
        }
    }
}
