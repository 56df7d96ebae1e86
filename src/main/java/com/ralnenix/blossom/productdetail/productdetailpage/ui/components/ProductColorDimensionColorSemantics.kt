/*
 * Builds the accessibility properties for a single color tile as a function object that is passed
 * to Modifier.semantics. It marks the tile as selected or not and fills the localized color
 * template with the name, the position, the total count and any availability note.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension.ColorLink

/**
 * All inputs are captured at construction, so invoke reads nothing else.
 */
internal class ProductColorDimensionColorSemantics(
    private val color: ColorLink,
    private val l10n: OGL10n,
    private val index: Int,
    private val content: ProductColorDimension.Content,
    private val availabilityText: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.selected = color.isSelected
        semantics.contentDescription = l10n.productDetail.colors.accessibility(
            name = color.colorName,
            numberOfCurrentColor = (index + 1).toString(),
            numberOfColors = content.colors.size.toString(),
            availabilityInfo = if (color.availability.state ==
                Availability.State.IN_STOCK
            ) {
                ""
            } else {
                availabilityText
            },
        )
    }
}
