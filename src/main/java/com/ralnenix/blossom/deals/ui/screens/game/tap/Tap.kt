/*
 * Renders the tap-a-deal game inside DefaultGameScreen, showing the campaign image and calling
 * onTap each time the image is clicked.
 */
package com.ralnenix.blossom.deals.ui.screens.game.tap

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.deals.ui.screens.game.DefaultGameScreen
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.deals.ui.screens.assets.rememberAssetMediaImagePainter

@Composable
fun Tap(game: Campaign.Game.TapADeal, onTap: () -> Unit) {
	DefaultGameScreen(game) {
		// The image is 0.66 times as wide as it is tall, so a 200-pixel width gives about 303
		// pixels of height. weight comes from the scope that DefaultGameScreen gives its content.
		// clip comes before clickable, so the click ripple stays inside the rounded corners.
		Image(
				painter = game.image.rememberAssetMediaImagePainter(
						Theme.assets.deals.onboarding.Tap.getPainter(),
						Theme.assets.deals.onboarding.Tap.getPainter(),
						Theme.assets.deals.onboarding.Tap.getPainter()
				),
				contentDescription = getString("deals.gameScreen.tapADeal.image.accessibility"),
				modifier = Modifier
						.aspectRatio(0.66f)
						.weight(1f)
						.clip(RoundedCornerShape(Theme.dimensions.shape.medium))
						.clickable(onClick = onTap),
		)
	}
}
