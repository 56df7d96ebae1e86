/*
 * Walks the program's launch chain under Robolectric and prints the screen it ends on. start reads
 * the manifest's launch intent, builds each activity through setup, drains the main looper, and
 * takes the next started intent, until none is left or a build throws. The last activity built is
 * then printed: plain views as their visible TextView text, and Compose roots through their
 * semantics tree. When that activity is a BottomNavigationActivity, the selected tab and its start
 * route are printed too.
 */
package app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (`mvn -B test -Dtest=StartLauncher`): does the host's part, starts the
 * manifest's launcher activity from the real Application, follows the activities that each one
 * starts, and prints what the last one shows. Not one of the tests: its name leaves it out of
 * `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}")
        startApp()
        var intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
        if (intent == null) println("No launcher activity in the manifest.")
        var activity: Activity? = null
        while (intent != null) {
            val className = intent.component!!.className
            println("Start: $className ${intent.data ?: ""}")
            // If the build throws, the assignment never happens, so activity keeps the last
            // activity that did start.
            activity = try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
            } catch (e: Throwable) {
                println("The start ends here: $e")
                break
            }
            // Runs the work queued on the main looper, so an activity that starts its successor
            // from a posted task has done so before nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idle()
            // Null once the activity started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        activity?.let { println("Screen of ${it.javaClass.simpleName}:"); printScreen(it.window.decorView) }
        (activity as? BottomNavigationActivity)?.bottomNavViewModel?.let { tabs ->
            val tabId = tabs.currentTabId.value
            println("Selected tab: $tabId, route: ${tabs.getStartDestination(tabId).route}")
        }
        // Stops the global Koin context, so it does not outlive this run.
        stopKoin()
    }

    private fun printScreen(view: View) {
        when {
            // Tested before visibility, so a Compose root is read from its semantics tree even
            // when hidden; its content has no child TextViews to walk.
            view is ViewRootForTest -> printNode(view.semanticsOwner.rootSemanticsNode, "  ")
            view.visibility != View.VISIBLE -> return
            view is TextView -> println("  ${view.text}")
            // Only visible groups are descended, since a hidden group returns on the line above.
            view is ViewGroup -> (0 until view.childCount).forEach { printScreen(view.getChildAt(it)) }
        }
    }

    /**
     * Prints a node's text, content description and selected mark on one line, joined by " | ".
     */
    private fun printNode(node: SemanticsNode, indent: String) {
        val words = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
            "[selected]".takeIf { node.config.getOrNull(SemanticsProperties.Selected) == true },
        )
        if (words.isNotEmpty()) println(indent + words.joinToString(" | "))
        // A node that printed nothing passes on the same indent, so wrapper nodes add no depth: a
        // Row with two Texts prints both one level below the Row's nearest printed ancestor.
        node.children.forEach { printNode(it, if (words.isEmpty()) indent else "$indent  ") }
    }
}
