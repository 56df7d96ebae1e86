package com.ralnenix.appkit

import android.app.Application
import android.content.Context

public object OGAppKitSdk {
    public lateinit var sharedInstance: OGAppKitImpl

    public fun init(context: Context): OGAppKitImpl {
        // Locked so concurrent calls create a single OGAppKitImpl. Later calls return it and
        // ignore their context.
        synchronized(this) {
            if (!::sharedInstance.isInitialized) {
                val impl = OGAppKitImpl()
                val applicationContext = context.applicationContext
                // makes the application context available to Koin definitions
                if (applicationContext is Application) {
                    // Also bound as Context through secondaryTypes, so definitions asking for
                    // either type get this instance.
                    impl.getKoin().declare<Application>(
                        applicationContext,
                        secondaryTypes = listOf(Context::class),
                    )
                } else {
                    impl.getKoin().declare<Context>(applicationContext)
                }
                sharedInstance = impl
            }
        }
        return sharedInstance
    }
}
