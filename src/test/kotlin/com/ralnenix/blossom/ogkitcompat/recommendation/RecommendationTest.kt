package com.ralnenix.blossom.ogkitcompat.recommendation

import android.content.Intent
import app.idle
import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The recommendation link shares the configured text through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class RecommendationTest {
    /**
     * Kept as a field so that teardown can run the activity through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun theRecommendationLinkOpensTheChooserWithTheConfiguredText() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"recommendation","value":"{\"message\":\"Schau dir die App an\",\"url\":\"https://app.example/get\"}"}]"""))
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navigator = GlobalContext.get().get<Navigator>()

        // The configuration is read in the background: until then the link shares the default text.
        var chooser: Intent? = null
        repeat(50) {
            // The != true makes a null at any step count as "not done yet", whether there is no
            // chooser, no wrapped intent or no text. After the configured text appears, the
            // remaining rounds do nothing.
            if (chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)?.startsWith("Schau") != true) {
                (navigator.getWebNavigation("app://recommendApp") as ActionNavigation).action()
                // Each round takes the latest recorded start, so chooser always holds the result
                // of the most recent action.
                chooser = shadowOf(controller.get()).nextStartedActivity
                // Idling lets the background configuration loading move on between rounds.
                idle()
            }
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Schau dir die App an\nhttps://app.example/get", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
