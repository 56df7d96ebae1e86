package com.ralnenix.ogkit.onboarding

import android.os.Bundle
import com.ralnenix.ogkit.base.BaseActivity

/** Opened by the splash on a first start; shows the [OnboardingFragment]. */
class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, OnboardingFragment()).commitNow()
        }
    }
}
