package com.ralnenix.ogkit.onboarding

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    /** The activity that [activity] starts, waited for in real time (the work runs on other threads). */
    private fun nextStarted(activity: android.app.Activity): Intent {
        var next: Intent? = null
        val until = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return next!!
    }

    @Test
    fun aFirstStartShowsTheOnboardingWhoseCountryChoiceSwitchesTheTenantAndGoingToTheShopMarksItSeen() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"onboarding","value":"{\"isEnabled\":true}"}]"""),
        )
        startApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { controllers += it }.get()
        val next = nextStarted(splash)
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)

        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().also { controllers += it }
        runFrames(controller.get())
        assertTrue(texts(controller.get().window.decorView).containsAll(listOf("Anmelden", "Registrieren", "Zum Shop")))

        // The locale indicator shows the current country; a tap opens the country choice, a choice switches the tenant.
        composeRoots(controller.get().window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Deutschland") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        runFrames(controller.get())
        val rows = composeRoots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        assertEquals(listOf("Deutschland", "Österreich", "Schweiz"), rows.map { it.config[SemanticsProperties.Text].single().text })
        rows[1].config[SemanticsActions.OnClick].action!!.invoke()
        runFrames(controller.get())
        assertEquals("at", GlobalContext.get().get<TenantRepository>().getTenant().identifier)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val onboarding = controller.get()
        runFrames(onboarding)
        val nodes = composeRoots(onboarding.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "ftue_firstScreen_buttonToShop" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(MainActivity::class.java.name, nextStarted(onboarding).component!!.className)
        assertTrue(onboarding.isFinishing)
        // The next start goes straight on: the onboarding was marked seen.
        assertNull(runBlocking { GlobalContext.get().get<OnboardingSplashContributor>().veto() })
    }
}
