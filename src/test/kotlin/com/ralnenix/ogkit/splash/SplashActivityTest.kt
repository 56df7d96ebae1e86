package com.ralnenix.ogkit.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.startApp
import com.ralnenix.blossom.ogkitcompat.MainActivity
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

open class Vetoing(private val priority: SplashContributor.VetoPriority, private val action: String) : SplashContributor {
  override suspend fun veto() = SplashContributor.Veto(priority) { Intent(action) }
}

class Silent : SplashContributor {
  override suspend fun veto(): SplashContributor.Veto? = awaitCancellation()
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  /** Starts the app as the host does and opens the splash with [launch]. */
  private fun startSplash(launch: Intent, vararg contributors: SplashContributor): SplashActivity {
    startApp()
    // Contributors as a feature module would bind them; the program's BlossomSplashConfig collects them.
    loadKoinModules(module { contributors.forEach { contributor -> single(named(contributor.toString())) { contributor } bind SplashContributor::class } })
    return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get().also { splash ->
      // The program's app update contributor answers once the configuration is read, on other threads.
      val until = System.currentTimeMillis() + 3_000
      shadowOf(Looper.getMainLooper()).idle()
      while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
      }
    }
  }

  @Test
  fun theLaunchLinkReachesTheNextActivity() {
    val link = Uri.parse("https://shop.test/p/42")
    val launch = Intent(Intent.ACTION_VIEW, link)
      .putExtra("utm_source", "newsletter")
      .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.mail"))

    val splash = startSplash(launch)

    val next = shadowOf(splash).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component!!.className)
    assertEquals(link, next.data)
    assertEquals("newsletter", next.getStringExtra("utm_source"))
    assertEquals("android-app://com.mail", next.getStringExtra("referrer"))
    assertTrue(splash.isFinishing)
  }

  @Test
  fun theMostUrgentVetoStartsItsActivityInstead() {
    val splash = startSplash(
      Intent(Intent.ACTION_MAIN),
      // Two classes: the config keeps one contributor per class.
      object : Vetoing(SplashContributor.VetoPriority.OTHER, "other") {},
      object : Vetoing(SplashContributor.VetoPriority.PREVENT_APP_START, "blocked") {},
    )

    assertEquals("blocked", shadowOf(splash).nextStartedActivity.action)
    assertNull(shadowOf(splash).nextStartedActivity)
    assertFalse(splash.isFinishing)
  }

  @Test
  fun aContributorThatDoesNotAnswerIsNotWaitedForBeyondTheTimeLimit() {
    val splash = startSplash(Intent(Intent.ACTION_MAIN), Silent())
    assertNull(shadowOf(splash).nextStartedActivity)

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
  }
}
