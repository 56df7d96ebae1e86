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
                    // The appkit shares the program's Koin, whose Context is the locale wrapper
                    // that KoinInitializer binds; the application is bound as Application only.
                    impl.getKoin().declare<Application>(applicationContext)
                } else {
                    impl.getKoin().declare<Context>(applicationContext)
                }
                sharedInstance = impl
            }
        }
        return sharedInstance
    }
}
