package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.onboarding.elements.ButtonType

interface OnboardingContract {
    data class State(
        val showLoginButton: Boolean = false,
        val showRegisterButton: Boolean = false,
    )

    sealed interface Event {
        data class ButtonClicked(val type: ButtonType) : Event
    }

    sealed interface Effect {
        /** Leaves the onboarding for the shop, opening [url] there if set. */
        data class OpenShop(val url: String?) : Effect
    }
}
