package com.ralnenix.blossom.settings.ui

import com.ralnenix.ogkit.base.util.LabelSource

/** A row of the settings page: a section's header, or an entry that sends its [Entry.event] when tapped. */
sealed interface Node {
    data class Header(val label: LabelSource) : Node

    /** An entry with a [nodeSwitchState] shows a switch. */
    data class Entry(
        val label: LabelSource,
        val summary: LabelSource,
        val event: SettingsContract.Event,
        val nodeSwitchState: SwitchState? = null,
    ) : Node
}

data class SwitchState(val isChecked: Boolean)
