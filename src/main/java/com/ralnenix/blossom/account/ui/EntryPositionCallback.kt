/*
 * Writes an entry's position into the shared map on each layout pass. It overwrites the value
 * under the same (section, entry) key, so focus handlers read the latest placement.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.jvm.internal.Ref

internal class EntryPositionCallback(
    private val entryPositions: Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>,
    private val sectionIndex: Int,
    private val index: Int,
) : (LayoutCoordinates) -> Unit {

    // Records the bottom edge of the entry in root coordinates.
    override fun invoke(coordinates: LayoutCoordinates) {
        entryPositions.element[sectionIndex to index] =
            (coordinates.positionInRoot().y + coordinates.size.height)

    }

}
