package com.ralnenix.ogkit.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.onboarding.elements.ButtonType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Every button marks the onboarding as seen and leaves for the shop: login and register open their pages there. */
class OnboardingViewModel(private val repository: OnboardingRepository) : ViewModel() {

    val state: StateFlow<OnboardingContract.State> = repository.config
        .map { OnboardingContract.State(it.showLoginButton, it.showRegisterButton) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OnboardingContract.State())

    private val _effect = Channel<OnboardingContract.Effect>(Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    fun onEvent(event: OnboardingContract.Event) {
        when (event) {
            is OnboardingContract.Event.ButtonClicked -> viewModelScope.launch {
                repository.setOnboardingSeen()
                _effect.send(
                    OnboardingContract.Effect.OpenShop(
                        when (event.type) {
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
