package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

@Serializable
public data object Welcome : Screen(PageType.Onboarding, null) {
    override fun toString(): String = "Welcome"
}
