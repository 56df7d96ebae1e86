/*
 * Shows a Compose prompt whose heading, body and button texts come from the view model's state,
 * and closes itself when its button is pressed or when any effect arrives. onCreate first starts a
 * lifecycle-bound collector of the view model's effect flow, then sets content that reads the
 * state with collectAsState, so the texts recompose on every state change. AppUpdateScreen places
 * an icon above a title, a description and a primary button inside the shared scaffold and
 * large-screen container. onActivityResult only logs results for its request code that are not
 * RESULT_OK.
 */
package com.ralnenix.ogkit.update

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.PrimaryButton
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Screen that asks the user to install an app update.
 * The texts to display are taken from the state of the [viewModel].
 */
class AppUpdateActivity : BaseActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily and kept across
     * configuration changes.
     */
    private val viewModel by viewModel<AppUpdateViewModel>()
    private val composableThemeProvider: ComposeThemeProvider by inject()

    /**
     * Reacts only by logging: a result for request code 1 with, for example, RESULT_CANCELED (0)
     * produces an error log, and the screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_IN_APP_UPDATE && resultCode != Activity.RESULT_OK) {
            Timber.e("In-app update failed with result code: $resultCode")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With flowWithLifecycle at STARTED, collection stops while the activity is below STARTED
        // and restarts when it returns, so effects are not handled in the background. Every
        // emitted value is logged as unknown and finishes the activity.
        lifecycleScope.launch {
            viewModel.effect
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    Timber.e("appUpdate: Unknown effect $it")
                    close()
                }
        }

        setContent {
            composableThemeProvider.ComposeTheme {
                // The scope wraps the element catalog resolved from Koin, and AppUpdateScreen is
                // an extension on it, so catalog elements such as PrimaryButton are reached
                // through this scope.
                val catalogScope = CatalogScope(get<MutableElementCatalog>())
                val state by viewModel.state.collectAsState()
                // The button's click finishes the activity, the same as an effect does.
                catalogScope.AppUpdateScreen(
                    title = state.headerText.getText(),
                    description = state.bodyText.getText(),
                    buttonText = state.buttonText.getText(),
                    buttonClick = { close() }
                )
            }
        }
    }

    /**
     * Shared by the button click and the effect collector.
     */
    private fun close() = finish()

    companion object {
        private const val REQUEST_CODE_IN_APP_UPDATE = 1
    }
}

@Composable
fun CatalogScope.AppUpdateScreen(
    title: String,
    description: String,
    buttonText: String,
    buttonClick: () -> Unit
) {
    // The scaffold's content receives padding values as it. Applying them as padding and then
    // consuming them as insets keeps nested inset-aware children from padding a second time.
    OGKitScaffold(this) {
        LargeScreenContainer(modifier = Modifier
            .padding(it)
            .consumeWindowInsets(it)
        ) {
            ImageContentLayout {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    // The icon sits at the bottom centre of a box that fills its space, which puts
                    // it directly above the text column.
                    ForceUpdateIcon(null)
                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        title,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        textAlign = TextAlign.Center,
                        style = LocalOGTypography.current.headline.large
                    )

                    Text(
                        description,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        textAlign = TextAlign.Center,
                        style = LocalOGTypography.current.copy.medium
                    )

                    // The column aligns its children to the start, so the button is centred
                    // explicitly. The texts above fill the width and centre their own lines
                    // instead.
                    PrimaryButton(
                        buttonText,
                        buttonClick,
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp),
                        "appUpdate_buttonUpdate",
                        false,
                        null,
                        null
                    )
                }
            }
        }
    }
}
