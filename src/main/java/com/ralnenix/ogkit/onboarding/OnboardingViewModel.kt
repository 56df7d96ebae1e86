/*
 * Combines the onboarding config with a local tenant-selection flag into one screen state, and
 * sends one-shot navigation effects through a channel. Clicks arrive through onEvent: Country only
 * raises the flag, and the other buttons save the onboarding as seen before the shop effect is
 * sent.
 */
package com.ralnenix.ogkit.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.onboarding.elements.ButtonType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The country button opens the tenant selection until [OnboardingContract.Event.CloseTenantSelection]; every
 * other button marks the onboarding as seen and leaves for the shop: login and register open their pages there.
 */
class OnboardingViewModel(private val repository: OnboardingRepository) : ViewModel() {

    private val showTenantSelection = MutableStateFlow(false)

    /**
     * Eagerly starts collecting at once in viewModelScope, and State() holds until the config's
     * first value arrives. Combine also needs the flag's first value, which MutableStateFlow gives
     * at once.
     */
    val state: StateFlow<OnboardingContract.State> = repository.config
        .combine(showTenantSelection) { it, shown -> OnboardingContract.State(it.showLoginButton, it.showRegisterButton, shown) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OnboardingContract.State())

    /**
     * The buffer keeps effects sent before the UI collects. receiveAsFlow hands each effect to one
     * collector only, unlike the replayed state.
     */
    private val _effect = Channel<OnboardingContract.Effect>(Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    fun onEvent(event: OnboardingContract.Event) {
        when (event) {
            OnboardingContract.Event.CloseTenantSelection -> showTenantSelection.value = false
            is OnboardingContract.Event.ButtonClicked -> if (event.type == ButtonType.Country) showTenantSelection.value = true else viewModelScope.launch {
                // The shop effect waits for the store write, so if the write throws, no effect is
                // sent.
                repository.setOnboardingSeen()
                _effect.send(
                    OnboardingContract.Effect.OpenShop(
                        when (event.type) {
                            // Shop maps to null, which opens the shop with no page; Country is
                            // handled earlier and never reaches this when.
                            ButtonType.Login -> "app://login"
                            ButtonType.Register -> "app://register"
                            else -> null
                        }
                    )
                )
            }
        }
    }
}
