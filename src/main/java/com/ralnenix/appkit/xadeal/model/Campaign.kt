/*
 * Serializable description of one campaign: two identifiers, three optional display texts decoded
 * through LossyStringSerializer, start and end dates kept as unparsed strings, and the game
 * mechanic it uses.
 */
package com.ralnenix.appkit.xadeal.model

import com.ralnenix.kotlinx.serialization.LossyStringSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class Campaign(
    val id: String,
    val bannerId: String,
    @Serializable(LossyStringSerializer::class)
    val onboardingText: String?,
    @Serializable(LossyStringSerializer::class)
    val offboardingText: String?,
    @Serializable(LossyStringSerializer::class)
    val buttonText: String?,
    val startDate: String,
    val endDate: String,
    val gameMechanic: GameMechanic
) {
    @Serializable
    internal sealed interface GameMechanic {
        @Serializable
        data object Unknown : GameMechanic

        @Serializable
        data object TapADeal : GameMechanic
    }
}
