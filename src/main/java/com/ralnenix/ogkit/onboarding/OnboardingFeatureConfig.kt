package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The first-start onboarding: shown by the splash while the configuration enables it and the
 * user has not seen it; the login and register buttons can be switched off.
 */
@Serializable
data class OnboardingFeatureConfig(
    val showLoginButton: Boolean = true,
    val showRegisterButton: Boolean = true,
    override val isEnabled: Boolean = false,
    override val identifier: String = "onboarding",
) : FeatureConfiguration
