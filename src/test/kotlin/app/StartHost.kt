package app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.ralnenix.appkit.OGAppKitSdk
import com.ralnenix.ogkit.web.webview.OGKitWebView
import androidx.startup.InitializationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part of the start that Robolectric leaves out: Android creates the manifest's
 * providers in a new process, so androidx.startup's InitializationProvider runs the manifest's
 * initializers. Robolectric keeps androidx.startup's process-wide instance from the previous test;
 * a new process would not have it.
 */
fun startApp() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // Likewise WorkManager's, which its initializer would otherwise find already made.
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    // Likewise the appkit's shared instance, which remembers the modules it loaded into the last Koin.
    OGAppKitSdk::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
    // Likewise FileProvider's roots, which name the last test's data folder.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

/**
 * Ends the program as a test ends: [activity] is destroyed, then the process lifecycle's delayed stop
 * and the closed screen's last Compose dispatches run while Koin still runs (a dispatch dropped with
 * the looper's queue would leave Compose's process-wide main dispatcher waiting for it, so that the
 * next test's screens never start their effects); then Koin and the remote values go.
 */
fun stopApp(activity: ActivityController<*>?) {
    activity?.pause()?.stop()?.destroy()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    stopKoin()
    FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
}

/** Lets the main thread run 100 ms; the bridge and Koin's scopes work on background threads, so real time passes too. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(50)
}

/**
 * Lets [activity]'s screen run for [millis] as a device's would. Robolectric runs no draw pass, in which
 * Compose measures and lays out what changed (and composes what only layout composes, such as a
 * scaffold's content): each frame does that here.
 */
fun runFrames(activity: Activity, millis: Long = 1_000) {
    repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }
}

/** The file that [activity]'s program opens in another app (ACTION_VIEW), waited for up to 100 rounds of frames. */
fun openedFile(activity: Activity): Intent? {
    var opened: Intent? = null
    repeat(100) {
        if (opened == null) {
            runFrames(activity, 200)
            idle()
            opened = generateSequence { shadowOf(activity.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
    }
    return opened
}

/** The Compose roots on [view]'s screen (a dialog's window has its own). */
fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The web views on [view]'s screen, in drawing order. */
fun webViews(view: View): List<OGKitWebView> = when (view) {
    is OGKitWebView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** What a tap on a link to [url] asks of a page's web view. */
fun click(url: String) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The texts and content descriptions that [view]'s screen shows. */
fun texts(view: View): List<String> = when (view) {
    is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }
