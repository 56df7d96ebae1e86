package com.ralnenix.appkit.nativeui.model.domain

/** The product's details as the shop lists them. */
sealed interface Information {
    /** The product's attributes, in sections by group. */
    data class AttributesTable(val attributes: List<Section>) : Information {
        data class Section(val title: String, val entries: List<Entry>) {
            data class Entry(val key: String, val value: String)
        }
    }
}
