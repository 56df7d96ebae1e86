/*
 * Registers the Airship feature's Koin definitions: singles for the push provider, the five
 * after-take-off actions, the tracking service and the inbox app bar action, and factories for the
 * channel id dialog, URL handler, inbox configuration and catalog contributors. The five actions
 * share the AirshipInitializerAction binding, so a lookup of all definitions of that type finds
 * each of them.
 */
package com.ralnenix.blossom.airship

import com.ralnenix.blossom.airship.channeliddialog.ChannelIdDialogNavGraphContributor
import com.ralnenix.blossom.airship.channeliddialog.ChannelIdDialogUrlHandler
import com.ralnenix.blossom.airship.inbox.InboxConfigurationContributor
import com.ralnenix.blossom.airship.inbox.InboxMessageCatalogContributor
import com.ralnenix.blossom.airship.tracking.AirshipTrackingService
import com.ralnenix.blossom.airship.inbox.InboxTopAppBarActionProvider
import com.ralnenix.blossom.airship.inbox.ToggleAirshipInboxEnabled
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's Airship beans (ModuleKtLambda0 case 10): the push provider, the actions run after take-off
 * (push opt-in, channel id, country attribute, inbox, contact), the inbox's top app bar action and its
 * catalog elements, the Airship tracking service, the channel id dialog and the inbox configuration.
 */
class AirshipKoinModuleContributor : KoinModuleContributor {
    /**
     * Each bind adds a second type under which a definition is found, while the concrete class
     * stays resolvable as well.
     */
    override fun module(): Module = module {
        // A single, so every consumer of PushProvider sees the same channel id state flow.
        single { AirshipPushProvider() } bind PushProvider::class
        single { HandlePushOptIn(get(), get(), get()) } bind AirshipInitializerAction::class
        single { RegisterChannelIdChanges(get(), get()) } bind AirshipInitializerAction::class
        single {
            // CountryAttributeUpdater is built here rather than registered, so only this action
            // holds it; its argument still comes from Koin.
            SetCountryAttributeOnTenantChange(get(), get(), CountryAttributeUpdater(get()))
        } bind AirshipInitializerAction::class
        single {
            // The last argument is a configuration state flow whose type is inferred from the
            // constructor's parameter.
            UpdateAirshipContactOnSessionDataChanges(get(), get(), get(), getConfigStateFlow())
        } bind AirshipInitializerAction::class
        single { AirshipTrackingService(getConfigStateFlow(), get()) } bind TrackingService::class
        // Factories build a new instance on each lookup.
        factory { ChannelIdDialogNavGraphContributor() } bind NavGraphContributor::class
        factory { ChannelIdDialogUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory { InboxConfigurationContributor() } bind ConfigurationContributor::class
        // The toggle and the app bar action below read the same InboxFeatureConfig flow, so a
        // configuration change reaches both.
        single { ToggleAirshipInboxEnabled(get(), getConfigFlow<InboxFeatureConfig>()) } bind AirshipInitializerAction::class
        single {
            // Besides the inbox config flow and four Koin-resolved arguments, it gets a coroutine
            // scope through getCoroutineScope.
            InboxTopAppBarActionProvider(get(), get(), getCoroutineScope(), getConfigFlow<InboxFeatureConfig>(), get(), get())
        } bind AppBarActionProvider::class
        factory { InboxMessageCatalogContributor() } bind ElementCatalogContributorImpl::class
    }
}
