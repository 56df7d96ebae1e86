// Koin keeps the eager-start flag and the eager instance list of a module internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnenix.appkit.tracking

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.*
import androidx.datastore.core.DataStore
import androidx.transition.Transition1
import androidx.work.impl.WorkerWrapper.Builder

import app.AppModuleContributorOutline0

import com.bumptech.glide.GlideBuilder1
import com.ralnenix.appkit.OGAppKitImplOutline0
import com.ralnenix.appkit.base.lenientJson
import com.ralnenix.appkit.nativeui.model.domain.Flag
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.overlays.OverlayHandler
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldTrackingService
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSource
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSourceImpl
import com.ralnenix.appkit.tracking.util.FragmentDialogOverlayObserver
import com.ralnenix.blossom.account.AccountNavGraphContributor
import com.ralnenix.blossom.account.AccountTenantSelectionUrlHandler
import com.ralnenix.blossom.account.AccountUrlHandler
import com.ralnenix.blossom.account.api.AddServiceNavigationHeaderInterceptor
import com.ralnenix.blossom.account.api.ServiceNavigationEntriesApiDataSource
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepository
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepositoryImpl
import com.ralnenix.blossom.account.navigation.ApiServiceEntryToUiServiceEntryConverter
import com.ralnenix.blossom.account.navigation.ConfigBottomEntriesContributor
import com.ralnenix.blossom.account.navigation.ConfigTopEntriesContributor
import com.ralnenix.blossom.account.navigation.RemoteEntriesContributor
import com.ralnenix.blossom.account.navigation.ServiceEntriesContributor
import com.ralnenix.blossom.account.navigation.StaticEntriesContributor
import com.ralnenix.blossom.account.ui.AccountViewModel
import com.ralnenix.blossom.account.ui.TenantSelectionViewModel
import com.ralnenix.blossom.adjust.AdjustKoinModuleContributorLambda3
import com.ralnenix.blossom.airship.AirshipChannelIdUserAgentContributor
import com.ralnenix.blossom.airship.AirshipInitializerAction
import com.ralnenix.blossom.airship.AirshipPushProvider
import com.ralnenix.blossom.airship.HandlePushOptIn
import com.ralnenix.blossom.airship.RegisterChannelIdChanges
import com.ralnenix.blossom.airship.SetCountryAttributeOnTenantChange
import com.ralnenix.blossom.airship.UpdateAirshipContactOnSessionDataChanges
import com.ralnenix.blossom.airship.channeliddialog.ChannelIdDialogNavGraphContributor
import com.ralnenix.blossom.airship.channeliddialog.ChannelIdDialogUrlHandler
import com.ralnenix.blossom.airship.inbox.InboxConfigurationContributor
import com.ralnenix.blossom.airship.inbox.InboxMessageCatalogContributor
import com.ralnenix.blossom.airship.inbox.InboxTopAppBarActionProvider
import com.ralnenix.blossom.airship.inbox.ToggleAirshipInboxEnabled
import com.ralnenix.blossom.airship.inbox.UpdateInboxOnPageLoad
import com.ralnenix.blossom.airship.inbox.components.getLambda_28719264_airship_release
import com.ralnenix.blossom.airship.inbox.components.getLambda_78646070_airship_release
import com.ralnenix.blossom.airship.tracking.AirshipTrackingService
import com.ralnenix.blossom.airship.tracking.DispatchUserInfoAsCustomEvent
import com.ralnenix.blossom.assortment.AssortmentNavGraphContributor
import com.ralnenix.blossom.assortment.AssortmentUrlHandler
import com.ralnenix.blossom.assortment.api.AssortmentContributor
import com.ralnenix.blossom.assortment.api.AssortmentNavigationHeaderContributor
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import com.ralnenix.blossom.assortment.api.AssortmentRemoteDataSource
import com.ralnenix.blossom.assortment.api.FilterAllBannerPostProcessor
import com.ralnenix.blossom.assortment.api.FilterUnresolvedBannerPostProcessor
import com.ralnenix.blossom.assortment.api.RemoteAssortmentContributor
import com.ralnenix.blossom.assortment.data.ApiAssortmentEntryToUiEntryConverter
import com.ralnenix.blossom.assortment.data.AssortmentRepository
import com.ralnenix.blossom.assortment.data.BottomConfigurationAssortmentContributor
import com.ralnenix.blossom.assortment.data.TopConfigurationAssortmentContributor
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.assortment.ui.AssortmentViewModel
import com.ralnenix.blossom.base.BaseKoinModuleContributorLambda1
import com.ralnenix.blossom.base.HandleSmsUrlScheme
import com.ralnenix.blossom.base.HandleTelUrlScheme
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.base.network.DefaultBlossomUserAgentContributor
import com.ralnenix.blossom.base.network.DefaultHeadersInterceptorContributor
import com.ralnenix.blossom.base.network.UserAgentInfixProvider
import com.ralnenix.blossom.base.network.WebViewDefaultUserAgentProvider
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.brafittingguide.BraFittingGuideNavGraphContributor
import com.ralnenix.blossom.brafittingguide.HandleOpenBraFittingGuide
import com.ralnenix.blossom.brafittingguide.api.BraFittingGuideRequestInterceptor
import com.ralnenix.blossom.brafittingguide.data.BfgHolderLocalDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideConfigUpdate
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideNetworkDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideRepository
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideViewModel
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.UserAgentProvider
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.urbanairship.http.DefaultHttpClient

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json

import java.util.Locale

import kotlin.reflect.KClass

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

import ua.hospes.lazygrid.GridItemSpan
import ua.hospes.lazygrid.LazyGridSpanLayoutProvider

/**
 * Koin module declarations and small Compose, Ktor and serialization lambdas, selected by [classId].
 */
class ModuleKtLambda0(val classId: Int) : (Any?) -> Any? {

    /**
     * Each call casts its single argument to the type its branch expects, so passing the wrong
     * type fails with a ClassCastException before any work is done. Branches that take a Koin
     * Module, a builder or a config change that argument in place and return Unit. The Flag,
     * assortment state and grid span branches instead return a new value. The opt-in is needed
     * because branch 1 sets decodeEnumsCaseInsensitive, which kotlinx.serialization marks as
     * experimental.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        // The branch depends only on classId, which is fixed when the object is built, so one
        // instance always does the same job. Any classId without its own branch falls to else.
        // That includes negative values and values above 28: ModuleKtLambda0(99), for example,
        // registers the bra fitting guide definitions.
        return when (classId) {
            0 -> {
                // Branch 0 registers ten singleton definitions for tracking in the root scope,
                // none with a qualifier. The same kind, empty secondary-type list and scope
                // qualifier are reused for each definition instead of being rebuilt.
                val module = o as Module
                // The config is built once here and handed to the ModuleKtLambda4 that creates
                // OGConfigDispatcher. Every creation of that definition therefore receives this
                // same object rather than a new one.
                val config = OGTrackingConfig(false, LogLevel.Assert, emptyMap())
                val lambda1 = com.ralnenix.appkit.l10n.ModuleKtLambda3(28)
                val kind = Kind.Singleton
                val list = emptyList<KClass<*>>()
                // Tying each definition to the root scope qualifier makes it resolvable from the
                // root scope. A definition with a different scope qualifier would not be found
                // there.
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // The factory that the helper returns is the handle used in the later steps. It is
                // the value added to the eager list and the value wrapped in KoinDefinition for
                // bind, so these steps must use this return value and not the bare BeanDefinition.
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OGTrackingConsent::class, null, lambda1, kind, list), module
                )
                // The module flag is read once and the same value decides eagerness for every
                // conditional definition in this branch. When it is true, Koin builds those
                // singletons when it starts, instead of on the first lookup.
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                val lambda2 = com.ralnenix.appkit.l10n.ModuleKtLambda3(29)
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OGTrackingDealer::class, null, lambda2, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                val lambda3 = ModuleKtLambda3(0)
                val factory3 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OGTracking::class, null, lambda3, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory3)
                }
                val lambda4 = ModuleKtLambda4(0, config)
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OGConfigDispatcher::class, null, lambda4, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                val lambda5 = ModuleKtLambda3(1)
                val factory5 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OGTrackingConsentLocalDataSource::class, null, lambda5, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory5)
                }
                val lambda6 = ModuleKtLambda3(2)
                val factory6 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, Transition1::class, null, lambda6, kind, list), module
                )
                // This add is not guarded by the module flag, so the Transition1 singleton is
                // created when Koin starts whether or not the module asked for eager creation.
                module.eagerInstances.add(factory6)
                val lambda7 = ModuleKtLambda3(3)
                val factory7 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, OverlayHandler::class, null, lambda7, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory7)
                }
                val lambda8 = ModuleKtLambda3(4)
                val factory8 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, Builder::class, null, lambda8, kind, list), module
                )
                // Like Transition1 above, the Builder singleton is always added to the eager list,
                // regardless of createdAtStart.
                module.eagerInstances.add(factory8)
                val lambda9 = ModuleKtLambda3(5)
                val factory9 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, DynamicYieldNetworkDataSourceImpl::class, null, lambda9, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory9)
                }
                // After this bind, a lookup by DynamicYieldNetworkDataSource returns the same
                // singleton as a lookup by DynamicYieldNetworkDataSourceImpl. Callers can then
                // depend on the interface alone.
                KoinDefinition(module, factory9) bind DynamicYieldNetworkDataSource::class
                val lambda10 = com.ralnenix.appkit.l10n.ModuleKtLambda3(27)
                val factory10 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, DynamicYieldTrackingService::class, null, lambda10, kind, list),
                    module
                )
                // DynamicYieldTrackingService is also added to the eager list unconditionally, so
                // branch 0 has three such definitions that start with Koin whatever the module
                // flag says.
                module.eagerInstances.add(factory10)
                KoinDefinition(module, factory10) bind Logger::class
                Unit
            }
            1 -> {
                // Branch 1 tunes a kotlinx.serialization JSON builder. Unknown keys in the input
                // are skipped instead of raising a SerializationException. Enum values match
                // without regard to case, so the input "active" decodes to a constant named
                // ACTIVE.
                val builder = o as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.decodeEnumsCaseInsensitive = true
                Unit
            }
            2 -> {
                val flag = o as Flag
                flag.type.name.lowercase(Locale.ROOT)
            }
            3 -> {
                // Branch 3 registers two singletons in the root scope. Neither is bound to another
                // type, so each can be resolved only by its own class.
                val module = o as Module
                val lambda1 = ModuleKtLambda3(6)
                val kind = Kind.Singleton
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, FragmentDialogOverlayObserver::class, null, lambda1, kind, list),
                    module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                val lambda2 = ModuleKtLambda3(7)
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, GlideBuilder1::class, null, lambda2, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                Unit
            }
            4 -> {
                // Branch 4 configures a Ktor client. Each install creates a new ModuleKtLambda0,
                // so branch 5 runs inside the Logging plugin block and branch 6 runs inside the
                // ContentNegotiation block. Logging is installed before content negotiation.
                val config = o as HttpClientConfig<*>
                config.install(Logging) { ModuleKtLambda0(5).invoke(this) }
                config.install(ContentNegotiation) { ModuleKtLambda0(6).invoke(this) }
                Unit
            }
            5 -> {
                val config = o as LoggingConfig
                // The logger receives an instance created here, so each client configured through
                // branch 4 gets its own instance.
                config.logger = DefaultHttpClient()
                // Ktor's INFO level logs request and response lines but not headers or bodies.
                config.level = io.ktor.client.plugins.logging.LogLevel.INFO
                Unit
            }
            6 -> {
                val config = o as ContentNegotiationConfig
                // This registers the shared lenientJson instance as the converter for
                // application/json. Request and response bodies with that content type are then
                // encoded and decoded with its settings.
                config.json(lenientJson)
                Unit
            }
            7 -> {
                // Branch 7 registers the account feature. It has eleven singleton definitions,
                // most of them bound to a shared interface, plus two view models declared as
                // factories.
                val module = o as Module
                val lambda1 = ModuleKtLambda3(15)
                val kind = Kind.Singleton
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AccountNavGraphContributor::class, null, lambda1, kind, list),
                    module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                // Binding to NavGraphContributor lets code that collects all NavGraphContributor
                // definitions pick up the account graph alongside those from other branches.
                KoinDefinition(module, factory1) bind NavGraphContributor::class
                val lambda2 = ModuleKtLambda3(19)
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AccountTenantSelectionUrlHandler::class, null, lambda2, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                // Two account handlers are bound to UrlHandler in this branch. A lookup of all
                // UrlHandler definitions includes both of them, together with the handlers bound
                // in branches 10, 15, 28 and else.
                KoinDefinition(module, factory2) bind UrlHandler::class
                val lambda3 = ModuleKtLambda3(20)
                val factory3 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AccountUrlHandler::class, null, lambda3, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory3)
                }
                KoinDefinition(module, factory3) bind UrlHandler::class
                val lambda4 = ModuleKtLambda3(8)
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, AddServiceNavigationHeaderInterceptor::class, null, lambda4, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                // As a NetworkInterceptorContributor, this header interceptor is found by the same
                // interface as the assortment, default-header and bra fitting guide contributors
                // in other branches.
                KoinDefinition(module, factory4) bind NetworkInterceptorContributor::class
                val lambda5 = ModuleKtLambda3(9)
                val factory5 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, ApiServiceEntryToUiServiceEntryConverter::class, null, lambda5, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory5)
                }
                // The API data source and the converter above have no bind, so they can be
                // resolved only by their own classes. They are not listed among the contributors.
                val lambda6 = ModuleKtLambda3(10)
                val factory6 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, ServiceNavigationEntriesApiDataSource::class, null, lambda6, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory6)
                }
                val lambda7 = ModuleKtLambda3(11)
                val factory7 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, RemoteEntriesContributor::class, null, lambda7, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory7)
                }
                // Four entry contributors are bound to ServiceEntriesContributor here: the remote,
                // config top, config bottom and static ones. A lookup of all
                // ServiceEntriesContributor definitions returns all four.
                KoinDefinition(module, factory7) bind ServiceEntriesContributor::class
                val lambda8 = ModuleKtLambda3(12)
                val factory8 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, ConfigTopEntriesContributor::class, null, lambda8, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory8)
                }
                KoinDefinition(module, factory8) bind ServiceEntriesContributor::class
                val lambda9 = ModuleKtLambda3(13)
                val factory9 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, ConfigBottomEntriesContributor::class, null, lambda9, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory9)
                }
                KoinDefinition(module, factory9) bind ServiceEntriesContributor::class
                val lambda10 = ModuleKtLambda3(14)
                val factory10 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, StaticEntriesContributor::class, null, lambda10, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory10)
                }
                KoinDefinition(module, factory10) bind ServiceEntriesContributor::class
                val lambda11 = ModuleKtLambda3(16)
                val factory11 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, AccountNavigationEntryRepositoryImpl::class, null, lambda11, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory11)
                }
                // The repository is registered under its Impl class and bound to
                // AccountNavigationEntryRepository. Both types resolve to one shared singleton.
                KoinDefinition(module, factory11) bind AccountNavigationEntryRepository::class
                val lambda12 = ModuleKtLambda3(17)
                val kind1 = Kind.Factory
                // For the Factory kind, the definition is wrapped directly in a
                // FactoryInstanceFactory and indexed under its primary type. Each lookup builds a
                // new AccountViewModel, and factories are never added to the eager list.
                val definition = BeanDefinition(rootScopeQualifier, AccountViewModel::class, null, lambda12, kind1, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition))
                val lambda13 = ModuleKtLambda3(18)
                val definition1 =
                    BeanDefinition(rootScopeQualifier, TenantSelectionViewModel::class, null, lambda13, kind1, list)
                // TenantSelectionViewModel is registered the same way as AccountViewModel: a new
                // instance per lookup and no secondary type.
                module.indexPrimaryType(FactoryInstanceFactory(definition1))
                Unit
            }
            8 -> {
                val configuration = o as SemanticsConfiguration
                // Branch 8 sets the semantics traversal index to 0. Within a traversal group,
                // accessibility services visit nodes with lower indices before higher ones.
                configuration.traversalIndex = 0.0f
                Unit
            }
            9 -> {
                val configuration = o as SemanticsConfiguration
                configuration.heading()
                // Branch 9 marks the node as a heading and as the cell at row 0 and column 0,
                // spanning one row and one column of a collection.
                configuration.collectionItemInfo = CollectionItemInfo(0, 1, 0, 1)
                Unit
            }
            10 -> {
                val module = o as Module
                // Branch 10 registers the Airship integration. Its first eleven definitions are
                // singletons that honour the module flag; its last four use the Factory kind and
                // are never eager.
                val lambda1 = AdjustKoinModuleContributorLambda3(13)
                val kind = Kind.Singleton
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AirshipPushProvider::class, null, lambda1, kind, list), module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                // Binding AirshipPushProvider to PushProvider makes it resolvable through the push
                // abstraction rather than the Airship class.
                KoinDefinition(module, factory1) bind PushProvider::class
                val lambda2 = AdjustKoinModuleContributorLambda3(19)
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, HandlePushOptIn::class, null, lambda2, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                // Seven definitions in this branch are bound to AirshipInitializerAction: the push
                // opt-in, channel id, country attribute, inbox toggle, inbox page load, contact
                // update and user info ones. A lookup of all AirshipInitializerAction definitions
                // returns all seven.
                KoinDefinition(module, factory2) bind AirshipInitializerAction::class
                val lambda3 = AdjustKoinModuleContributorLambda3(20)
                val factory3 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, RegisterChannelIdChanges::class, null, lambda3, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory3)
                }
                KoinDefinition(module, factory3) bind AirshipInitializerAction::class
                val lambda4 = AdjustKoinModuleContributorLambda3(21)
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, SetCountryAttributeOnTenantChange::class, null, lambda4, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                KoinDefinition(module, factory4) bind AirshipInitializerAction::class
                val lambda5 = AdjustKoinModuleContributorLambda3(7)
                val factory5 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, ToggleAirshipInboxEnabled::class, null, lambda5, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory5)
                }
                KoinDefinition(module, factory5) bind AirshipInitializerAction::class
                val lambda6 = AdjustKoinModuleContributorLambda3(8)
                val factory6 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, UpdateInboxOnPageLoad::class, null, lambda6, kind, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory6)
                }
                KoinDefinition(module, factory6) bind AirshipInitializerAction::class
                val lambda7 = AdjustKoinModuleContributorLambda3(9)
                val factory7 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, AirshipChannelIdUserAgentContributor::class, null, lambda7, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory7)
                }
                // Branch 28 binds DefaultBlossomUserAgentContributor to this same Contributor
                // type, so both contributors are found together.
                KoinDefinition(module, factory7) bind BlossomUserAgentProvider.Contributor::class
                val lambda8 = AdjustKoinModuleContributorLambda3(10)
                val factory8 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, InboxTopAppBarActionProvider::class, null, lambda8, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory8)
                }
                // Binding to AppBarActionProvider lets the inbox action be collected with any
                // other app bar action providers.
                KoinDefinition(module, factory8) bind AppBarActionProvider::class
                val lambda9 = AdjustKoinModuleContributorLambda3(11)
                val factory9 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, UpdateAirshipContactOnSessionDataChanges::class, null, lambda9, kind, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory9)
                }
                KoinDefinition(module, factory9) bind AirshipInitializerAction::class
                val lambda10 = AdjustKoinModuleContributorLambda3(12)
                val factory10 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AirshipTrackingService::class, null, lambda10, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory10)
                }
                // As a TrackingService, the Airship tracker can be found by the shared tracking
                // interface.
                KoinDefinition(module, factory10) bind TrackingService::class
                val lambda11 = AdjustKoinModuleContributorLambda3(14)
                val factory11 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, DispatchUserInfoAsCustomEvent::class, null, lambda11, kind, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory11)
                }
                KoinDefinition(module, factory11) bind AirshipInitializerAction::class
                val lambda12 = AdjustKoinModuleContributorLambda3(15)
                // The next four definitions use the Factory kind and a different helper. Each
                // lookup creates a new instance, and none of them consults createdAtStart.
                val kind1 = Kind.Factory
                val factory12 = OGAppKitImplOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, ChannelIdDialogNavGraphContributor::class, null, lambda12, kind1, list
                    ),
                    module
                )
                KoinDefinition(module, factory12) bind NavGraphContributor::class
                val lambda13 = AdjustKoinModuleContributorLambda3(16)
                val factory13 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, ChannelIdDialogUrlHandler::class, null, lambda13, kind1, list),
                    module
                )
                KoinDefinition(module, factory13) bind UrlHandler::class
                val lambda14 = AdjustKoinModuleContributorLambda3(17)
                val factory14 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, InboxConfigurationContributor::class, null, lambda14, kind1, list),
                    module
                )
                KoinDefinition(module, factory14) bind ConfigurationContributor::class
                val lambda15 = AdjustKoinModuleContributorLambda3(18)
                val factory15 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, InboxMessageCatalogContributor::class, null, lambda15, kind1, list),
                    module
                )
                // The inbox catalog contributor is bound to ElementCatalogContributorImpl, so it
                // is resolved through that class rather than its own.
                KoinDefinition(module, factory15) bind ElementCatalogContributorImpl::class
                Unit
            }
            11 -> {
                // Branch 11 adds emitters for two inbox specs to a mutable element catalog. It
                // handles the overview spec first and the info screen spec second, each with a new
                // CatalogScope over the same catalog.
                val catalog = o as MutableElementCatalog
                val function = getLambda_28719264_airship_release()
                val scope = CatalogScope(catalog)
                // The emitter map key comes from the helper. The helper receives the catalog, the
                // number 2, a text naming the spec class and scope, the spec class and a null id.
                val key = OGAppKitImplOutline0.m(
                    catalog,
                    2,
                    OGAppKitImplOutline0.m(
                        "Catalog - register ",
                        InboxMessageOverviewSpec::class.java.name,
                        ", with ID null in scope ",
                        scope
                    ),
                    InboxMessageOverviewSpec::class.java,
                    null
                )
                val emitters = catalog.emitters
                val list = emptyList<Any?>()
                // When no emitters are stored under the key yet, getOrDefault yields the empty
                // list, so the put below stores only the new emitters.
                val orDefault = emitters.getOrDefault(key, list) as List<Any?>
                // The new emitters go before the existing ones. If the key already held [a] and
                // the helper yields [b], the stored list becomes [b, a]. A later registration
                // under the same key is therefore placed first.
                emitters.put(key, (OGAppKitImplOutline0.m(scope, function) as Collection<Any?>) + orDefault)
                val function1 = getLambda_78646070_airship_release()
                val scope1 = CatalogScope(catalog)
                val key1 = OGAppKitImplOutline0.m(
                    catalog,
                    2,
                    OGAppKitImplOutline0.m(
                        "Catalog - register ",
                        InboxInfoScreenSpec::class.java.name,
                        ", with ID null in scope ",
                        scope1
                    ),
                    InboxInfoScreenSpec::class.java,
                    null
                )
                // The same emitters map and the same empty default list are reused for the info
                // screen spec. Only the key, scope and function differ.
                val orDefault1 = emitters.getOrDefault(key1, list) as List<Any?>
                emitters.put(key1, (OGAppKitImplOutline0.m(scope1, function1) as Collection<Any?>) + orDefault1)
                Unit
            }
            12 -> {
                val configuration = o as SemanticsConfiguration
                configuration.contentDescription = ""
                Unit
            }
            13 -> {
                val configuration = o as SemanticsConfiguration
                configuration.contentDescription = ""
                Unit
            }
            14 -> {
                val configuration = o as SemanticsConfiguration
                configuration.contentDescription = ""
                Unit
            }
            15 -> {
                // Branch 15 registers the assortment feature. Here kind is Factory and kind1 is
                // Singleton, the reverse of the naming in most other branches, so check which one
                // each definition uses.
                val module = o as Module
                val lambda1 = AdjustKoinModuleContributorLambda3(28)
                val kind = Kind.Factory
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val definition = BeanDefinition(rootScopeQualifier, AssortmentPostProcessor::class, null, lambda1, kind, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition))
                val lambda2 = BaseKoinModuleContributorLambda1(5, 0.toByte())
                val definition1 = BeanDefinition(
                    rootScopeQualifier, ApiAssortmentEntryToUiEntryConverter::class, null, lambda2, kind, list
                )
                module.indexPrimaryType(FactoryInstanceFactory(definition1))
                // Two DataStore singletons are declared, and only these string qualifiers tell
                // them apart. Without them both would share the same type and root scope key, and
                // the second would clash with the first.
                val qualifier = StringQualifier("assortment_last_selected_item")
                val lambda3 = BaseKoinModuleContributorLambda1(6, 0.toByte())
                val kind1 = Kind.Singleton
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, DataStore::class, qualifier, lambda3, kind1, list), module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                val qualifier1 = StringQualifier("assortment_entry_storage")
                val lambda4 = BaseKoinModuleContributorLambda1(7, 0.toByte())
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, DataStore::class, qualifier1, lambda4, kind1, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                val lambda5 = AdjustKoinModuleContributorLambda3(22)
                val factory3 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AssortmentRemoteDataSource::class, null, lambda5, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory3)
                }
                val lambda6 = AdjustKoinModuleContributorLambda3(23)
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, AssortmentNavigationHeaderContributor::class, null, lambda6, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                // The navigation header contributor joins the other NetworkInterceptorContributor
                // definitions, such as the one from branch 7.
                KoinDefinition(module, factory4) bind NetworkInterceptorContributor::class
                val lambda7 = AdjustKoinModuleContributorLambda3(24)
                // The nav graph contributor uses the Factory kind, so each lookup builds a new
                // one. It is still collected through NavGraphContributor.
                val factory5 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, AssortmentNavGraphContributor::class, null, lambda7, kind, list),
                    module
                )
                KoinDefinition(module, factory5) bind NavGraphContributor::class
                val lambda8 = AdjustKoinModuleContributorLambda3(25)
                val definition2 = BeanDefinition(rootScopeQualifier, AssortmentViewModel::class, null, lambda8, kind, list)
                // AssortmentViewModel is a factory with no secondary type, so each lookup creates
                // a new view model.
                module.indexPrimaryType(FactoryInstanceFactory(definition2))
                val lambda9 = AdjustKoinModuleContributorLambda3(26)
                val factory6 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, AssortmentUrlHandler::class, null, lambda9, kind, list), module
                )
                KoinDefinition(module, factory6) bind UrlHandler::class
                val lambda10 = AdjustKoinModuleContributorLambda3(27)
                val factory7 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, RemoteAssortmentContributor::class, null, lambda10, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory7)
                }
                // Three contributors are bound to AssortmentContributor: the remote, top
                // configuration and bottom configuration ones. A lookup of all of them returns all
                // three singletons.
                KoinDefinition(module, factory7) bind AssortmentContributor::class
                val lambda11 = AdjustKoinModuleContributorLambda3(29)
                val factory8 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, TopConfigurationAssortmentContributor::class, null, lambda11, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory8)
                }
                KoinDefinition(module, factory8) bind AssortmentContributor::class
                val lambda12 = BaseKoinModuleContributorLambda1(1, 0.toByte())
                val factory9 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, BottomConfigurationAssortmentContributor::class, null, lambda12, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory9)
                }
                KoinDefinition(module, factory9) bind AssortmentContributor::class
                val lambda13 = BaseKoinModuleContributorLambda1(2, 0.toByte())
                val factory10 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, AssortmentRepository::class, null, lambda13, kind1, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory10)
                }
                val lambda14 = BaseKoinModuleContributorLambda1(3, 0.toByte())
                val factory11 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, FilterAllBannerPostProcessor::class, null, lambda14, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory11)
                }
                // Both banner filters are bound to AssortmentPostProcessor.Processor.
                // AssortmentPostProcessor itself is registered above as a factory.
                KoinDefinition(module, factory11) bind AssortmentPostProcessor.Processor::class
                val lambda15 = BaseKoinModuleContributorLambda1(4, 0.toByte())
                val factory12 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, FilterUnresolvedBannerPostProcessor::class, null, lambda15, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory12)
                }
                KoinDefinition(module, factory12) bind AssortmentPostProcessor.Processor::class
                Unit
            }
            16 -> {
                val configuration = o as SemanticsConfiguration
                // Branch 16 makes the node a traversal group. Accessibility services visit its
                // children together before moving on to nodes outside it.
                configuration.isTraversalGroup = true
                Unit
            }
            17 -> {
                o as AssortmentContract.AssortmentUiState
                // Branch 17 ignores the current state and always returns Error; the cast only
                // checks that the argument is an AssortmentUiState. Branch 18 does the same and
                // returns Loading.
                AssortmentContract.AssortmentUiState.Error
            }
            18 -> {
                o as AssortmentContract.AssortmentUiState
                AssortmentContract.AssortmentUiState.Loading
            }
            19 -> {
                val configuration = o as SemanticsConfiguration
                configuration.heading()
                Unit
            }
            20 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                // Branch 20 returns a span of two cells for any item, whatever the scope holds.
                // Branches 23 to 27 return the same span.
                GridItemSpan(2)
            }
            21 -> {
                val configuration = o as SemanticsConfiguration
                // Branch 21 removes the node from the accessibility tree, so accessibility
                // services do not announce it.
                configuration.hideFromAccessibility()
                Unit
            }
            22 -> {
                val properties = o as FocusProperties
                // Branch 22 makes the element impossible to focus, so focus search passes over it.
                properties.canFocus = false
                Unit
            }
            23 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                GridItemSpan(2)
            }
            24 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                GridItemSpan(2)
            }
            25 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                GridItemSpan(2)
            }
            26 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                GridItemSpan(2)
            }
            27 -> {
                o as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
                GridItemSpan(2)
            }
            28 -> {
                // Branch 28 registers the base network definitions. The first five use the Factory
                // kind; the URL scheme handlers, the header interceptor contributor and TokenSafe
                // are singletons.
                val module = o as Module
                val lambda1 = BaseKoinModuleContributorLambda1(0, 0.toByte())
                val kind = Kind.Factory
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val definition = BeanDefinition(
                    rootScopeQualifier, WebViewDefaultUserAgentProvider::class, null, lambda1, kind, list
                )
                // The user agent and header providers are factories indexed only under their own
                // types. Each lookup builds a new instance, and none of them is created at start.
                module.indexPrimaryType(FactoryInstanceFactory(definition))
                val lambda2 = BaseKoinModuleContributorLambda1(9, 0.toByte())
                val definition1 = BeanDefinition(rootScopeQualifier, UserAgentInfixProvider::class, null, lambda2, kind, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition1))
                val lambda3 = BaseKoinModuleContributorLambda1(10, 0.toByte())
                val definition2 = BeanDefinition(rootScopeQualifier, UserAgentProvider::class, null, lambda3, kind, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition2))
                val lambda4 = BaseKoinModuleContributorLambda1(11, 0.toByte())
                val definition3 = BeanDefinition(rootScopeQualifier, NetworkHeaderProvider::class, null, lambda4, kind, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition3))
                val lambda5 = BaseKoinModuleContributorLambda1(12, 0.toByte())
                val factory1 = OGAppKitImplOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, DefaultBlossomUserAgentContributor::class, null, lambda5, kind, list
                    ),
                    module
                )
                // Even as a factory, DefaultBlossomUserAgentContributor is bound to
                // BlossomUserAgentProvider.Contributor, alongside the Airship contributor from
                // branch 10.
                KoinDefinition(module, factory1) bind BlossomUserAgentProvider.Contributor::class
                val lambda6 = BaseKoinModuleContributorLambda1(13, 0.toByte())
                val kind1 = Kind.Singleton
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, HandleSmsUrlScheme::class, null, lambda6, kind1, list), module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                // The SMS and telephone scheme handlers are both bound to UrlHandler, so they are
                // collected together with the feature handlers from other branches.
                KoinDefinition(module, factory2) bind UrlHandler::class
                val lambda7 = BaseKoinModuleContributorLambda1(14, 0.toByte())
                val factory3 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, HandleTelUrlScheme::class, null, lambda7, kind1, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory3)
                }
                KoinDefinition(module, factory3) bind UrlHandler::class
                val lambda8 = BaseKoinModuleContributorLambda1(15, 0.toByte())
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, DefaultHeadersInterceptorContributor::class, null, lambda8, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                KoinDefinition(module, factory4) bind NetworkInterceptorContributor::class
                val lambda9 = BaseKoinModuleContributorLambda1(16, 0.toByte())
                // TokenSafe is a singleton with no bind, so it can be resolved only as TokenSafe.
                val factory5 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, TokenSafe::class, null, lambda9, kind1, list), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory5)
                }
                Unit
            }
            else -> {
                // The else branch registers the bra fitting guide feature. Its view model and
                // config update are factories, and the rest are singletons that honour the module
                // flag.
                val module = o as Module
                val lambda1 = BaseKoinModuleContributorLambda1(17, 0.toByte())
                val kind = Kind.Factory
                val list = emptyList<KClass<*>>()
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val definition = BeanDefinition(rootScopeQualifier, BraFittingGuideViewModel::class, null, lambda1, kind, list)
                module.indexPrimaryType(FactoryInstanceFactory(definition))
                val lambda2 = BaseKoinModuleContributorLambda1(18, 0.toByte())
                val kind1 = Kind.Singleton
                val factory1 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, HandleOpenBraFittingGuide::class, null, lambda2, kind1, list),
                    module
                )
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(factory1)
                }
                KoinDefinition(module, factory1) bind UrlHandler::class
                val lambda3 = BaseKoinModuleContributorLambda1(19, 0.toByte())
                val factory2 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, BfgHolderLocalDataSource::class, null, lambda3, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory2)
                }
                val lambda4 = BaseKoinModuleContributorLambda1(20, 0.toByte())
                // The config update uses the Factory kind, so it is never eager. It is bound to
                // PostCreate, so code that looks up PostCreate definitions finds it.
                val factory3 = OGAppKitImplOutline0.m(
                    BeanDefinition(rootScopeQualifier, BraFittingGuideConfigUpdate::class, null, lambda4, kind, list),
                    module
                )
                KoinDefinition(module, factory3) bind PostCreate::class
                val lambda5 = BaseKoinModuleContributorLambda1(21, 0.toByte())
                val factory4 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, BraFittingGuideRepository::class, null, lambda5, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory4)
                }
                val lambda6 = BaseKoinModuleContributorLambda1(22, 0.toByte())
                val factory5 = AppModuleContributorOutline0.m(
                    BeanDefinition(rootScopeQualifier, BraFittingGuideNetworkDataSource::class, null, lambda6, kind1, list),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory5)
                }
                val lambda7 = BaseKoinModuleContributorLambda1(23, 0.toByte())
                val factory6 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, BraFittingGuideRequestInterceptor::class, null, lambda7, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory6)
                }
                // The request interceptor joins the other NetworkInterceptorContributor
                // definitions from branches 7, 15 and 28.
                KoinDefinition(module, factory6) bind NetworkInterceptorContributor::class
                val lambda8 = BaseKoinModuleContributorLambda1(24, 0.toByte())
                val factory7 = AppModuleContributorOutline0.m(
                    BeanDefinition(
                        rootScopeQualifier, BraFittingGuideNavGraphContributor::class, null, lambda8, kind1, list
                    ),
                    module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(factory7)
                }
                // The guide's nav graph is a singleton bound to NavGraphContributor, while the
                // assortment graph in branch 15 is a factory. Both are found through the same
                // interface.
                KoinDefinition(module, factory7) bind NavGraphContributor::class
                Unit
            }
        }
    }
}
