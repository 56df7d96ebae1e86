package com.ralnenix.ogkit.update

import android.app.Activity
import android.app.Application
import com.ralnenix.ogkit.base.util.SimpleActivityLifecycleCallbacks

/**
 * Holds the app's title for the current tenant (see TenantSupervisionInitializer) and gives it to
 * every activity as it resumes.
 */
class BackPressedCollector(application: Application) {
    @Volatile
    private var title: String? = null

    init {
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                title?.let { activity.title = it }
            }
        })
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
