package app

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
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
}
