/*
 * Shows a push-notification promotion banner inside a catalog scope, driven by a view model
 * resolved through Koin. The public composable reads two state flows: one decides whether the
 * banner is drawn, the other can trigger the system push-permission prompt. The banner's close and
 * confirm actions are turned into view-model events. The private content composable lays out the
 * image, title, close button, description and confirm button, and exposes the whole banner to
 * accessibility as one node with a single combined description.
 */
package com.ralnenix.blossom.push.pushoptinbanner.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.push.ui.AskForPushSystemPermission
import com.ralnenix.blossom.push.pushoptinbanner.PushOptInBannerViewModel
import com.ralnenix.blossom.push.pushoptinbanner.PushOptInContract
import com.ralnenix.blossom.ui.components.controls.button.BlossomIconButtonS
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonXS
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import org.koin.compose.viewmodel.koinViewModel

@Composable
public fun CatalogScope.PushOptInBanner(
    modifier: Modifier,
) {
    // koinViewModel resolves the instance for the current ViewModelStoreOwner, so recompositions
    // reuse the same view model and its flows.
    val viewModel: PushOptInBannerViewModel = koinViewModel()
    // Each emission recomposes this function, so the banner appears or disappears as soon as the
    // flow changes.
    val isVisible by viewModel.bannerVisibility.collectAsState()
    val contractState by viewModel.state.collectAsState()
    if (isVisible) {
        // The callbacks are remembered with viewModel as the key, so the content receives the same
        // lambda instances across recompositions unless the view model changes.
        PushOptInBannerContent(
            scope = this,
            modifier = modifier,
            onClose = remember(viewModel) {{ viewModel.onEvent(PushOptInContract.Event.DismissBanner) }},
            onConfirm = remember(viewModel) {{ viewModel.onEvent(PushOptInContract.Event.TogglePushNotifications(true)) }},
        )
    }

    // This runs regardless of isVisible. A Success state with requestPushPermission set shows the
    // system prompt even while the banner is hidden; any other state, or a false flag, shows
    // nothing.
    with(contractState){
        if (this is PushOptInContract.State.Success) {
            val requestPushPermission = this.requestPushPermission
            if (requestPushPermission) {
                // The result callback ignores all three arguments and always sends DismissBanner,
                // so the banner is dismissed whatever the user answers in the prompt.
                AskForPushSystemPermission(
                    false,
                    remember(viewModel) { { _, _, _ -> viewModel.onEvent(PushOptInContract.Event.DismissBanner) } },
                )
            }
        }
    }
}

/**
 * The opt-in is needed for invisibleToUser, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PushOptInBannerContent(
    scope: CatalogScope,
    modifier: Modifier,
    onClose: () -> Unit,
    onConfirm: () -> Unit
){
    val closeA11yLabel = l10n.general.close
    val bannerTitle = l10n.pushPromotion.banner.title
    val bannerTitleA11yLabel = l10n.pushPromotion.banner.headingAccessibility
    val bannerDescription = l10n.pushPromotion.banner.copy
    val bannerDescriptionA11yLabel = l10n.pushPromotion.banner.descriptionAccessibility
    // The title and heading label are joined with no separator. For example, description label
    // "D", title "T", heading label "H" and copy "C" give "D \nTH\nC".
    val fullBannerDescriptionA11yLabel = "$bannerDescriptionA11yLabel \n" +
            bannerTitle + bannerTitleA11yLabel + "\n" +
            bannerDescription

    // Padding is applied before the inner row's background, so a 16-spacing band of background20
    // from this column frames the background0 card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Theme.colors.background.background20, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = Theme.colors.background.background20,
        )
        // The whole banner is read as one accessibility node; its children are hidden from it
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Theme.dimensions.spacing._16)
                .wrapContentHeight()
                .background(color = Theme.colors.background.background0, shape = RectangleShape)
                .semantics(mergeDescendants = true) {
                    // Screen readers announce this combined string rather than the texts of the
                    // merged children.
                    contentDescription = fullBannerDescriptionA11yLabel
                },
            horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._24),
            verticalAlignment = Alignment.Top
        ) {
            // The image has a null description because the row's combined label already covers the
            // banner.
            Image(
                modifier = Modifier
                    .size(64.dp)
                    .semantics { invisibleToUser() },
                painter = Theme.assets.pushPromotion.banner.painter,
                contentDescription = null,
                alignment = Alignment.Center,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title takes weight 1f, so a long title wraps instead of pushing the close
                // button out of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .semantics { invisibleToUser() },
                        text = bannerTitle,
                        style = Theme.typography.title.s.copy(fontWeight = FontWeight.Bold),
                    )
                    // Tapping the close button calls onClose, which sends DismissBanner to the
                    // view model.
                    BlossomIconButtonS(
                        painter = Theme.assets._24x24.closer.primary.painter,
                        contentDescription = closeA11yLabel,
                        modifier = Modifier.semantics { invisibleToUser() },
                        onClick = onClose
                    )
                }
                Text(
                    modifier = Modifier.semantics { invisibleToUser() },
                    text = bannerDescription,
                    style = Theme.typography.copy.m.regular,
                )
                // PrimaryButtonXS is an extension on CatalogScope, so the scope is passed in
                // explicitly. The button keeps its label width and is aligned to the end of the
                // column.
                scope.PrimaryButtonXS(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.End)
                        .semantics { invisibleToUser() },
                    label = l10n.pushPromotion.banner.confirm,
                    onClick = onConfirm,
                )
            }
        }
    }
}
