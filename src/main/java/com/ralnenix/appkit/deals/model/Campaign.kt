package com.ralnenix.appkit.deals.model

import com.ralnenix.kotlinx.serialization.LossyListSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A deals campaign: the [game] that unlocks its [deals], and the [banner] that the assortment shows
 * for it while it runs.
 */
@Serializable
data class Campaign(
    val id: String,
    val title: Asset.Text,
    val startDate: Instant,
    val endDate: Instant,
    val banner: Banner? = null,
    val game: Game,
    val deals: Deals,
) {
    @Serializable
    data class Banner(
        val id: String,
        val index: Int,
        val image: Asset.Image,
        val title: Asset.Text? = null,
        val subtitle: Asset.Text? = null,
    )

    /** The game, named by its "type", with its own pictures and texts. */
    @Serializable
    sealed interface Game {
        val title: Asset.Text
        val text: Asset.Text?
        val image: Asset.Content?
        val background: List<Asset>?
        val foreground: List<Asset>?
        val onboarding: Onboarding?

        @Serializable
        @SerialName("shakeADeal")
        data class ShakeADeal(
            override val title: Asset.Text,
            override val text: Asset.Text? = null,
            override val image: Asset.Content? = null,
            @Serializable(with = LossyListSerializer::class)
            override val background: List<Asset>? = null,
            @Serializable(with = LossyListSerializer::class)
            override val foreground: List<Asset>? = null,
            override val onboarding: Onboarding? = null,
        ) : Game

        @Serializable
        @SerialName("tapADeal")
        data class TapADeal(
            override val title: Asset.Text,
            override val text: Asset.Text? = null,
            override val image: Asset.Content? = null,
            @Serializable(with = LossyListSerializer::class)
            override val background: List<Asset>? = null,
            @Serializable(with = LossyListSerializer::class)
            override val foreground: List<Asset>? = null,
            override val onboarding: Onboarding? = null,
        ) : Game
    }

    /** What a first visit shows before the game: [content] and, on its button, [buttonText]. */
    @Serializable
    data class Onboarding(
        val content: Asset.Content,
        val buttonText: Asset.Text,
    )
}
