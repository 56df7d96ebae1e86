/*
 * Declares the Koin bindings of the inbox. The data source and repository are singletons, each
 * given the inbox feature config as a flow and a coroutine scope. The nav graph contributor, URLs,
 * navigator and catalog contributor are factories, so each lookup builds a new one. The URL
 * handler is a singleton. Both view models come from Koin's viewModel DSL, the message one built
 * from an InboxMessageRoute parameter. The bind calls also expose beans under NavGraphContributor,
 * UrlHandler and ElementCatalogContributorImpl, so lookups of those types can find the inbox's
 * ones.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxElementCatalogContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageRoute
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavGraphContributor
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxNavigatorImpl
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.inbox.ui.compose.inboxInfoScreenContent
import com.ralnenix.ogkit.inbox.ui.compose.messagesOverviewContent
import com.ralnenix.ogkit.inbox.ui.inboxInfoIllustrationContent
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The message center (ImageGalleryLambda cases 19-21, bodies in GalleryPagerDefinition cases 23-28
 * and DefinitionLambda cases 15-17): the Airship inbox's data source and repository, the inbox
 * screens with their links, and their catalog elements.
 */
class InboxKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // The data source gets a StateFlow, whose current config can be read at any time, while
        // the repository gets a plain Flow.
        single { AirshipInboxDataSource(get(), getConfigStateFlow<InboxFeatureConfig>(), getCoroutineScope()) }
        single { InboxRepository(get(), getConfigFlow<InboxFeatureConfig>(), getCoroutineScope()) }

        factory { InboxNavGraphContributor() } bind NavGraphContributor::class
        factory { InboxUrls(get()) }
        factory<InboxNavigator> { InboxNavigatorImpl(get(), get()) }
        // The navigator is passed as a lambda, so this singleton resolves the factory-made
        // InboxNavigator at each call instead of holding one from its creation.
        single { InboxUrlHandler(getConfigStateFlow<InboxFeatureConfig>(), get()) { get<InboxNavigator>() } } bind UrlHandler::class
        viewModel { InboxOverviewViewModel(get(), get(), get()) }
        // The caller must pass the route through parametersOf, as InboxMessageScreen does. Without
        // it, parameters.get cannot supply the route and building the view model fails.
        viewModel { parameters ->
            val route = parameters.get<InboxMessageRoute>()
            InboxMessageViewModel(route.messageId, route.deepLink, get(), get(), get())
        }
        factory {
            // Each of the three inbox specs is paired with the content lambda that draws it.
            InboxElementCatalogContributor {
                it.register<InboxInfoIllustrationSpec>(emitter = inboxInfoIllustrationContent)
                it.register<InboxMessageOverviewSpec>(emitter = messagesOverviewContent)
                it.register<InboxInfoScreenSpec>(emitter = inboxInfoScreenContent)
            }
        } bind ElementCatalogContributorImpl::class
    }
}
