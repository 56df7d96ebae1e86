/*
 * Shows the deals campaign flow in Compose: DealsScreen gets a DealsViewModel from Koin for the
 * given route, collects its state and draws a body for the Campaign, Loading or Error state.
 * CampaignContent turns each user action into a DealsContract event sent through
 * viewModel.onEvent. One-shot effects from the view model's effect flow trigger back navigation
 * and clipboard copies. The top bar shows the campaign title in the Campaign state and a blank
 * title otherwise.
 */
package com.ralnenix.blossom.deals.ui

import android.os.Build
import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.blossom.deals.ui.screens.Campaign
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.loading.LoadingScreen
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CampaignContent(
    scope: CatalogScope,
    state: DealsContract.State.Campaign,
    viewModel: DealsViewModel
) {
    // Each callback is remembered with viewModel as the key, so Campaign gets the same lambda
    // instances across recompositions. The lambdas are passed by position, so their order must
    // match Campaign's parameter order.
    scope.Campaign(
        state,
        remember(viewModel) { { viewModel.onEvent(DealsContract.Event.FinishOnboarding) } },
        remember(viewModel) { { viewModel.onEvent(DealsContract.Event.FinishGame) } },
        remember(viewModel) { { deal -> viewModel.onEvent(DealsContract.Event.DealSelected(deal)) } },
        remember(viewModel) { { deal, position -> viewModel.onEvent(DealsContract.Event.AppearDeal(deal, position)) } },
        remember(viewModel) { { viewModel.onEvent(DealsContract.Event.LegalClose) } },
        remember(viewModel) { { url -> viewModel.onEvent(DealsContract.Event.LegalLink(url)) } },
        remember(viewModel) { { code -> viewModel.onEvent(DealsContract.Event.CopyToClipboard(code)) } },
        remember(viewModel) { { viewModel.onEvent(DealsContract.Event.Swipe) } }
    )
}

@Composable
fun DealsScreen(
    route: DealsRoute
) {
    val scope = LocalCatalogScope.current
    // parametersOf(route) hands the route to the view model's Koin definition.
    val viewModel = koinViewModel<DealsViewModel> {
        parametersOf(route)
    }

    val state by viewModel.state.collectAsState()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // The Unit key starts collection only once for this composition, so later changes to
    // backDispatcher or clipboardManager are not picked up.
    LaunchedEffect(Unit) {
        viewModel.effect.collect {
            when(it) {
                is DealsContract.Effect.FinishFlow -> {
                    // FinishFlow leaves the screen through the back dispatcher; with no dispatcher
                    // owner it does nothing.
                    backDispatcher?.onBackPressed()
                }
                is DealsContract.Effect.CopyToClipboard -> {
                   clipboardManager.setText(buildAnnotatedString { append(it.code) })
                    // From API 33 (TIRAMISU) the system shows its own confirmation when text is
                    // copied, so the toast only appears on older versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Toast.makeText(context,"Offer code copied", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

      OGKitScaffold(
          catalogScope = scope,
          topBar = {
              val displayName = when (val state = state) {
                  is DealsContract.State.Campaign -> {
                      state.campaign.title.value
                  }
                  else -> {
                     ""
                  }
              }
              scope.TopAppBar(Modifier, TopAppBarTitle.Text(displayName), null)
          }
      ) { padding -> Box(Modifier.padding(padding)) {
          // Any other State subtype leaves the padded Box empty.
          when (val state = state) {
              is DealsContract.State.Campaign -> {
                  CampaignContent(scope, state, viewModel)
              }
              is DealsContract.State.Loading -> {
                  LoadingScreen()
              }
              is DealsContract.State.Error -> {
                  ErrorScreen(
                      state.type,
                      remember(viewModel, state) {
                          {
                              viewModel.onEvent(DealsContract.Event.ErrorAction(state.type))
                          }
                      }
                  )
              }
              else -> Unit
          }
      } }
}
