/*
 * Renders the shake-a-deal game inside DefaultGameScreen. It shows the campaign image and reports
 * completion through onShake once the view model's state becomes Shaken.
 */
package com.ralnenix.blossom.deals.ui.screens.game.shake

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.deals.ui.screens.game.DefaultGameScreen
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.deals.ui.screens.assets.rememberAssetMediaImagePainter
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun Shake(game: Campaign.Game.ShakeADeal, onShake: () -> Unit) {
	DefaultGameScreen(game) {
		// The view model comes from Koin, and creating it starts listening for shakes, so
		// detection begins when this content first composes.
		val viewModel: ShakeViewModel = koinViewModel()
		val state by viewModel.state.collectAsState()
		// onShake is called from composition whenever the collected state is Shaken, so it can be
		// called again on later recompositions while that state holds.
		if (state is ShakeContract.State.Shaken) {
			onShake()
		}

		Image(
				painter = game.image.rememberAssetMediaImagePainter(
						Theme.assets.deals.onboarding.shake.getPainter(),
						Theme.assets.deals.onboarding.shake.getPainter(),
						Theme.assets.deals.onboarding.shake.getPainter()
				),
				contentDescription = getString("deals.gameScreen.shake.image.accessibility"),
				modifier = Modifier
						.aspectRatio(0.66f)
						.weight(1f)
						.clip(RoundedCornerShape(Theme.dimensions.shape.medium)),
		)
	}
}
