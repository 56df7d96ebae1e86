/*
 * Holds the arguments of a CustomFlowRow call and replays that call when invoked with a Composer.
 * The flags it passes are always updateChangedFlags(0x0c01), never values from the caller.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.ralnenix.blossom.catalogscanner.ui.components.CustomFlowRow

class CustomFlowRowContent(
    private val modifier: Modifier,
    private val items: List<Any>,
    private val spacing: Dp,
    private val content: (Any) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        CustomFlowRow(modifier, items, spacing, content, composer, updateChangedFlags(0x0c01))
    }
}
