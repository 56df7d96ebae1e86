package com.ralnenix.ogkit.update

/** What [AppUpdateActivity] shows and is told by [AppUpdateViewModel]. */
interface AppUpdateContract {
    data class State(
        val headerText: FallbackStringResource,
        val bodyText: FallbackStringResource,
        val buttonText: FallbackStringResource,
    )

    interface Effect
}
