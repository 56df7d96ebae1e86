package app

import androidx.compose.runtime.CompositionLocal
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The host's part of the start that Robolectric leaves out: Android creates the manifest's
 * providers in a new process, so androidx.startup's InitializationProvider runs the manifest's
 * initializers. Robolectric keeps androidx.startup's process-wide instance from the previous test;
 * a new process would not have it.
 */
fun startApp() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    Robolectric.setupContentProvider(InitializationProvider::class.java, "de.otto.lascana.androidx-startup")
    // Likewise Koin's composition locals keep the Koin of the first screen that read them.
    val koinLocals = Class.forName("org.koin.compose.KoinApplicationKt")
    val holders = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
    mapOf<String, () -> Any>(
        "LocalKoinScope" to { GlobalContext.get().scopeRegistry.rootScope },
        "LocalKoinApplication" to { GlobalContext.get() },
    ).forEach { (name, current) ->
        val local = koinLocals.getDeclaredField(name).apply { isAccessible = true }.get(null)
        CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
            .set(local, holders.newInstance(current))
    }
}
