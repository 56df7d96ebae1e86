/*
 * Configures and starts the Urban Airship SDK during app startup through an androidx Startup
 * Initializer. create pulls the token store, build settings and theme from Koin and builds the
 * config options. The beta flag picks development or production mode and its matching key pair.
 * takeOff then enables privacy features and sends deep links to the Navigator. A coroutine
 * afterwards connects the message center, sets up the inbox and runs the registered
 * AirshipInitializerAction instances in parallel, one per class.
 */
package com.ralnenix.blossom.airship

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.toArgb
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.ui.R
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.airship.getMessageCenter
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.inbox.initializeInbox
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.actions.DeepLinkListener
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class AirshipInitializer : Initializer<Unit>, KoinComponent {
    /**
     * Startup runs these initializers before create, so Koin is ready for the get() calls below
     * and WorkManager is already initialized.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        val dependencies = mutableListOf<Class<out Initializer<*>>>()

        dependencies.add(KoinInitializer::class.java)
        dependencies.add(WorkManagerInitializer::class.java)

        return dependencies
    }

    /**
     * The context is cast to Application for takeOff, so any other Context type would throw
     * ClassCastException there.
     */
    override fun create(context: Context) {
        /**
         * In Order to initialize we need at least info provided by
         * The TokenSafe, BuildConfiguration and OGThemConfiguration
         * So these properties have been injected.
         */
        val tokenSafe: TokenSafe = get()
        val buildConfiguration: BuildConfiguration = get()
        val themeConfiguration: SunshineThemeConfiguration = get()
        val coroutineScope = getCoroutineScope()
        // One flag sets both the production mode and which key/secret setters receive the tokens,
        // so the two always agree.
        val isBeta = buildConfiguration.isBetaVersion
        val optionsBuilder = AirshipConfigOptions.Builder()

        optionsBuilder.apply {
            setInProduction(!isBeta)
            setDevelopmentLogLevel(Log.DEBUG)
            setProductionLogLevel(Log.ERROR)
            setIsPromptForPermissionOnUserNotificationsEnabled(false)
            setNotificationAccentColor(themeConfiguration.colors.background.splashscreen.toArgb())
            setNotificationIcon(R.drawable.launcher_notification48x48)

            // The value is lowercased before matching, so "Us" selects US, and any unrecognised
            // site falls back to EU.
            setSite(
                when (AirshipFeatureConfiguration().cloudSite.lowercase()) {
                    "eu" -> "EU"
                    "us" -> "US"
                    else -> "EU"
                }
            )

            // Both branches read the same two token names; only the development or production slot
            // they fill differs.
            if (isBeta) {
                setDevelopmentAppKey(tokenSafe.getCustomToken("AIRSHIP_APP_KEY"))
                setDevelopmentAppSecret(tokenSafe.getCustomToken("AIRSHIP_APP_SECRET"))
            } else {
                setProductionAppKey(tokenSafe.getCustomToken("AIRSHIP_APP_KEY"))
                setProductionAppSecret(tokenSafe.getCustomToken("AIRSHIP_APP_SECRET"))
            }

            // The same three features are enabled again on the privacy manager inside the takeOff
            // callback.
            setEnabledFeatures(
                PrivacyManager.Feature.CONTACTS,
                PrivacyManager.Feature.IN_APP_AUTOMATION,
                PrivacyManager.Feature.TAGS_AND_ATTRIBUTES
            )

            setUrlAllowListScopeOpenUrl(arrayOf("*"))
        }

        // Setup the Urban Airship SDK
        UAirship.takeOff(context as Application, optionsBuilder.build()) { airship: UAirship ->
            // Enable features
            airship.privacyManager.enable(
                PrivacyManager.Feature.CONTACTS,
                PrivacyManager.Feature.IN_APP_AUTOMATION,
                PrivacyManager.Feature.TAGS_AND_ATTRIBUTES
            )

            // The Navigator is looked up from Koin on each deep link, and returning true reports
            // the link as handled by the app.
            airship.deepLinkListener = DeepLinkListener { deepLink: String ->
                get<Navigator>().navigate(deepLink)
                true
            }
        }

        // Launched without waiting, so create returns before the message center, inbox and actions
        // are set up.
        coroutineScope.launch {

            val airshipProvider: AirshipProvider = get()

            // Use Airship provider to connect with Message Center
            airshipProvider.getMessageCenter().onShowMessageCenterListener =
                MessageCenter.OnShowMessageCenterListener { messageId: String? ->
                    messageId?.let { get<Navigator>().navigate(it) }
                    // Returns true even for a null messageId, when nothing is navigated.
                    true
                }

            // Initialize the In-App Inbox
            initializeInbox()

            // Perform Airship Initializer Tasks
            // Find all the specific actions available
            getKoin().getAll<AirshipInitializerAction>()
                .distinctBy { it::class } // Ensure actions are distinct by their class type
                .map {
                    // Each action runs in its own async child, and awaitAll suspends until all
                    // finish; a throwing action fails this coroutine.
                    async {
                        it.apply {
                            // Create the defined actions
                            doAfterAirshipTakeOff()
                        }
                    }
                }.awaitAll()
        }
    }
}
