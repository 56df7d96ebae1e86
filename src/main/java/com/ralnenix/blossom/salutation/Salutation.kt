package com.ralnenix.blossom.salutation

import kotlinx.coroutines.flow.Flow

/** How the app greets the logged-in customer: null while no one is logged in or it is turned off. */
interface Salutation {
    val salutation: Flow<String?>
}
