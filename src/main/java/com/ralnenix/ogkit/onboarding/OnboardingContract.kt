/*
 * Contract of the onboarding screen: State drives the buttons and the tenant dialog, Events come
 * from the screen, and Effects are one-off actions the fragment carries out.
 */
package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.onboarding.elements.ButtonType

interface OnboardingContract {
    data class State(
        val showLoginButton: Boolean = false,
        val showRegisterButton: Boolean = false,
        val showTenantSelection: Boolean = false,
    )

    sealed interface Event {
        data class ButtonClicked(val type: ButtonType) : Event
        data object CloseTenantSelection : Event
    }

    sealed interface Effect {
        /** Leaves the onboarding for the shop, opening [url] there if set. */
        data class OpenShop(val url: String?) : Effect
    }
}
