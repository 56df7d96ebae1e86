/*
 * Draws the benefit row and the hero image for a pre-push opt-in screen with Jetpack Compose.
 * Custom and PrePushBenefits each lay out a row of fixed-width benefit cells and report that row
 * to accessibility services as a one-row collection. Custom builds the cells from the first three
 * Usp items and picks a local drawable or a remote image for each one. PrePushBenefits uses fixed
 * theme icons and strings, with an optional third cell. PrePushHeroImage draws a background
 * illustration and starts an enter animation once, after it is first composed.
 */
package com.ralnenix.ogkit.push.ui.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.pushPromotion
import com.ralnenix.ogkit.push.ui.pushoptin.Usp
import com.ralnenix.ogkit.push.ui.pushoptin.UspIconSource
import com.ralnenix.ogkit.ui.composable.PlaceholderAsyncImage
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n
import de.otto.lascana.R

@Composable
internal fun Custom(modifier: Modifier, items: List<Usp>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(top = 24.dp)
            .semantics(mergeDescendants = false) {
                // columnCount uses the same take(3) as the loop, so the count matches the cells
                // drawn. Five items give 3 columns, and an empty list gives 0 columns and no
                // cells.
                collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.take(3).size,
                )
            },
    ) {
        items.take(3).forEach { usp ->
            val icon = usp.url
            val description = usp.title
            // A StaticIcon is turned into a Painter from its drawableId through painterResource. A
            // UrlIcon hands its url to the remote variant. The title text is the same in both
            // branches.
            when (icon) {
                is UspIconSource.StaticIcon ->
                    PrePushBenefitWithLocalIcon(
                        modifier = Modifier.testTag("pushLayer_icon_discount"),
                        painter = painterResource(icon.drawableId),
                        title = description,
                    )
                is UspIconSource.UrlIcon -> {
                    PrePushBenefitWithRemoteIcon(
                        modifier = Modifier.testTag("pushLayer_icon_discount"),
                        url = icon.url,
                        title = description,
                    )
                }
            }
        }
    }
}

@Composable
private fun PrePushBenefitWithLocalIcon(
    modifier: Modifier,
    painter: Painter,
    title: String,
) {
    // Each cell is a fixed 85dp wide, so a long title wraps inside its own cell. Three cells plus
    // two 24dp gaps take 303dp in total. focusable lets every cell take focus on its own, because
    // the row does not merge its children's semantics.
    Column(
        modifier = modifier
            .width(85.dp)
            .focusable(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Icon has no content description because the Text below carries its meaning. It is
        // tinted with the theme's primary color.
        Icon(
            contentDescription = null,
            painter = painter,
            tint = LocalOGColors.current.primary.primary100,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = title,
            color = LocalOGColors.current.text.onlight,
            style = LocalOGTypography.current.copy.medium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PrePushBenefitWithRemoteIcon(
    modifier: Modifier,
    url: String,
    title: String,
) {
    Column(
        modifier = modifier
            .width(85.dp)
            .focusable(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Here the tinted Icon is replaced by an image loaded from url. Width, focus and title
        // styling stay the same as in the local variant.
        PlaceholderAsyncImage(url)
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = title,
            color = LocalOGColors.current.text.onlight,
            style = LocalOGTypography.current.copy.medium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun PrePushBenefits(modifier: Modifier, showTruck: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(top = 24.dp)
            .semantics(mergeDescendants = false) {
                // columnCount has to follow the number of cells drawn below: 3 when showTruck is
                // true and 2 when it is false.
                collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = if (showTruck) 3 else 2,
                )
            },
    ) {
        PrePushBenefitWithLocalIcon(
            modifier = Modifier.testTag("pushLayer_icon_discount"),
            painter = LocalOGAssets.current.icons.push.discount.getPainter(),
            title = l10n.pushPromotion.getString("pushPromotion.optIn.firstArgument"),
        )
        PrePushBenefitWithLocalIcon(
            modifier = Modifier.testTag("pushLayer_icon_trend"),
            painter = LocalOGAssets.current.icons.push.trend.getPainter(),
            title = stringResource(R.string.ftue_pushOptIn_secondArgument),
        )
        // The delivery cell is added only when showTruck is set, which keeps it in step with the
        // columnCount given above.
        if (showTruck) {
            PrePushBenefitWithLocalIcon(
                modifier = Modifier.testTag("pushLayer_icon_truck"),
                painter = LocalOGAssets.current.icons.push.delivery.getPainter(),
                title = stringResource(R.string.ftue_pushOptIn_thirdArgument),
            )
        }
    }
}

@Composable
internal fun PrePushHeroImage() {
    // Visibility starts out false, so AnimatedVisibility has a change to animate when the effect
    // below sets it to true.
    val (isVisible, setIsVisible) = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            painter = LocalOGAssets.current.illustrations.push.messageBackground.getPainter(),
            contentDescription = null,
        )

        // The offset is negative and in pixels. At a density of 2.0, 40dp gives -80, so the
        // content slides in from 80px above its resting place and leaves the same way. The offset
        // lambdas ignore the full height they are given.
        val peekHeight = -with(LocalDensity.current) { 40.dp.roundToPx() }
        // Entering uses a fade plus a spring with stiffness 200. Leaving uses a fade plus a 400ms
        // tween. Both use the same peek offset.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn() + slideInVertically(
                animationSpec = spring(
                    stiffness = 200f,
                ),
            ) { peekHeight },
            exit = fadeOut() + slideOutVertically(animationSpec = tween(durationMillis = 400)) { peekHeight },
        ) {
        }

        // Keyed on Unit, this effect runs once each time the Box enters composition, after the
        // first frame is drawn with isVisible false, so the enter transition plays. Later
        // recompositions do not run it again.
        LaunchedEffect(Unit) {
            setIsVisible(true)
        }
    }
}
