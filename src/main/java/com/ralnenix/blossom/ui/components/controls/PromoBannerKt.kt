/*
 * Draws a promo banner: a title, an optional code chip that switches between a "copy" and a
 * "copied" look, and trailing content on the right. Both public PromoBanner overloads only choose
 * alignment and padding, then pass everything to PromoBannerLayout, which does the drawing. The
 * caller owns the copied flag. A tap calls onCopyCode, but the chip and the background only change
 * when the caller passes copied = true back in. The background color animates between the sale and
 * success accents as that flag changes.
 */
package com.ralnenix.blossom.ui.components.controls

import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.general
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import com.ralnenix.blossom.ui.theme.l10n

@Composable
fun PromoBanner(
    text: String,
    code: String,
    copied: Boolean,
    onCopyCode: (code: String) -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
) {
	// The code is non-null here, so this banner always shows the chip and can always be tapped.
	// The image is centered vertically against the text.
	PromoBannerLayout(
		text = text,
		code = code,
		copied = copied,
		onCopyCode = onCopyCode,
		modifier = modifier,
		vertical = Alignment.CenterVertically,
		padding = PaddingValues(Theme.dimensions.spacing._12),
		textPadding = PaddingValues(all = 0.dp),
	) {
		Image(painter = painter, contentDescription = null)
	}
}

@Composable
fun PromoBanner(
	text: String,
	code: String?,
	copied: Boolean,
	onCopyCode: (code: String) -> Unit,
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit,
) {
	// There is no top or end padding, so the content slot can touch the banner's top and end
	// edges. textPadding puts the top spacing back for the text column only.
	PromoBannerLayout(
		text = text,
		code = code,
		copied = copied,
		onCopyCode = onCopyCode,
		modifier = modifier,
		vertical = Alignment.Top,
		padding = PaddingValues(start = Theme.dimensions.spacing._12, bottom = Theme.dimensions.spacing._12),
		textPadding = PaddingValues(top = Theme.dimensions.spacing._12),
		content = content,
	)
}

@Composable
private fun Code(code: String, copied: Boolean) {
	val l10n = l10n
	val text = if (copied) {
		l10n.general.banner.code.didCopy
	} else {
		l10n.general.banner.code.copy
	}
	// The width and the 10/10 dash pattern are raw pixels, not dp, so the dashes look smaller on
	// denser screens.
	val borderStroke = Stroke(
		width = 2f,
		pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
	)

	val color = Theme.colors.text.onDark
	// drawRoundRect works in pixels, so the themed corner radius is converted from dp with the
	// current density.
	val cornerRadius = CornerRadius(with(LocalDensity.current) {
		Theme.dimensions.shape.medium.toPx()
	})

	Row(
		modifier = Modifier
			.drawBehind {
				drawRoundRect(
					color = color,
					cornerRadius = cornerRadius,
					style = borderStroke,
				)
			}
			.padding(horizontal = 8.dp, vertical = 4.dp),
		horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4, Alignment.Start),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			text = text,
			color = color,
			style = Theme.typography.copy.m.regular,
		)

		// Once copied, the code text is dropped, so the chip shows only the "copied" label and the
		// checkmark.
		if (!copied) {
			Text(
				text = code,
				color = color,
				style = Theme.typography.title.s,
			)
		}
		Icon(
			painter = if (copied) Theme.assets.__24x24.checkmark.onDark.getPainter() else Theme.assets.__24x24.copy.getPainter(),
			contentDescription = null,
			tint = Theme.colors.text.onDark,
		)
	}
}

@Composable
private fun DissolvingCode(code: String, copied: Boolean) {
	// Remembering the lambda keeps the same transitionSpec instance across recompositions.
	val transition: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = remember {
		{ fadeIn() togetherWith fadeOut() }
	}
	// The slot uses targetCopied rather than copied, so the fading-out chip keeps its old state
	// while the new one fades in.
	AnimatedContent(
		targetState = copied,
		transitionSpec = transition,
	) { targetCopied ->
		Code(code, targetCopied)
	}
}

@Composable
fun PromoBannerLayout(
	text: String,
	code: String?,
	copied: Boolean,
	onCopyCode: (code: String) -> Unit,
	modifier: Modifier = Modifier,
	vertical: Alignment.Vertical,
	padding: PaddingValues,
	textPadding: PaddingValues,
	content: @Composable () -> Unit,
) {
	val view: View = LocalView.current
	val l10n = l10n
	val surfaceColor by animateColorAsState(if (copied) Theme.colors.accent.success else Theme.colors.accent.sale)
	// With mergeDescendants, a screen reader reads the banner as one node. With a code, it reads
	// "title, copy label, code"; without one, it reads the title only.
	val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(code, l10n, text) {
		{
			contentDescription = if (code != null) "$text ${l10n.general.banner.code.copy} $code" else text
		}
	}
	val surfaceModifier = modifier
		.semantics(
			mergeDescendants = true,
			properties = semanticsProperties,
		)
		.keyboardFocusBorderInner()
		.background(surfaceColor, RectangleShape)
	// Without a code, the banner is not clickable and has no click semantics.
	val backgroundModifier = if (code != null) {
		val lambda = remember(onCopyCode, code, view, l10n) {
			{
				onCopyCode(code)
				// The "copied" announcement is spoken right after onCopyCode runs, whether or not
				// the caller ever sets copied.
				view.announceForAccessibility(l10n.general.banner.code.didCopy)
			}
		}
		surfaceModifier.clickable(onClick = lambda)
	} else {
		surfaceModifier
	}
	Row(
		modifier = backgroundModifier
			.fillMaxWidth()
			.padding(padding),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = vertical,
	) {
		// weight(1f) gives the text column only the width left after content is measured, so long
		// titles wrap instead of pushing content off the row.
		Column(
			modifier = Modifier
				.weight(1f)
				.padding(textPadding),
			verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._12),
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				text = text,
				color = Theme.colors.text.onDark,
				style = Theme.typography.title.m,
			)

			if (code != null) {
				DissolvingCode(code, copied)
			}
		}

		content()
	}
}
