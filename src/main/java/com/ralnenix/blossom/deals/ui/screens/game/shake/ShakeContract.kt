package com.ralnenix.blossom.deals.ui.screens.game.shake

/** The shake game: waiting for the device to be shaken, then shaken. */
interface ShakeContract {
    sealed interface State {
        data object Shaking : State
        data object Shaken : State
    }
}
