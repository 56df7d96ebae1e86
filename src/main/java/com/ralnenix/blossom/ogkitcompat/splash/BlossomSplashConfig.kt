package com.ralnenix.blossom.ogkitcompat.splash

import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.splash.SplashContributor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Splash configuration: the contributors, the activity started next and the maximum display time.
 */
class BlossomSplashConfig(contributors: List<SplashContributor>) {
    val contributors: List<SplashContributor> = contributors
    val nextActivity: Class<*> = MainActivity::class.java
    /**
     * The splash is shown for at most three seconds before nextActivity starts.
     */
    val maximumDisplayTime: Duration = 3.toDuration(DurationUnit.SECONDS)
}
