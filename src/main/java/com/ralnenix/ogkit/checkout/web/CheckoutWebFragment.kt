/*
 * Shows a checkout web page in a Compose fragment. Navigation arguments supply the URL and
 * referrer to a Koin-built view model. Content wires the exit and back callbacks. Once the view
 * exists, the view model's pop-back-stack flow drives navigation back.
 */
package com.ralnenix.ogkit.checkout.web

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralnenix.ogkit.checkout.CheckoutActivity
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.ui.ComposeFragment
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel.ViewModelArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CheckoutWebFragment : ComposeFragment() {

    private val args: CheckoutWebArgs by navArgs()
    /**
     * The lazy factory reads args only on first access, passing URL, referrer and null as
     * ViewModelArgs.
     */
    private val viewModel: CheckoutWebFragmentViewModel by viewModel {
        parametersOf(
            ViewModelArgs(
                args.url,
                args.referrerUrl,
                null,
            )
        )
    }

    @Composable
    override fun Content(scope: CatalogScope) {
        CheckoutContent(
            scope = scope,
            viewModel = viewModel,
            onExit = remember(this) {
                {
                    (requireActivity() as CheckoutActivity).run {
                        // The "confirmation" parameter is isSuccessful's value at click time, as
                        // "true" or "false", sent before the cancel dialog opens.
                        viewModel.trackingDealer.trackEvent(
                            ClickEvent(
                                name = "checkout_buttonExit",
                                parameters = mapOf("confirmation" to viewModel.isSuccessful.value.toString()),
                            )
                        )
                        showCancelDialog()
                    }
                }
            },
            onBack = remember(this) {
                {
                    // The safe calls make this do nothing when the fragment has no activity.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            viewModel._popBackStack
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { popBackStack ->
                    if (popBackStack) {
                        findNavController().popBackStack()
                    }
                }
        }
    }
}
