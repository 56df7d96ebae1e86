package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

@Serializable
public data object StorefinderStoreOverviewList : Screen(PageType.StoreLocator, "StoreOverviewList") {
    override fun toString(): String = "StorefinderStoreOverviewList"
}
