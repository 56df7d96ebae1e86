package com.ralnenix.ogkit.splash

import android.net.Uri

/** What [SplashActivity] does once [SplashViewModel] has decided. */
sealed interface SplashAction {
  /** Start [nextActivity] with the launch intent's data and extras, and the launch's [referrer]. */
  data class ForwardLaunchIntent(val nextActivity: Class<*>, val referrer: Uri?) : SplashAction

  /** A [SplashContributor] vetoed the regular start and names the activity to start instead. */
  data class StartActivity(val intent: SplashContributor.ActivityIntent) : SplashAction

  data object JustFinish : SplashAction
}
