/*
 * Picks the screen for a campaign game and supplies the default parts of a game screen:
 * background, header, footer and foreground, each passed to GameScaffold as a composable lambda.
 * The asset-based defaults draw through AssetTree only when their list is non-empty. An empty
 * background list falls back to a plain color box, while an empty foreground list draws nothing.
 * Text and fallback colors depend on whether the game is ShakeADeal.
 */
package com.ralnenix.blossom.deals.ui.screens.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.blossom.deals.ui.screens.assets.AssetTree
import com.ralnenix.blossom.deals.ui.screens.game.shake.Shake
import com.ralnenix.blossom.deals.ui.screens.game.tap.Tap
import com.ralnenix.blossom.ui.theme.Theme

@Composable
public fun Game(game: Campaign.Game, onGameFinished: () -> Unit) {
  // Chooses the screen by game subtype and passes the finish callback on, so the chosen screen
  // reports when the game ends.
  when (game) {
    is Campaign.Game.ShakeADeal -> Shake(game, onGameFinished)
    is Campaign.Game.TapADeal -> Tap(game, onGameFinished)
  }
}

/**
 * The default game screen
 */
@Composable
public fun DefaultGameScreen(
  game: Campaign.Game,
  background: @Composable BoxScope.() -> Unit = { DefaultBackground(game) },
  header: @Composable ColumnScope.() -> Unit = { DefaultGameHeader(game) },
  footer: @Composable ColumnScope.() -> Unit = { DefaultGameFooter(game) },
  foreground: @Composable BoxScope.() -> Unit = { DefaultForeground(game.foreground) },
  content: @Composable ColumnScope.() -> Unit,
) {

  // Content has no default, so every caller must supply the game's own body. The other four slots
  // default to the composables below.
  GameScaffold(
    background = background,
    header = header,
    content = content,
    footer = footer,
    foreground = foreground,
  )
}

/**
 * ShakeADeal gets the onLight text color, and any other game gets onDark.
 */
@Composable
public fun textColor(game: Campaign.Game) =
  if (game is Campaign.Game.ShakeADeal) {
    Theme.colors.text.onLight
  } else {
    Theme.colors.text.onDark
  }

/**
 * A null or empty background list goes to FallbackBackground.
 */
@Composable
public fun DefaultBackground(game: Campaign.Game) =
  game.background?.takeIf { it.isNotEmpty() }?.let { AssetTree(it) } ?: FallbackBackground(game)

@Composable
public fun DefaultForeground(images: List<Asset>?) {
  // A null or empty list draws nothing.
  images?.takeIf { it.isNotEmpty() }?.let { AssetTree(it) }
}

@Composable
public fun FallbackBackground(game: Campaign.Game) {

  val background =
    if (game is Campaign.Game.ShakeADeal) {
      Modifier.background(Theme.colors.background.background0_20, RectangleShape)
    } else {
      Modifier.background(Theme.colors.primary.primary100, RectangleShape)
    }

  // fillMaxSize stretches the color box over the whole background slot.
  Box(modifier = background.fillMaxSize())
}

@Composable
public fun DefaultGameHeader(game: Campaign.Game) {
  Text(
    text = game.title.value,
    textAlign = TextAlign.Center,
    color = textColor(game),
    maxLines = 2,
    style = Theme.typography.headline.xxl,
  )
}

@Composable
public fun DefaultGameFooter(game: Campaign.Game) {
  // Ensure that a footer is always rendered by adding an empty spacer if no text is provided
  if (game.text?.value?.isNotEmpty() == true) {
    // The fixed height matches the Spacer branch, so the footer takes the same space with or
    // without text.
    Text(
      text = game.text?.value ?: "",
      modifier = Modifier.height(Theme.dimensions.spacing._64),
      textAlign = TextAlign.Center,
      color = textColor(game),
      maxLines = 3,
      style = Theme.typography.copy.l,
    )
  } else {
    Spacer(modifier = Modifier.height(Theme.dimensions.spacing._64))
  }
}
