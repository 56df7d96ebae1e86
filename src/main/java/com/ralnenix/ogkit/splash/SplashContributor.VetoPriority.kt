package com.ralnenix.ogkit.splash

import android.content.Context
import android.content.Intent

interface SplashContributor {

  /**
   * Asked once per app start. A [Veto] replaces the regular start with the activity it names; null
   * lets the start go on.
   */
  suspend fun veto(): Veto?

  class Veto(val priority: VetoPriority, val intent: ActivityIntent)

  /** Builds the intent of the activity that a veto starts. */
  fun interface ActivityIntent {
    fun toIntent(context: Context): Intent
  }

  /**
   * Lower value means higher priority: PREVENT_APP_START (1) outranks OTHER (3).
   */
  enum class VetoPriority(private val value: Int) {
    /**
     * Highest priority, this is used if the user is not allowed to start the app at all
     */
    PREVENT_APP_START(1),

    /**
     * First time experience like onboarding
     */
    INITIAL_ONBOARDING(2),

    /**
     * Any other reason to veto the regular app start
     */
    OTHER(3)
  }
}
