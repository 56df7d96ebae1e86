/*
 * Hosts the onboarding in a ComposeView. The screen is drawn from the OnboardingViewModel's state
 * through the element catalog, and clicks go back to that view model as events. The
 * TenantSelectionViewModel supplies the tenant list, the shown locale name and the selection.
 * OpenShop starts the splash configuration's next activity with the url as its data and finishes
 * the host activity.
 */
package com.ralnenix.ogkit.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.ogkit.onboarding.elements.ButtonType
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreen
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The onboarding screen; leaving it starts the app's main screen, with the chosen page if any. */
class OnboardingFragment : Fragment() {

    val vm: OnboardingViewModel by viewModel()
    /**
     * Scoped to this fragment, separate from the onboarding view model.
     */
    private val tenantSelectionVm: TenantSelectionViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                get<ComposeThemeProvider>().ComposeTheme {
                    val state by vm.state.collectAsState()
                    // The scope is built without remember, so each recomposition of this block
                    // creates a new one over the same catalog.
                    val scope = CatalogScope(get<MutableElementCatalog>())
                    // The tenant selection dialog's scaffold reads the scope from the composition.
                    CompositionLocalProvider(LocalCatalogScope provides scope) { handleState(scope, state) }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no activity is started
            // while the fragment is in the background.
            vm.effect.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is OnboardingContract.Effect.OpenShop -> {
                        startActivity(Intent(requireContext(), get<BlossomSplashConfig>().nextActivity).apply {
                            // A null url leaves the intent without data.
                            data = effect.url?.let(Uri::parse)
                        })
                        // Finishing the host activity keeps the back button from returning to the
                        // onboarding.
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    @Composable
    fun handleState(scope: CatalogScope, state: OnboardingContract.State) {
        val tenants by tenantSelectionVm.tenantInfo.collectAsState()
        // Clicks are cast to ButtonType before they reach the view model. localeText is the
        // selected tenant's display name, or null when none is selected. The painter is a
        // remembered transparent colour, so no image shows.
        OnboardingScreen(
            scope,
            onEvent = { vm.onEvent(OnboardingContract.Event.ButtonClicked(it as ButtonType)) },
            localeText = tenants.firstOrNull { it.isSelected }?.tenant?.displayName,
            localeImagePainter = remember { ColorPainter(Color.Transparent) },
            showLocaleIndicator = true,
            showLoginButton = state.showLoginButton,
            showRegisterButton = state.showRegisterButton,
        )
        // The dialog is drawn through the catalog only while the state asks for it.
        if (state.showTenantSelection) {
            val close = { vm.onEvent(OnboardingContract.Event.CloseTenantSelection) }
            // Selecting informs the tenant view model first and then closes. The other two
            // callbacks only close.
            scope.retrieve(TenantSelectionDialogSpec(tenants, { tenantSelectionVm.onTenantSelected(it); close() }, close, close))
        }
    }
}
