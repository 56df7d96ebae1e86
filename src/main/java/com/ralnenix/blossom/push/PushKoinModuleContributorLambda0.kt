/*
 * Bundles many unrelated one-argument callbacks into a single Function1, and the index given to
 * the constructor picks which body runs. The bodies are Koin module setup blocks that register
 * push, promo, salutation and search beans, Compose semantics blocks, property selectors on
 * product data, and a catalog registration for the product reviews screen. Every Koin branch
 * follows the same steps: build a BeanDefinition in the root scope, index it through
 * registerSingle or registerFactory, queue singletons for eager creation when the module asks for
 * it, then bind extra lookup types. How each bean is built is left to a
 * PushKoinModuleContributorLambda1 or SearchScreenKtLambda1 instance chosen by index. Callers must
 * pass an argument of the type that the chosen branch casts to.
 */
package com.ralnenix.blossom.push

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions.NestedDimensions.Entry
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions.ProductDimension.VariantLink
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.productdetail.productreviewspage.ui.screens.`ComposableSingletons$ProductReviewsScreenKt`
import com.ralnenix.blossom.productdetail.productreviewspage.ui.screens.ProductReviewsScreenSpec
import com.ralnenix.blossom.promobanner.DefaultToastProvider
import com.ralnenix.blossom.promobanner.HandlePromoBridgeEvents
import com.ralnenix.blossom.promobanner.HandlePromoPageLoadEvents
import com.ralnenix.blossom.promobanner.HandlePromoTriggerEvents
import com.ralnenix.blossom.promobanner.ToastProvider
import com.ralnenix.blossom.push.webbridge.PushPromotionTriggerWebBridgeEvent
import com.ralnenix.blossom.salutation.Salutation
import com.ralnenix.blossom.salutation.SalutationImpl
import com.ralnenix.blossom.search.SearchNavGraphContributor
import com.ralnenix.blossom.search.api.ClearSearchHistoryOnCountryChange
import com.ralnenix.blossom.search.api.SearchCustomActionProvider
import com.ralnenix.blossom.search.api.SearchHistoryClear
import com.ralnenix.blossom.search.api.SearchUrlHandler
import com.ralnenix.blossom.search.repository.PriceFormatter
import com.ralnenix.blossom.search.repository.SearchLocalDataSource
import com.ralnenix.blossom.search.repository.SearchRemoteDataSource
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.blossom.search.repository.SearchShortcutContributor
import com.ralnenix.blossom.search.repository.remote.FeatureConfigShortcutsContributor
import com.ralnenix.blossom.search.repository.remote.SearchHeaderInterceptor
import com.ralnenix.blossom.search.ui.SearchElementCatalogContributor
import com.ralnenix.blossom.search.ui.SearchScreenKtLambda1
import com.ralnenix.blossom.search.ui.SearchViewModel
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.push.ui.pushoptin.CustomPromotionLayerDataRepository
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.ui.catalog.CatalogEmitter
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

import kotlin.reflect.KClass

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Creates a single-instance factory for [definition] and indexes it by its primary type in [module].
 */
private fun <T> registerSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
    // A SingleInstanceFactory makes Koin build the bean on the first request and return that same
    // instance on later requests.
    val factory: SingleInstanceFactory<T> = SingleInstanceFactory(definition)
    // Indexing under the primary type is what lets a lookup by the bean's own class find this
    // factory. The helper returns the factory so the caller can still queue it for eager creation
    // and bind further types.
    module.indexPrimaryType(factory)
    return factory
}

/**
 * Creates a factory-instance factory for [definition] and indexes it by its primary type in [module].
 */
private fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
    // A FactoryInstanceFactory builds a new instance on every request and caches nothing.
    // Factories made here are never added to eagerInstances.
    val factory: FactoryInstanceFactory<T> = FactoryInstanceFactory(definition)
    module.indexPrimaryType(factory)
    return factory
}

/**
 * Groups several unrelated single-argument lambdas; [callSiteIndex] selects which one runs.
 */
class PushKoinModuleContributorLambda0(
    val callSiteIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Any index outside 0 to 28, negatives included, runs the else branch. If p1 is not the type
     * the chosen branch casts to, the call throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (callSiteIndex) {
            0 -> {
                // Koin setup for push: registers three root-scope singletons with no bean
                // qualifier, so each one is keyed by its class alone.
                val module: Module = p1 as Module
                val kind: Kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                // The root scope qualifier makes these definitions resolvable from the root scope
                // instead of from a narrower scope.
                val qualifier: StringQualifier = ScopeRegistry.Companion.rootScopeQualifier
                // PushKoinModuleContributorLambda1(0) is the definition body that Koin calls to
                // create the instance. The other indexes used in this file select other bodies in
                // the same way.
                val contributed: SingleInstanceFactory<HandlePushPermissionUrl> =
                    registerSingle(BeanDefinition(qualifier, HandlePushPermissionUrl::class,
                    null, PushKoinModuleContributorLambda1(0), kind, secondaryTypes), module)
                // When the module is marked createdAtStart, the factory is queued so that Koin
                // builds it at startup instead of on the first lookup.
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed)
                }
                // Binding UrlHandler as a secondary type lets lookups of UrlHandler reach this
                // same singleton. The search branch binds SearchUrlHandler to UrlHandler too.
                KoinDefinition(module, contributed).bind(UrlHandler::class)
                val contributed_1: SingleInstanceFactory<PushPromotionTriggerWebBridgeEvent> =
                    registerSingle(BeanDefinition(qualifier, PushPromotionTriggerWebBridgeEvent::class,
                    null, PushKoinModuleContributorLambda1(14), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_1)
                }
                // Binding to PostCreate puts this bean among the PostCreate definitions. Three
                // promo beans and ClearSearchHistoryOnCountryChange are bound the same way.
                KoinDefinition(module, contributed_1).bind(PostCreate::class)
                // This repository gets no bind, so it can be resolved only by its own class.
                val contributed_2: SingleInstanceFactory<CustomPromotionLayerDataRepository> =
                    registerSingle(BeanDefinition(qualifier, CustomPromotionLayerDataRepository::class,
                    null, PushKoinModuleContributorLambda1(15), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_2)
                }
                // Returns Unit because the module setup block gives back no value.
                Unit
            }
            1 -> {
                // Marks the semantics node as a heading, so accessibility services can treat it as
                // one for navigation.
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            2 -> {
                // Selector that returns whether the variant link is selected.
                val it: VariantLink = p1 as VariantLink
                it.isSelected
            }
            3 -> {
                val it: VariantLink = p1 as VariantLink
                // Selector that returns the variant link's name.
                it.name
            }
            4 -> {
                // Keeps this node out of the accessibility tree. The branch returns Unit.
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            5 -> {
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            6 -> {
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            7 -> {
                // Selector that returns the dimension entry's name.
                val it: Entry = p1 as Entry
                it.name
            }
            8 -> {
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            9 -> {
                val it: ProductDetailComponent = p1 as ProductDetailComponent
                // Hashes the component's config. Equal configs give equal values, but different
                // configs may collide, so the result is not a unique id.
                it.config.hashCode()
            }
            10 -> {
                // Registers the product reviews screen composable in the element catalog under
                // ProductReviewsScreenSpec.
                val catalog: MutableElementCatalog = p1 as MutableElementCatalog
                val producer = `ComposableSingletons$ProductReviewsScreenKt`.`lambda$1308166832`
                // The scope wraps the catalog. Its string form is written into the log message.
                val element: CatalogScope = CatalogScope(catalog)
                // For example, the message reads "Catalog - register" followed by the spec's class
                // name, then ", with ID null in scope" and the scope's text.
                val message: String = "Catalog - register " + ProductReviewsScreenSpec::class.java.getName() +
                    ", with ID null in scope " + element
                // Writes the registration to the catalog's logger at level 2 before the emitter
                // map changes.
                catalog.logger.log(2, message)
                // The key pairs the spec class with a null ID, so every registration of this spec
                // without an ID lands on the same map entry.
                val key: MutableElementCatalog.Key = MutableElementCatalog.Key(ProductReviewsScreenSpec::class, null)
                val emitters = catalog.emitters
                // When nothing is registered under the key yet, this is an empty list, so the new
                // entry holds one emitter.
                val orDefault = emitters.getOrDefault(key, emptyList())
                // The new emitter goes in front: an existing [A, B] becomes [new, A, B]. Running
                // this twice leaves two emitters for the same spec, with the latest one first.
                emitters.put(key, listOf(CatalogEmitter(element, producer)) + orDefault)
                Unit
            }
            11 -> {
                val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
                // An assertive live region asks accessibility services to announce changes at
                // once. The Button role makes the node announced as a button.
                configuration.liveRegion = LiveRegionMode.Assertive
                configuration.role = Role.Button
            }
            12 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            13 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            14 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            15 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            16 -> {
                val end: SemanticsConfiguration = p1 as SemanticsConfiguration
                Unit
            }
            17 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            18 -> {
                val drawWithCache: DrawScope = p1 as DrawScope
                Unit
            }
            19 -> {
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            20 -> {
                val header: SemanticsConfiguration = p1 as SemanticsConfiguration
                Unit
            }
            21 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.contentDescription = ""
                clearAndSetSemantics.hideFromAccessibility()
            }
            22 -> {
                val drawWithCache: DrawScope = p1 as DrawScope
                Unit
            }
            23 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            24 -> {
                val clearAndSetSemantics: SemanticsConfiguration = p1 as SemanticsConfiguration
                clearAndSetSemantics.hideFromAccessibility()
            }
            25 -> {
                val heading: SemanticsConfiguration = p1 as SemanticsConfiguration
                heading.heading()
            }
            26 -> {
                val placeRelative: Placeable.PlacementScope = p1 as Placeable.PlacementScope
                Unit
            }
            27 -> {
                // Koin setup for promo: registers four singletons. Three are bound to PostCreate,
                // and DefaultToastProvider is bound to ToastProvider, so a ToastProvider lookup
                // resolves to it.
                val module: Module = p1 as Module
                val kind: Kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                val qualifier: StringQualifier = ScopeRegistry.Companion.rootScopeQualifier
                val contributed: SingleInstanceFactory<HandlePromoBridgeEvents> =
                    registerSingle(BeanDefinition(qualifier, HandlePromoBridgeEvents::class,
                    null, PushKoinModuleContributorLambda1(10), kind, secondaryTypes), module)
                // The eager check comes right after each registration, before the bind, so the
                // same factory is both queued and bound.
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed)
                }
                KoinDefinition(module, contributed).bind(PostCreate::class)
                val contributed_1: SingleInstanceFactory<HandlePromoPageLoadEvents> =
                    registerSingle(BeanDefinition(qualifier, HandlePromoPageLoadEvents::class,
                    null, PushKoinModuleContributorLambda1(11), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_1)
                }
                KoinDefinition(module, contributed_1).bind(PostCreate::class)
                val contributed_2: SingleInstanceFactory<DefaultToastProvider> =
                    registerSingle(BeanDefinition(qualifier, DefaultToastProvider::class,
                    null, PushKoinModuleContributorLambda1(12), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_2)
                }
                KoinDefinition(module, contributed_2).bind(ToastProvider::class)
                val contributed_3: SingleInstanceFactory<HandlePromoTriggerEvents> =
                    registerSingle(BeanDefinition(qualifier, HandlePromoTriggerEvents::class,
                    null, PushKoinModuleContributorLambda1(13), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_3)
                }
                KoinDefinition(module, contributed_3).bind(PostCreate::class)
                Unit
            }
            28 -> {
                val module: Module = p1 as Module
                val kind: Kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                val qualifier: StringQualifier = ScopeRegistry.Companion.rootScopeQualifier
                val contributed: SingleInstanceFactory<SalutationImpl> =
                    registerSingle(BeanDefinition(qualifier, SalutationImpl::class,
                    null, PushKoinModuleContributorLambda1(16), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed)
                }
                // Lookups of Salutation resolve to this SalutationImpl singleton.
                KoinDefinition(module, contributed).bind(Salutation::class)
                Unit
            }
            else -> {
                // Koin setup for search: registers eleven singletons and two factories in the root
                // scope.
                val module: Module = p1 as Module
                // factoryKind is used only for SearchElementCatalogContributor and
                // SearchViewModel. Every other definition below uses the singleton kind.
                val factoryKind: Kind = Kind.Factory
                val kind: Kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                val qualifier: StringQualifier = ScopeRegistry.Companion.rootScopeQualifier
                val contributed: FactoryInstanceFactory<SearchElementCatalogContributor> =
                    registerFactory(BeanDefinition(qualifier, SearchElementCatalogContributor::class,
                    null, PushKoinModuleContributorLambda1(22), factoryKind, secondaryTypes), module)
                // Each request for ElementCatalogContributorImpl gets a new
                // SearchElementCatalogContributor, and this definition is never queued for eager
                // creation.
                KoinDefinition(module, contributed).bind(ElementCatalogContributorImpl::class)
                // SearchNavigator is registered without a bind, so only its own class finds it.
                val contributed_1: SingleInstanceFactory<SearchNavigator> =
                    registerSingle(BeanDefinition(qualifier, SearchNavigator::class,
                    null, PushKoinModuleContributorLambda1(27), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_1)
                }
                val contributed_2: SingleInstanceFactory<SearchNavGraphContributor> =
                    registerSingle(BeanDefinition(qualifier, SearchNavGraphContributor::class,
                    null, PushKoinModuleContributorLambda1(28), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_2)
                }
                KoinDefinition(module, contributed_2).bind(NavGraphContributor::class)
                val contributed_3: SingleInstanceFactory<AppBarActionProvider> =
                    registerSingle(BeanDefinition(qualifier, AppBarActionProvider::class,
                    null, PushKoinModuleContributorLambda1(29), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_3)
                }
                val contributed_4: SingleInstanceFactory<ClearSearchHistoryOnCountryChange> =
                    registerSingle(BeanDefinition(qualifier, ClearSearchHistoryOnCountryChange::class,
                    null, SearchScreenKtLambda1(1), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_4)
                }
                // binds attaches two secondary types at once, so lookups of either PostCreate or
                // SearchHistoryClear reach this same singleton.
                KoinDefinition(module, contributed_4).binds(arrayOf<KClass<*>>(PostCreate::class,
                    SearchHistoryClear::class))
                val contributed_5: SingleInstanceFactory<SearchUrlHandler> =
                    registerSingle(BeanDefinition(qualifier, SearchUrlHandler::class,
                    null, PushKoinModuleContributorLambda1(17), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_5)
                }
                // This is the second UrlHandler binding in this file, next to
                // HandlePushPermissionUrl in branch 0.
                KoinDefinition(module, contributed_5).bind(UrlHandler::class)
                val contributed_6: SingleInstanceFactory<SearchRemoteDataSource> =
                    registerSingle(BeanDefinition(qualifier, SearchRemoteDataSource::class,
                    null, PushKoinModuleContributorLambda1(18), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_6)
                }
                val contributed_7: SingleInstanceFactory<SearchLocalDataSource> =
                    registerSingle(BeanDefinition(qualifier, SearchLocalDataSource::class,
                    null, PushKoinModuleContributorLambda1(19), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_7)
                }
                val contributed_8: SingleInstanceFactory<PriceFormatter> =
                    registerSingle(BeanDefinition(qualifier, PriceFormatter::class,
                    null, PushKoinModuleContributorLambda1(20), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_8)
                }
                val contributed_9: SingleInstanceFactory<FeatureConfigShortcutsContributor> =
                    registerSingle(BeanDefinition(qualifier, FeatureConfigShortcutsContributor::class,
                    null, PushKoinModuleContributorLambda1(21), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_9)
                }
                // FeatureConfigShortcutsContributor becomes reachable through
                // SearchShortcutContributor.
                KoinDefinition(module, contributed_9).bind(SearchShortcutContributor::class)
                val contributed_10: SingleInstanceFactory<SearchRepository> =
                    registerSingle(BeanDefinition(qualifier, SearchRepository::class,
                    null, PushKoinModuleContributorLambda1(23), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_10)
                }
                val contributed_11: SingleInstanceFactory<SearchHeaderInterceptor> =
                    registerSingle(BeanDefinition(qualifier, SearchHeaderInterceptor::class,
                    null, PushKoinModuleContributorLambda1(24), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_11)
                }
                // Binding NetworkInterceptorContributor lets the interceptor be found through that
                // type as well as by its own class.
                KoinDefinition(module, contributed_11).bind(NetworkInterceptorContributor::class)
                // The SearchViewModel definition is built inline with the factory kind and no
                // bind. It is indexed the same way registerFactory would index it, but the factory
                // is not kept.
                val definition: BeanDefinition<SearchViewModel> = BeanDefinition(qualifier,
                    SearchViewModel::class,
                    null, PushKoinModuleContributorLambda1(25), factoryKind, secondaryTypes)
                // Because this is a factory, every request gets a new view model.
                module.indexPrimaryType(FactoryInstanceFactory(definition))
                // SearchCustomActionProvider is registered by its own class only and is queued for
                // eager creation like the other singletons.
                val contributed_12: SingleInstanceFactory<SearchCustomActionProvider> =
                    registerSingle(BeanDefinition(qualifier, SearchCustomActionProvider::class,
                    null, PushKoinModuleContributorLambda1(26), kind, secondaryTypes), module)
                if (module._createdAtStart) {
                    module.eagerInstances.add(contributed_12)
                }
                // Returns Unit once every search definition is registered.
                Unit
            }
        }
    }
}
