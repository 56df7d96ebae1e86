/*
 * Shows one tappable text per BraFit value in a row, titled from a localized fits group and
 * highlighted when it equals the current choice. Taps only report the fit; the caller holds the
 * selection and must pass it back in.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.ralnenix.appkit.l10n.L10nFits
import com.ralnenix.blossom.brafittingguide.entities.BraFit
import com.ralnenix.blossom.ui.theme.Theme

/**
 * The three ways a bra can sit, titled by the texts under [fitsKey] (bfg.cupSize, bfg.underbustFit), of
 * which [selected] is chosen; a tap chooses through [onSelect].
 */
@Composable
fun RowFitSelector(onSelect: (BraFit) -> Unit, selected: BraFit?, fitsKey: String) {
    // fitsKey chooses which localized title set is used, so the cup and underbust screens can
    // share this row with different wording.
    val fits = L10nFits(fitsKey)
    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        // BraFit.entries follows the enum's declaration order. The when is exhaustive, so adding a
        // BraFit value will not compile until it gets a title here.
        BraFit.entries.forEach { fit ->
            val title = when (fit) {
                BraFit.TIGHT -> fits.tight.title
                BraFit.WELL -> fits.well.title
                BraFit.LOOSE -> fits.loose.title
            }
            // selectable with Role.RadioButton gives each text radio semantics. While selected is
            // null, no fit matches, so all three use textPrimary and none is marked selected.
            Text(
                title,
                Modifier.selectable(fit == selected, role = Role.RadioButton) { onSelect(fit) }.padding(8.dp),
                color = if (fit == selected) Theme.colors.primary.primary100 else Theme.colors.text.textPrimary,
                style = Theme.typography.copy.l,
            )
        }
    }
}
