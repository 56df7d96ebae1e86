package com.ralnenix.ogkit.splash

interface SplashContributor {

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
