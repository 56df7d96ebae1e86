/*
 * Checks two things: that a remote configuration forcing an update sends the splash screen to
 * AppUpdateActivity, and that its update button finishes that screen. Remote values are set on
 * FirebaseRemoteConfig before startApp. The splash is then polled until it starts another
 * activity, and that intent builds the update activity, whose texts and tagged button are read
 * from the compose semantics. tearDown destroys every built activity, stops Koin and clears the
 * remote values, so none of them carry into another test.
 */
package com.ralnenix.ogkit.update

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.ogkit.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AppUpdateActivityTest {
    /**
     * Every activity built here, so that tearDown can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun anUpdateForcedByTheConfigurationOpensTheUpdateScreenInsteadOfTheShop() {
        // What the console holds for the German shop, for the versions that are too old.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"appUpdate","value":"{\"forceUpdate\":true,\"headlineText\":\"Neue Version\"}"}]"""),
        )
        startApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { controllers += it }.get()
        // The splash decides once the configuration is read (in real time, on other threads).
        var next: Intent? = null
        // Polls every 50 ms for up to ten seconds, idling the main looper so that posted work
        // runs. The loop stops as soon as a started intent is seen.
        val until = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        // If no activity was started before the deadline, next!! throws and the test fails.
        assertEquals(AppUpdateActivity::class.java.name, next!!.component!!.className)

        // Built from the very intent the splash started, so any extras it carries reach the update
        // screen.
        val update = Robolectric.buildActivity(AppUpdateActivity::class.java, next).setup().also { controllers += it }.get()
        runFrames(update)
        // The configured headline, and the translated texts where the configuration has none.
        assertTrue(texts(update.window.decorView).containsAll(
            listOf("Neue Version", "Bitte aktualisiere die App, um sie weiter zu nutzen.", "Aktualisieren"),
        ))

        // The button is found by its test tag, and single requires exactly one match.
        val button = composeRoots(update.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "appUpdate_buttonUpdate" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // isFinishing turns true once the activity has called finish, which the click is expected
        // to do.
        assertTrue(update.isFinishing)
    }
}
