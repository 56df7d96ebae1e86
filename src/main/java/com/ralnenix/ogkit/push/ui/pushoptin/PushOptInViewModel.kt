package com.ralnenix.ogkit.push.ui.pushoptin

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.OptInChangeResult
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushPromotionFeatureConfiguration
import com.ralnenix.ogkit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The push promotion layer: the user's answer is saved; a yes that the system's permission still
 * blocks asks for it before the layer closes.
 */
class PushOptInViewModel(
    private val pushOptInRepository: PushOptInRepository,
    private val navigator: Navigator,
    private val pushPromoFeature: StateFlow<PushPromotionFeatureConfiguration>,
) : BaseViewModel<PushOptInContract.State, PushOptInContract.Event, Nothing>(PushOptInContract.State()) {

    fun onEvent(event: PushOptInContract.Event) {
        when (event) {
            is PushOptInContract.Event.UpdatePush -> viewModelScope.launch {
                if (pushOptInRepository.setPushOptInState(event.enabled) == OptInChangeResult.SYSTEM_PERMISSION_MISSING) {
                    // The layer stays until the system's permission has been answered.
                    updateState { it.copy(closeAllowed = false, requestPushPermission = true) }
                } else {
                    updateState { it.copy(finished = true) }
                }
            }

            PushOptInContract.Event.OnLegalClicked -> navigator.navigate(pushPromoFeature.value.privacyUrl)

            is PushOptInContract.Event.OnDismissSystemPermissionDialog ->
                updateState { it.copy(requestPushPermission = false, closeAllowed = true, finished = true) }
        }
    }
}
