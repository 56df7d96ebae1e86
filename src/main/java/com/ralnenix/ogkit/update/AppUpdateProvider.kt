package com.ralnenix.ogkit.update

/** One source that can tell that the installed app must be updated before it may start. */
interface AppUpdateProvider {
    suspend fun isUpdateRequired(): Boolean
}
