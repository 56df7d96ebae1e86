package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

@Serializable
public data object StorefinderStoreOverviewMap : Screen(PageType.StoreLocator, "StoreOverviewMap") {
    override fun toString(): String = "StorefinderStoreOverviewMap"
}
