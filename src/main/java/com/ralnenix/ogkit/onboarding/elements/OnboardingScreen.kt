/*
 * Builds the first-run onboarding screen in Compose. It shows a scrollable, bottom-anchored column
 * with a title, a bullet list and up to three action buttons, plus an optional locale indicator
 * overlaid in the top-end corner. OnboardingScreen packs its arguments into an
 * OnboardingScreenSpec and hands it to the catalog scope under the "ftue" key. OnboardingUI draws
 * from a scope and such a spec, sending each press back through `spec onButton` with a ButtonType.
 * The title goes through ResponsiveText, which keeps shrinking its font after layout while the
 * second line is still cut off.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.asList
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.SecondaryButton
import com.ralnenix.ogkit.ui.catalog.TertiaryButton
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGThemeConfig
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.util.isWideScreen
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import de.otto.lascana.R

/**
 * Passes its arguments into OnboardingScreenSpec by position, so their order here must match that
 * constructor's parameter order; the screen itself adds no logic beyond building the spec and
 * calling scope.retrieve with it.
 */
@Composable
fun OnboardingScreen(
    scope: CatalogScope,
    onEvent: (Any) -> Unit,
    localeText: String?,
    localeImagePainter: Painter,
    showLocaleIndicator: Boolean,
    showLoginButton: Boolean,
    showRegisterButton: Boolean,
) {
    val spec = OnboardingScreenSpec(
        onEvent,
        localeText,
        localeImagePainter,
        showLocaleIndicator,
        showLoginButton,
        showRegisterButton
    )
    scope.retrieve(spec, "ftue")
}

@Composable
internal fun OnboardingUI(scope: CatalogScope, spec: OnboardingScreenSpec) {
    // The locale indicator is a later child of this Box, so it is drawn over the scrolling content
    // and aligned to TopEnd independently of it.
    Box(modifier = Modifier.fillMaxSize().semantics {
        testTag = "ftue_firstScreen_layout"
    }) {

        // Wide screens get 24dp of extra horizontal inset on top of the column's own 16dp, so
        // content sits 40dp from each edge instead of 16dp.
        val padding = if (isWideScreen()) Modifier.padding(
            horizontal = 24.dp
        ) else Modifier
        // Vertical scrolling comes from the modifier chain here, and the container is passed
        // scrollable = false; with limitContentWidth the content is centered at the bottom,
        // otherwise it starts at the bottom-left.
        LargeScreenContainer(
            modifier = padding.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .semantics {
                    testTag = "ftue_firstScreen_content"
                },
            scrollable = false,
            contentAlignment = if (LocalOGThemeConfig.current.limitContentWidth) Alignment.BottomCenter
            else Alignment.BottomStart,
        ) {
            // imePadding lifts the column when the soft keyboard is shown, and BottomStart keeps
            // short content resting at the bottom of the screen.
            Column(
                modifier = Modifier.fillMaxSize()
                    .imePadding()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title's %{name} placeholder is replaced with the app_name string resource.
                OnboardingTitle(
                    getString("onboarding.welcome.title", "%{name}" to stringResource(R.string.app_name))
                )

                Spacer(modifier = Modifier.height(16.dp))

                // All bullet items come from a single localized key, split into a list by asList.
                OnboardingBulletPoints(items = getString("onboarding.welcome.uspList").asList())

                Spacer(modifier = Modifier.height(24.dp))

                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The three trailing positional arguments follow named ones, which Kotlin
                    // allows only while every named argument stays in its own parameter position,
                    // so reordering the named arguments stops this call from compiling.
                    if (spec.showLoginButton) {
                        scope.PrimaryButton(
                            label = getString("onboarding.welcome.login.button"),
                            onClick = { spec onButton ButtonType.Login },
                            modifier = Modifier.keyboardFocusBorder()
                                .align(Alignment.CenterHorizontally)
                                .semantics { role = Role.Button }
                                .padding(bottom = 8.dp),
                            testTag = "ftue_firstScreen_buttonLogin",
                            false,
                            null,
                            null,
                        )
                    }
                    // Login and register are each shown only when their spec flag is set, and each
                    // reports its own ButtonType.
                    if (spec.showRegisterButton) {
                        scope.SecondaryButton(
                            label = getString("onboarding.welcome.register.button"),
                            onClick = { spec onButton ButtonType.Register },
                            modifier = Modifier.keyboardFocusBorder()
                                .align(Alignment.CenterHorizontally)
                                .semantics { role = Role.Button }
                                .padding(bottom = 8.dp),
                            testTag = "ftue_firstScreen_buttonRegister",
                            false,
                            null,
                            null,
                        )
                    }

                    // The shop button is always shown and, unlike the two optional buttons,
                    // carries no bottom padding.
                    scope.TertiaryButton(
                        label = getString("onboarding.welcome.shop.button"),
                        onClick = { spec onButton ButtonType.Shop },
                        modifier = Modifier.keyboardFocusBorder()
                            .align(Alignment.CenterHorizontally)
                            .semantics { role = Role.Button },
                        testTag = "ftue_firstScreen_buttonToShop",
                        false,
                        null,
                        null,
                    )
                }

                // Keeps 24dp of space below the last button.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // The description and the width check are read during composition and then captured by the
        // modifier lambdas below.
        if (spec.showLocaleIndicator) {
            val countryChooseDescription = getString("onboarding.welcome.buttonCountryChoose.accessibility")
            val isWide = isWideScreen()
            OnboardingLocaleIndicator(
                scope,
                localeImagePainter = spec.localeImagePainter,
                localeText = spec.localeText,
                onClick = {
                    spec onButton ButtonType.Country
                },
                modifier = (
                    if (isWide) Modifier.padding(top = 36.dp, end = 36.dp)
                    else Modifier.padding(top = 20.dp, end = 16.dp)
                    )
                    .heightIn(min = 48.dp)
                    .imePadding()
                    .keyboardFocusBorder()
                    .align(Alignment.TopEnd)
                    .semantics {
                        contentDescription = countryChooseDescription
                    },
            )
        }
    }
}

/**
 * Uses the theme's large headline style and marks the text as a heading for accessibility
 * services.
 */
@Composable
internal fun OnboardingTitle(text: String, modifier: Modifier = Modifier) {
    val spec = LocalOGTypography.current.headline.large
    ResponsiveText(
        modifier = modifier.semantics { heading() },
        text,
        spec
    )
}

/**
 * The whole column gets one content description: the intro text followed by each item after ", ".
 * With intro "Benefits" and items A and B it reads "Benefits, A, B"; an empty list leaves just the
 * intro text.
 */
@Composable
internal fun OnboardingBulletPoints(items: List<String>) {
    val accessibilityText = getString("onboarding.welcome.uspList.accessibility")
    Column(
        modifier = Modifier.semantics {
            contentDescription = buildString {
                append(accessibilityText)
                items.forEach {
                    append(", ")
                    append(it)
                }
            }
        },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every bullet row inherits the medium copy style, and each row fetches the bullet icon
        // from the theme assets.
        ProvideTextStyle(LocalOGTypography.current.copy.medium) {
            items.forEach { item ->
                OnboardingBulletPoint(
                    modifier = Modifier,
                    painter = LocalOGAssets.current.icons.bullet.getPainter(),
                    text = item,
                )
            }
        }
    }
}

@Composable
internal fun OnboardingBulletPoint(
    modifier: Modifier,
    painter: Painter,
    text: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description keeps the bullet icon out of accessibility output, leaving only the
        // text.
        Icon(painter, null)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text)
    }
}

/**
 * Limits the text to two lines with an ellipsis and lowers textSize as a state value, so every cut
 * triggers another layout at the smaller size.
 */
@Composable
internal fun ResponsiveText(modifier: Modifier, text: String, textStyle: TextStyle) {
    // Starts from the style's font size again whenever that size changes
    var textSize by remember(textStyle.fontSize) { mutableStateOf(textStyle.fontSize) }

    Text(
        text = text,
        modifier = modifier,
        fontSize = textSize,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = textStyle,
        onTextLayout = { textLayoutResult ->
            // Shrinks the font while the last allowed line is still cut off
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // Each pass scales the size by 0.7, so 32sp becomes 22.4sp and then about 15.7sp,
                // stopping at the first size whose last line is not ellipsized. Because only the
                // style's font size keys the remember, changing the text alone keeps the shrunk
                // size.
                textSize *= 0.7f
            }
        }
    )
}
