package com.ralnenix.blossom.push

/** The origins (og_origin, any case) of a system push permission link whose overlay and answer are tracked. */
enum class SystemOnboardingPushPermissionAction {
    OverviewCTA,
    FirstLoadExperiment,
    InfoCTA;

    val tag: String = name.lowercase()
}
