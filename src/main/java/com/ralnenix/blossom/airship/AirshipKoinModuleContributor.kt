package com.ralnenix.blossom.airship

import com.ralnenix.blossom.airship.inbox.InboxMessageCatalogContributor
import com.ralnenix.blossom.airship.inbox.InboxTopAppBarActionProvider
import com.ralnenix.blossom.airship.inbox.ToggleAirshipInboxEnabled
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's Airship beans (ModuleKtLambda0 case 10): the actions run after take-off, the
 * inbox's top app bar action and its catalog elements. The case's other beans (push provider and opt-in, channel id,
 * country attribute, contact, tracking service, inbox configuration) are not bound here yet.
 */
class AirshipKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        single { ToggleAirshipInboxEnabled(get(), getConfigFlow<InboxFeatureConfig>()) } bind AirshipInitializerAction::class
        single {
            InboxTopAppBarActionProvider(get(), get(), getCoroutineScope(), getConfigFlow<InboxFeatureConfig>(), get(), get())
        } bind AppBarActionProvider::class
        factory { InboxMessageCatalogContributor() } bind ElementCatalogContributorImpl::class
    }
}
