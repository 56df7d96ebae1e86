/*
 * Once Koin is ready, registers application-wide lifecycle callbacks that keep ActivityListener's
 * activity list current. A resumed activity is moved to the end of the list. It is dropped when it
 * is paused while finishing, or when it is destroyed. Entries are matched by identity on their
 * get() result.
 */
package com.ralnenix.ogkit.base

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.util.SimpleActivityLifecycleCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Initializes [com.ralnenix.ogkit.base.ActivityListener] for tracking the currently resumed [Activity]s.
 *
 * @see ActivityListener
 */
class ActivityListenerInitializer : Initializer<Unit>, KoinComponent {

    override fun create(context: Context) {
        val activityListener = get<ActivityListener>()

        val application = context.applicationContext as Application
        val activityLifecycleCallbacks = object : SimpleActivityLifecycleCallbacks {

            override fun onActivityResumed(activity: Activity) {
                with(activityListener._activities) {
                    // Removing first leaves at most one entry per activity and keeps the most
                    // recently resumed one last.
                    removeAll { it.get() === activity }
                    add(ActivityListener.TaskActivity(activity))
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // An activity paused without finishing stays listed until it is destroyed.
                if (activity.isFinishing) {
                    activityListener._activities.removeAll { it.get() === activity }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityListener._activities.removeAll { it.get() === activity }
            }

        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * KoinInitializer must run first so that get in create can resolve ActivityListener.
     */
    override fun dependencies() = mutableListOf(KoinInitializer::class.java)

}
