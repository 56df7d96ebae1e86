/*
 * Starts the detector on creation and turns the first detected shake into a single change from
 * Shaking to Shaken. It stops the detector at that point, or when the view model is cleared.
 */
package com.ralnenix.blossom.deals.ui.screens.game.shake

import com.ralnenix.ogkit.ui.BaseViewModel
import kotlinx.coroutines.flow.update

class ShakeViewModel(
	private val shakeDetector: ShakeDetector,
	private val shakeThreshold: Int,
) : BaseViewModel<ShakeContract.State, Nothing, Nothing>(ShakeContract.State.Shaking) {

	private var shakeCount: Int = 0

	init {
		shakeDetector.start {
			shakeDetector.stop()
			_state.update { if (it is ShakeContract.State.Shaking) ShakeContract.State.Shaken else it }
		}
	}

	override fun onCleared() {
		shakeDetector.stop()
		super.onCleared()
	}
}
