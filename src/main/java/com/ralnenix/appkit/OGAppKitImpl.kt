package com.ralnenix.appkit

import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.nativeModule

import kotlinx.serialization.json.Json

import kotlin.jvm.Synchronized

import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module

public class OGAppKitImpl : KoinComponent {
    public val loadedModules: ArrayList<Module> = ArrayList()

    /**
     * Every instance loads the base definitions and a Json that ignores unknown keys.
     * (baseModule, from OGAppKitSdk.2.kt, is out of the build with JsonLambda/OGAppKitSdkLambda.)
     */
    init {
        getKoin().loadModules(
            listOf(
                module {
                    single { Json { ignoreUnknownKeys = true } }
                },
            ),
        )
    }

    public fun native(): OGNative {
        // OGNativeImpl takes OGTracking from the tracking module, which TrackingKoinModuleContributor
        // loads at start.
        ensureModule(nativeModule)

        return getKoin().get()
    }

    @Synchronized
    public fun ensureModule(module: Module) {
        // A module already in loadedModules is skipped, so repeated native() calls load each
        // module only once.
        if (loadedModules.contains(module)) {
            return
        }

        // Recorded before loading, so if loadModules throws, the module stays listed and later
        // calls skip it.
        loadedModules.add(module)
        getKoin().loadModules(
            listOf(
                module,
            ),
        )
    }
}
