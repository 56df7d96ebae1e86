/*
 * A modal bottom sheet shows a heading, a description and one row that toggles the motion setting.
 * No state is kept here: the caller passes the current value in as enabled and gets the requested
 * new value through onClick, so the switch only changes when the caller recomposes with the
 * updated value. MotionSettingsBottomSheet lays out the text and hands the toggle to
 * MotionSheetSwitchRow, where the whole row is the click target.
 */
package com.ralnenix.blossom.deals.ui.screens.deal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner

/**
 * Bottom sheet with a toggle for the motion setting.
 *
 * @param onSheetDismiss UI logic to execute when sheet is dismissed.
 * @param enabled Whether motion is enabled or disabled.
 * @param onClick UI logic to execute when switch is toggled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MotionSettingsBottomSheet(
    onSheetDismiss: () -> Unit,
    enabled: Boolean,
    onClick: (Boolean) -> Unit
) {
    // Swiping down or tapping outside only calls onSheetDismiss, so the caller has to stop
    // composing the sheet for it to close.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        containerColor = Theme.colors.background.background0
    ) {
        // Title and description use the same 24dp horizontal padding as the switch row, so all
        // three line up at the start edge.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = getString("general.motionSetting.sheet.title"),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .semantics { heading() },
                color = Theme.colors.text.onLight,
                style = Theme.typography.title.m
            )

            // Description
            Text(
                text = getString("general.motionSetting.sheet.copy"),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                color = Theme.colors.text.onLight,
                style = Theme.typography.copy.m.regular
            )

            // Switch
            MotionSheetSwitchRow(enabled, onClick)
        }
    }
}

/**
 * Clickable row with a toggle switch for the motion setting.
 *
 * @param enabled Whether motion is enabled or disabled.
 * @param onClick UI logic to execute when switch is toggled.
 */
@Composable
fun MotionSheetSwitchRow(
    enabled: Boolean,
    onClick: (Boolean) -> Unit
) {
    // Modifier order matters: the focus border comes before fillMaxWidth and clickable so it
    // outlines the full row, and padding comes after clickable so the touch area and ripple
    // include the padding. A click sends the opposite of the current value: if enabled is true,
    // onClick(false) is called. The Switch below has enabled = false, so it takes no input itself.
    // Its disabled checked track uses the same color as the enabled checked track, so it still
    // looks active.
    Row(
        modifier = Modifier
            .keyboardFocusBorderInner()
            .fillMaxWidth()
            .clickable(
                onClick = { onClick(!enabled) }
            )
            .padding(24.dp)
            .semantics { role = Role.Switch },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Text
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The text column has weight 1f, so it gets the width left after the switch and long
            // strings wrap instead of pushing the switch out of the row.
            Text(
                text = getString("general.motionSetting.toggle.title"),
                modifier = Modifier.padding(bottom = 16.dp),
                color = Theme.colors.text.onLight,
                style = Theme.typography.title.m
            )

            // This copy text has no padding of its own; the 16dp bottom padding on the title above
            // sets the gap between them.
            Text(
                text = getString("motionSetting.toggle.copy"),
                color = Theme.colors.text.onLight,
                style = Theme.typography.copy.m.regular
            )
        }

        // Switch is display-only; the row handles clicks
        Switch(
            checked = enabled,
            onCheckedChange = { onClick(!enabled) },
            modifier = Modifier
                .keyboardFocusBorder()
                .semantics { role = Role.Switch },
            enabled = false,
            colors = SwitchDefaults.colors(
                disabledCheckedTrackColor = Theme.colors.accent.success,
                checkedTrackColor = Theme.colors.accent.success,
                uncheckedTrackColor = Theme.colors.background.background40,
                disabledUncheckedTrackColor = Theme.colors.background.background20,
                disabledUncheckedThumbColor = Theme.colors.background.background20
            )
        )
    }
}
