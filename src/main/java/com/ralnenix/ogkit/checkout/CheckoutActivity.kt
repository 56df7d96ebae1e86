/*
 * Runs the checkout screen. It turns the launching intent's extras into CheckoutWebArgs and
 * inflates a frame layout that holds a navigation host. It then starts a one-destination graph on
 * CheckoutWebFragment with those args. Back presses go to the primary navigation fragment when it
 * implements Callback; otherwise they go to showCancelDialog. The activity collects three flows
 * from CheckoutActivityViewModel: navigation events, close requests and custom-tab requests. The
 * last two are handed to CheckoutEventCollector, which either finishes the activity or opens a
 * custom tab.
 */
package com.ralnenix.ogkit.checkout

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.base.util.lenientJson
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragment
import com.ralnenix.ogkit.ui.util.doOnApplyWindowInsets
import de.otto.lascana.R
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutActivity : BaseActivity() {

    val viewModel: CheckoutActivityViewModel by viewModel()

    /** A checkout page that takes the back press itself. */
    interface Callback {
        fun onBackPressed()
    }

    /**
     * Every finish, including those from CheckoutEventCollector and the dialog's confirm button,
     * plays the slide-out-bottom exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dont_move, R.anim.slide_out_bottom)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra becomes a JSON entry: numbers, strings and booleans become primitives and any
        // other value becomes JsonNull. For example, an extra "a"=2 becomes "a":2 before
        // lenientJson decodes the object.
        val args = intent.extras?.let {
            val jsonObject = buildJsonObject {
                it.keySet().forEach { key ->
                    put(key, when (val value = it.get(key)) {
                        is Number -> JsonPrimitive(value)
                        is String -> JsonPrimitive(value)
                        is Boolean -> JsonPrimitive(value)
                        else -> JsonNull
                    })
                }
            }
            lenientJson.decodeFromJsonElement<CheckoutWebArgs>(jsonObject)
        }
        // With no extras at all, args is null and this throws IllegalArgumentException.
        requireNotNull(args) { "Could not parse route from intent extras." }
        val root = layoutInflater.inflate(R.layout.activity_checkout, null, false)
        // The nav host container is searched among the children of the inflated root
        var navHost: FragmentContainerView? = null
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                // findViewById also checks the child itself, so a direct child with the id matches
                // as well as a deeper descendant.
                navHost = root.getChildAt(index).findViewById(R.id.checkout_navHost)
                if (navHost != null) break
            }
        }
        // Only the root's children are searched, so a root that is not a ViewGroup always ends
        // here.
        if (navHost == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.checkout_navHost)
            )
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        val rootLayout = root as FrameLayout
        setContentView(rootLayout)
        // Padding is built from the initial value rather than the current one, so repeated inset
        // passes do not pile up. For example, 8 px plus a 24 px inset gives 32 px each time.
        rootLayout.doOnApplyWindowInsets { view, insets, viewInitialPadding ->
            view.updatePadding(
                top = viewInitialPadding.top + insets.top,
            )
        }
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.checkout_navHost) as NavHostFragment
        // The callback stays enabled, so back never finishes the activity directly. The dialog
        // shows when there is no primary fragment or it is not a Callback, because the safe call
        // then yields null.
        onBackPressedDispatcher.addCallback(this) {
            navHostFragment.childFragmentManager.primaryNavigationFragment?.let {
                (it as? Callback)?.onBackPressed()
            } ?: showCancelDialog()
        }
        // Launched in the view model's scope, so it is not cancelled when the activity is
        // destroyed.
        viewModel.viewModelScope.launch {
            viewModel.initNavigationArgs(args)
        }
        val navController = navHostFragment.navController
        // The parsed args become the start destination's arguments, so CheckoutWebFragment gets
        // the same values as the extras.
        navController.setGraph(
            navController.createGraph(startDestination = R.id.checkout_web_fragment) {
                fragment<CheckoutWebFragment>(R.id.checkout_web_fragment)
                action(R.id.open_checkout_web_fragment) {
                    destinationId = R.id.checkout_web_fragment
                }
            },
            args.toBundle()
        )
        // Each collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            navHostFragment.observeNavigation(viewModel.navigationEvents)
        }
        lifecycleScope.launch {
            // kind 0 finishes this activity when a close event arrives; kind 1 opens the event's
            // URI in a custom tab.
            viewModel.closeCheckout.collect(CheckoutEventCollector(this@CheckoutActivity, kind = 0))
        }
        lifecycleScope.launch {
            viewModel.openCustomTab.collect(CheckoutEventCollector(this@CheckoutActivity, kind = 1))
        }
    }

    fun showCancelDialog() {
        // After a successful checkout no confirmation is asked; the view model navigates to the
        // web base URL instead.
        if (viewModel.isSuccessful.value) {
            viewModel.viewModelScope.launch {
                viewModel.onCloseCheckoutAfterSuccess()
            }
        } else {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.checkout_quitDialog_title)
                .setNegativeButton(R.string.checkout_quitDialog_cancel_android) { _, _ ->
                    viewModel.trackCloseDialogButton(false)
                }
                .setPositiveButton(R.string.checkout_quitDialog_confirm_android) { _, _ ->
                    viewModel.trackCloseDialogButton(true)
                    finish()
                }.create().show()
        }
    }
}
