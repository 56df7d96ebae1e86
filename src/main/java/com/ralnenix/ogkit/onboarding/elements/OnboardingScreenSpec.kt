/*
 * Declares the onboarding screen's button kinds and the specs that a CatalogScope renders for the
 * screen and its locale indicator. Composables build a spec and pass it to scope.retrieve, and the
 * content lambdas here draw a spec when handed one. Clicks reach the spec's onEvent as a
 * ButtonType, typed as Any.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** The buttons of the onboarding screen. */
enum class ButtonType { Login, Register, Shop, Country }

/** The parameters of [OnboardingScreen]; [onEvent] gets the [ButtonType] of a clicked button. */
class OnboardingScreenSpec internal constructor(
    internal val onEvent: (Any) -> Unit,
    internal val localeText: String?,
    internal val localeImagePainter: Painter,
    internal val showLocaleIndicator: Boolean,
    internal val showLoginButton: Boolean,
    internal val showRegisterButton: Boolean,
) : ComposableSpec

/**
 * Sends the ButtonType itself as the event: spec onButton ButtonType.Login calls
 * onEvent(ButtonType.Login).
 */
internal infix fun OnboardingScreenSpec.onButton(type: ButtonType) = onEvent(type)

/**
 * Runs with the CatalogScope as receiver and passes it to OnboardingUI together with the spec.
 */
internal val onboardingScreenContent: @Composable CatalogScope.(OnboardingScreenSpec) -> Unit = {
    OnboardingUI(this, it)
}

class OnboardingLocaleIndicatorSpec internal constructor(
    internal val painter: Painter,
    internal val text: String,
    internal val onClick: () -> Unit,
    internal val modifier: Modifier,
) : ComposableSpec

/** The chosen country's flag and name; a click opens the country choice. */
@Composable
internal fun OnboardingLocaleIndicator(
    scope: CatalogScope,
    localeImagePainter: Painter,
    localeText: String?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // A null localeText becomes an empty string, because the indicator spec's text is non-null.
    scope.retrieve(OnboardingLocaleIndicatorSpec(localeImagePainter, localeText.orEmpty(), onClick, modifier))
}

/**
 * The whole row is the click target, so a tap on the flag or the name runs onClick; its items sit
 * 8 dp apart and are centred vertically.
 */
internal val onboardingLocaleIndicatorContent: @Composable CatalogScope.(OnboardingLocaleIndicatorSpec) -> Unit = {
    Row(
        it.modifier.clickable(onClick = it.onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description leaves the flag out of accessibility; the text beside it
        // carries the name.
        Image(it.painter, null)
        Text(it.text)
    }
}
