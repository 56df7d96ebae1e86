package com.ralnenix.ogkit.base

import android.app.Application
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the app's [Application]. Its [supervisorJob] is the parent of the app's coroutine
 * scopes (Koin's "application_job"); with a SupervisorJob, one failing scope does not cancel the
 * others.
 */
open class BaseApplication : Application() {
    val supervisorJob = SupervisorJob()
}
