/*
 * Turns navigation events from the activity's view model into platform actions: external links in
 * a custom tab or browser, tenant switches confirmed through a dialog, AR viewer launches, plain
 * actions and composites of these. App-link data from the launch intent and from later intents is
 * passed to the view model and then cleared from that intent. The view model's event flow is
 * collected only while the activity is at least started, and each event's content is taken through
 * contentOrNullIfEventHasBeenHandled before it is dispatched. When no app can handle a link or AR
 * request, a short toast shows a localized message.
 */
package com.ralnenix.ogkit.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.countrySelection
import com.ralnenix.appkit.l10n.general
import com.ralnenix.appkit.l10n.navigation
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.base.tenant.getTenant
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.OpenExternalEvent
import com.ralnenix.ogkit.tracking.api.ViewEvent
import de.otto.lascana.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A base [Activity] working with the [NavigationViewModel] so that implementing [Activity]s
 * can react on [Navigation] events as defined in [NavigationViewModel.navigationEvents].
 */
abstract class NavigationActivity : BaseActivity() {

    /**
     * Injected lazily by Koin and used for every toast text and for the tenant dialog's message
     * and button labels.
     */
    val l10n: OGL10n by inject()
    /**
     * Scoped to this activity; it supplies the navigation events and the tracking, tenant,
     * session, navigator and activity-listener dependencies that handleNavigation uses.
     */
    val viewModel: NavigationViewModel by viewModel()

    /**
     * Holds the collector started in onStart and is cancelled before a new one starts, so repeated
     * onStart calls never leave two collectors dispatching the same events.
     */
    private var navigationJob: Job? = null

    /**
     * Handles a [Navigation] emitted by [NavigationViewModel.navigationEvents].
     */
    open fun handleNavigation(navigation: Navigation) {
        // Dispatches by concrete type; a CompositeNavigation recurses in list order, so nested
        // composites are flattened and handled depth-first.
        when (navigation) {
            is Navigation.CompositeNavigation -> navigation.navigations.forEach(::handleNavigation)
            is ExternalNavigation -> {
                val targetUri = navigation.uri
                // The custom-tab path tracks before launching, so a failed launch is still
                // tracked; on failure it only shows the toast and does not try the browser
                // fallbacks below.
                if (navigation.openInCustomTab) {
                    try {
                        viewModel.trackingDealer.trackEvent(OpenExternalEvent.CustomTab(targetUri))
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.intent.data = targetUri
                        startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                        return
                    } catch (e: ActivityNotFoundException) {
                        Timber.i(e, "No activity found for url: $targetUri")
                        val errorMessage = l10n.navigation.toastNoSupportedAppForLinkFound

                        /*
                         * In case of ActivityNotFoundException we display an error message to the user at the
                         * bottom as there is no activity which can process matched URIs.
                         */
                        Toast.makeText(
                            this,
                            errorMessage,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                } else {
                    // Tracked once before the three launch attempts, so the event is recorded
                    // whichever attempt succeeds or even if all fail.
                    viewModel.trackingDealer.trackEvent(OpenExternalEvent.Browser(targetUri))
                    val errorMessage = l10n.navigation.toastNoSupportedAppForLinkFound
                    /*
                     * We first try the default app for plain http links (usually the default browser)
                     * and restrict the intent to that package. If that fails we fall back to the
                     * app browser selector and finally to a browsable http selector.
                     */

                    // For the main target
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
                    val resolveInfo: ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.resolveActivity(
                            browserIntent,
                            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    }
                    // Null means no default activity matched, and control drops straight to the
                    // app-browser selector.
                    if (resolveInfo != null) {
                        val pName = resolveInfo.activityInfo.packageName
                        val intent = Intent(Intent.ACTION_VIEW, targetUri)
                        // Pinning the package makes the target URI open in the resolved app even
                        // if other apps also declare that they handle it.
                        intent.setPackage(pName)

                        // A failure here is swallowed on purpose so the next fallback runs.
                        try {
                            this.startActivity(intent)
                            return
                        } catch (e: ActivityNotFoundException) {
                            // ignore
                        }
                    }

                    // Fall back to the app browser selector
                    val selectorIntent = Intent.makeMainSelectorActivity(
                        "android.intent.action.MAIN",
                        "android.intent.category.APP_BROWSER",
                    )
                    // makeMainSelectorActivity returns a MAIN intent whose selector picks an app
                    // in the APP_BROWSER category; the target URI is then set as data for the
                    // chosen app.
                    selectorIntent.data = targetUri
                    try {
                        this.startActivity(selectorIntent)
                        return
                    } catch (e: ActivityNotFoundException) {
                        // try next
                    }

                    // Last fall back: a browsable intent with an http selector
                    try {
                        // intentHttp carries only an http scheme with an empty host and serves
                        // purely as a selector, so that resolution matches apps that handle http
                        // links.
                        val intentHttp = Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.fromParts("http", "", null))
                        // intentHttps carries the real target URI and is what the selected
                        // browsable activity receives.
                        val intentHttps = Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(targetUri)
                        // With a selector set, the platform resolves the activity from intentHttp
                        // but delivers intentHttps to it.
                        intentHttps.selector = intentHttp
                        this.startActivity(intentHttps)
                    } catch (e: ActivityNotFoundException) {
                        // Logged at error level, unlike the custom-tab branch, because all three
                        // launch attempts have failed at this point.
                        Timber.e(e, "No activity found for url: $targetUri")

                        /*
                         * In case of ActivityNotFoundException we display an error message to the user at the
                         * bottom as there is no activity which can process matched URIs.
                         */
                        Toast.makeText(
                            this,
                            errorMessage,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }

            is TenantChangeNavigation -> {
                // An unknown target tenant id makes the whole navigation a no-op: no tracking and
                // no dialog.
                val targetTenant = viewModel.tenantsProvider.getTenants().find {
                    it.identifier == navigation.targetTenantId
                } ?: return

                // For example, a navigation whose uri equals viewModel.appLinkUri is tracked with
                // type "appLink"; any other uri is tracked as "internal".
                val trackingMeta = mapOf(
                    "appLinkUrl" to navigation.uri.toString(),
                    "type" to if (navigation.uri == viewModel.appLinkUri) "appLink" else "internal",
                )
                viewModel.trackingDealer
                    .trackEvent(ViewEvent("countrychange_dialog", trackingMeta))

                val currentTenant = viewModel.tenantRepository.getTenant()

                // Captures ids, display names and URIs once, so the button callbacks use the
                // values from when the dialog was built.
                val navData = TenantChangeData(
                    navigation.targetTenantId,
                    targetTenant.displayName,
                    currentTenant.displayName,
                    navigation.uri,
                    navigation.referrerUri,
                )

                AlertDialog.Builder(this).apply {
                    setTitle(R.string.countrychange_dialog_title)
                    setMessage(
                        l10n.countrySelection.dialogMessage(
                            name = this@NavigationActivity.getString(R.string.app_name),
                            newShop = navData.currentTenantDisplayName,
                            currentShop = navData.targetTenantDisplayName,
                        ),
                    )
                    // Looks the tenant up again at click time; if it is no longer listed, the
                    // dialog is only dismissed. Otherwise the order is tracking, tenant change and
                    // URI load, session reset to the target URI without a cookie, storing the
                    // tenant id, then recreation.
                    setPositiveButton(l10n.countrySelection.dialogPositiveButton) { dialog, _ ->
                        val tenant = viewModel.tenantsProvider.getTenants().find {
                            it.identifier == navData.targetTenantId
                        }
                        if (tenant != null) {
                            val trackingMeta = mapOf(
                                "locale" to tenant.locale.toLanguageTag(),
                            )
                            viewModel.trackingDealer
                                .trackEvent(ClickEvent("countrychange_dialog_positive", trackingMeta))
                            viewModel.changeTenantAndLoadUri(navData)
                            viewModel.sessionRepository.initialize(navData.targetUri, cookie = null)
                            viewModel.tenantRepository.setTenantId(tenant.identifier)
                            // Recreating comes last so the new activity starts after the tenant id
                            // (stored in the background) and session have been set.
                            lifecycleScope.launch {
                                // first suspends until tenantFlow emits the new tenant id, so
                                // recreation waits for the stored change; it recreates whichever
                                // activity the listener holds as current, and nothing happens if
                                // none is held or if this activity's lifecycleScope ends first.
                                viewModel.tenantRepository.tenantFlow.first { it.identifier == tenant.identifier }
                                viewModel.activityListener.currentActivity?.get()?.recreate()
                            }
                        }
                        dialog.dismiss()
                    }
                    // Instead of switching tenants, the neutral button opens the target, converted
                    // by toHttpsUri, in an external browser through the navigator rather than by
                    // calling handleNavigation directly.
                    setNeutralButton(l10n.countrySelection.dialogNeutralButton) { dialog, _ ->
                        viewModel.navigator.navigate(
                            ExternalNavigation(
                                uri = navData.targetUri.toHttpsUri(),
                                openInCustomTab = false,
                                isAppLink = false,
                            ),
                        )
                        viewModel.trackingDealer.trackEvent(ClickEvent("countrychange_dialog_neutral", emptyMap()))
                        dialog.dismiss()
                    }
                    // Cancelling goes through the helper below, which resets the content view
                    // before dismissing.
                    setNegativeButton(l10n.general.cancel) { dialog, _ ->
                        dismissDialogAndCallOnMainView(dialog)
                    }
                }.create().show()
            }

            is ARNavigation -> {
                // The viewer URI is baseUri plus query parameters; "file" is always added and the
                // other parameters only when their values are non-null.
                val arIntent = Intent(Intent.ACTION_VIEW)

                val uriBuilder = navigation.baseUri.buildUpon()
                uriBuilder.appendQueryParameter("file", navigation.fileUrl)

                // A mode outside these four values is dropped silently; for example, mode "vr"
                // adds no mode parameter at all.
                val modes = setOf("3d_preferred", "3d_only", "ar_preferred", "ar_only")
                @Suppress("ReplaceSafeCallChainWithRun")
                navigation.mode?.let { if (it in modes) uriBuilder.appendQueryParameter("mode", it) }
                navigation.title?.let { uriBuilder.appendQueryParameter("title", it) }
                // Non-string values are added through toString, so resizable = false becomes
                // "resizable=false".
                navigation.link?.let { uriBuilder.appendQueryParameter("link", it.toString()) }
                navigation.sound?.let { uriBuilder.appendQueryParameter("sound", it.toString()) }
                navigation.resizable?.let { uriBuilder.appendQueryParameter("resizable", it.toString()) }
                navigation.verticalPlacement?.let { uriBuilder.appendQueryParameter("enable_vertical_placement", it.toString()) }

                arIntent.data = uriBuilder.build()
                // Pinning the package lets only that app receive the intent; if it is missing,
                // startActivity throws and the toast below is shown.
                arIntent.`package` = "com.google.ar.core"

                try {
                    startActivity(arIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.i(e, "AR Core not installed/supported")

                    val errorMessage = l10n.navigation.toastNoSupportedAppForLinkFound
                    Toast.makeText(
                        this,
                        errorMessage,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            is ActionNavigation -> navigation.action()
            is VoidNavigation -> Unit
            else -> {
                // Any other navigation type is only logged and has no effect.
                Timber.i("Unhandled navigation event: %s", navigation.toString())
            }
        }
    }

    /**
     * Launch data is treated as an app link together with an optional "referrer" extra; the data
     * is then cleared, so later reads of this intent no longer see the link.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { appLink ->
            viewModel.onAppLinkFound(appLink, intent.extras?.getString("referrer"))
            intent.data = null
        }

        // Links from new intents are passed on without a referrer and are cleared in the same way.
        addOnNewIntentListener { intent ->
            intent.data?.let {
                viewModel.onAppLinkFound(it)
                intent.data = null
            }
        }
    }

    /**
     * Declared final so subclasses cannot change how navigation events are collected.
     */
    final override fun onStart() {
        super.onStart()
        // Collect navigation events while the activity is at least started.
        navigationJob?.cancel()
        navigationJob = lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes it when the activity
            // is started again; events whose content comes back null are skipped.
            viewModel.navigationEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { it.contentOrNullIfEventHasBeenHandled?.let(::handleNavigation) }
        }
    }
}

/**
 * Replaces the content of the activity with the first child of its content frame and
 * dismisses the dialog.
 */
private fun Activity.dismissDialogAndCallOnMainView(dialog: DialogInterface) {
    // This uses the content frame of the activity. Its first child is detached by removing all
    // views, since a view with a parent cannot be set as content, and then that child is set as
    // the content view.
    val dialogContainer = findViewById<ViewGroup>(android.R.id.content)!!
    // Get the first child of the content frame
    val mainView = dialogContainer.getChildAt(0)
    // remove all views from the content frame
    dialogContainer.removeAllViews()

    // and set the first child as content view
    setContentView(mainView)

    // The dialog is dismissed only after the first child of the content frame has been set as the
    // content view again.
    dialog.dismiss()
}
