package com.ralnenix.blossom.ui.components.controls

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralnenix.blossom.ui.theme.Theme

/** A row of tabs of [labels], the one at [selectedIndex] marked; a tap on another calls [onSelect] with its index. */
@Composable
fun TabSwitch(selectedIndex: Int, labels: List<String>, onSelect: (Int) -> Unit) {
    TabRow(selectedTabIndex = selectedIndex, containerColor = Theme.colors.background.primary, contentColor = Theme.colors.text.black) {
        labels.forEachIndexed { index, label ->
            Tab(selected = index == selectedIndex, onClick = { onSelect(index) }, text = { Text(label) })
        }
    }
}
