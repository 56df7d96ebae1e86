// Builds the Koin definitions the way Koin's inline module DSL expands them,
// which needs Koin's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnenix.ogkit.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.datastore.core.DataStore
import androidx.work.impl.AutoMigration_14_15

import com.google.android.play.core.review.zzd
import com.ralnenix.appkit.OGAppKitImplOutline
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.PushKoinModuleContributorDefinitions
import com.ralnenix.ogkit.push.data.HandleDisplayPushPromotionLayer
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushSystemDataSource
import com.ralnenix.ogkit.push.ui.PushCheckoutCompletedHandler
import com.ralnenix.ogkit.push.ui.navigation.PushNavGraphContributor
import com.ralnenix.ogkit.push.ui.navigation.PushNavigator
import com.ralnenix.ogkit.push.ui.pushoptin.CustomPromotionLayerDataRepository
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInContract
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInViewModel
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import com.ralnenix.ogkit.review.AppReviewCheckoutCompletedHandler
import com.ralnenix.ogkit.review.AppReviewPermission
import com.ralnenix.ogkit.review.AppReviewUrlHandler
import com.ralnenix.ogkit.review.PlayStoreInAppReview
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import com.ralnenix.ogkit.splash.SplashViewModel
import com.ralnenix.ogkit.tenantselection.`ComposableSingletons$TenantSelectionUiKt`
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionElementCatalogContributor
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.`ComposableSingletons$ButtonsKt`
import com.ralnenix.ogkit.ui.catalog.elements.`ComposableSingletons$ListItemKt`
import com.ralnenix.ogkit.ui.catalog.elements.`ComposableSingletons$SwitchKt`
import com.ralnenix.ogkit.ui.catalog.elements.ListItemCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItemSpec
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SwitchElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.SwitchSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.`ComposableSingletons$AppBarActionKt`
import com.ralnenix.ogkit.ui.catalog.elements.appbar.`ComposableSingletons$TopAppBarKt`
import com.ralnenix.ogkit.ui.catalog.elements.appbar.`ComposableSingletons$TopAppBarNavigationIconKt`
import com.ralnenix.ogkit.ui.catalog.elements.appbar.`ComposableSingletons$TopAppBarTitleKt`
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIconSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitleSpec
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

import kotlin.reflect.KClass

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/**
 * Packs many small callbacks into one Function1. The id given at construction picks the branch in
 * invoke, so each instance always runs the same branch. The branches fall into four groups: Koin
 * module bodies that take a Module, Compose semantics blocks that take a SemanticsConfiguration,
 * catalog registrations that take a MutableElementCatalog, and state reducers that take and return
 * a contract State. The opt-ins cover Koin's internal registration members and the experimental
 * testTagsAsResourceId property.
 */
@OptIn(KoinInternalApi::class, ExperimentalComposeUiApi::class)
public class UiKoinModuleContributorActions(private val id: Int) : Function1<Any?, Any?> {
  /**
   * The casts of each numbered definitions object to a typed Definition are unchecked. If an index
   * does not build the declared type, nothing fails here; the mismatch only shows up when Koin
   * resolves and uses that instance.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(value: Any?): Any? {
    // An id outside 0 to 28 is not rejected. It falls to the else branch and is handled as a
    // semantics block that marks a heading, so a mistyped id shows up as a wrong cast rather than
    // a missing branch.
    when (id) {
      // Registers four unqualified root-scope singletons: OGL10n, OGThemeConfiguration,
      // ComposeThemeProvider and AccessibilityAnnouncer. Each is built on first use by entries 0,
      // 16, 17 and 18 of UiKoinModuleContributorDefinitions.
      0 -> {
        val module = value as Module
        // Singleton kind means Koin builds each type once and hands out the same instance
        // afterwards. It must agree with the SingleInstanceFactory wrapped around each definition
        // below.
        val kind: Kind = Kind.Singleton
        // One empty list serves as secondaryTypes for every definition in this branch. Extra
        // lookup types are attached afterwards with bind, not here.
        val list: List<KClass<*>> = emptyList()
        // Every definition is placed in the root scope, so it resolves from the Koin container
        // without opening a scope first.
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // A null qualifier makes this the unnamed OGL10n definition. A second unnamed OGL10n in
        // the same scope would share its lookup key.
        val definition: BeanDefinition<OGL10n> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = OGL10n::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(0) as Definition<OGL10n>,
          kind = kind,
          secondaryTypes = list,
        )
        // The instance factory holds the cached singleton. The definition alone describes how to
        // build the instance and creates nothing.
        val factory: SingleInstanceFactory<OGL10n> = SingleInstanceFactory(definition)
        // Indexing stores the factory under a key made from the primary type, the qualifier and
        // the scope qualifier. Without this call, get cannot reach the definition at all.
        module.indexPrimaryType(factory)
        // The flag is read once and reused for every singleton in this branch. When the module was
        // declared with createdAtStart, each singleton is added to eagerInstances, so Koin builds
        // it at startup instead of on the first get.
        val createdAtStart = module._createdAtStart
        if (createdAtStart) module.eagerInstances.add(factory)
        val definition1: BeanDefinition<OGThemeConfiguration> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = OGThemeConfiguration::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(16) as Definition<OGThemeConfiguration>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory1: SingleInstanceFactory<OGThemeConfiguration> = SingleInstanceFactory(definition1)
        module.indexPrimaryType(factory1)
        if (createdAtStart) module.eagerInstances.add(factory1)
        val definition2: BeanDefinition<ComposeThemeProvider> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = ComposeThemeProvider::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(17) as Definition<ComposeThemeProvider>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory2: SingleInstanceFactory<ComposeThemeProvider> = SingleInstanceFactory(definition2)
        module.indexPrimaryType(factory2)
        if (createdAtStart) module.eagerInstances.add(factory2)
        val definition3: BeanDefinition<AccessibilityAnnouncer> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = AccessibilityAnnouncer::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(18) as Definition<AccessibilityAnnouncer>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory3: SingleInstanceFactory<AccessibilityAnnouncer> = SingleInstanceFactory(definition3)
        module.indexPrimaryType(factory3)
        if (createdAtStart) module.eagerInstances.add(factory3)
      }
      // Groups the node's children for screen-reader traversal. It also exposes the test tags in
      // its subtree as resource ids, so tests driven through UI Automator can find elements by
      // tag.
      1 -> {
        val configuration = value as SemanticsConfiguration
        configuration.isTraversalGroup = true
        configuration.testTagsAsResourceId = true
      }
      2 -> {
        val configuration = value as SemanticsConfiguration
        // Traversal index 1.0 puts this node after siblings in the same traversal group that keep
        // the default 0.0. A screen reader therefore reaches it later, even if it is placed
        // earlier on screen.
        configuration.traversalIndex = 1.0f
      }
      3 -> {
        val configuration = value as SemanticsConfiguration
        // Marks the node as a heading, which lets screen-reader users jump from heading to
        // heading. Branch 8 and the else branch do the same for their own nodes.
        configuration.heading()
      }
      4 -> {
        val configuration = value as SemanticsConfiguration
        // Branches 4 to 6 give the three onboarding buttons fixed test tags. These become resource
        // ids only when this node or an ancestor sets testTagsAsResourceId, as branches 1, 10 and
        // 21 to 23 do for their own nodes.
        configuration.testTag = "onboarding_button_login"
      }
      5 -> {
        val configuration = value as SemanticsConfiguration
        configuration.testTag = "onboarding_button_register"
      }
      6 -> {
        val configuration = value as SemanticsConfiguration
        configuration.testTag = "onboarding_button_goToShop"
      }
      // Push module body: eleven registrations that mix singletons and factories, all built from
      // PushKoinModuleContributorDefinitions. Three of them are bound to extra types so that
      // shared lookups can find them.
      7 -> {
        val module = value as Module
        val kind: Kind = Kind.Singleton
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<PushNavigator> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushNavigator::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(0) as Definition<PushNavigator>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory: SingleInstanceFactory<PushNavigator> = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        // Only singletons consult this flag. The factory definitions below are never put in
        // eagerInstances, because a factory keeps no instance to build ahead of time.
        val createdAtStart = module._createdAtStart
        if (createdAtStart) module.eagerInstances.add(factory)
        val definition1: BeanDefinition<PushNavGraphContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushNavGraphContributor::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(21) as Definition<PushNavGraphContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory1: SingleInstanceFactory<PushNavGraphContributor> = SingleInstanceFactory(definition1)
        module.indexPrimaryType(factory1)
        if (createdAtStart) module.eagerInstances.add(factory1)
        // bind adds NavGraphContributor as a secondary type and indexes the same factory under it.
        // The one cached PushNavGraphContributor then answers lookups by either type, including
        // getAll for all NavGraphContributor definitions.
        KoinDefinition(module, factory1) bind NavGraphContributor::class
        // Factory kind makes Koin call the definition again on every lookup. Both view models and
        // the two push data sources below therefore get a fresh instance each time they are
        // requested.
        val factoryKind: Kind = Kind.Factory
        val definition2: BeanDefinition<PushOptInViewModel> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushOptInViewModel::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(22) as Definition<PushOptInViewModel>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        // A factory needs a named variable only when it is bound afterwards, so this one is
        // indexed directly.
        module.indexPrimaryType(FactoryInstanceFactory(definition2))
        val definition3: BeanDefinition<PushSettingsViewModel> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushSettingsViewModel::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(23) as Definition<PushSettingsViewModel>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition3))
        // DataStore::class is star-projected, so the stored element type is not part of the lookup
        // key. This qualifier is the only thing keeping this store apart from the qualified one in
        // branch 14 and the unqualified one in branch 20.
        val qualifier: StringQualifier = StringQualifier("push_opt_in")
        val definition4: BeanDefinition<DataStore<*>> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = DataStore::class,
          qualifier = qualifier,
          definition = PushKoinModuleContributorDefinitions(24) as Definition<DataStore<*>>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory2: SingleInstanceFactory<DataStore<*>> = SingleInstanceFactory(definition4)
        module.indexPrimaryType(factory2)
        if (createdAtStart) module.eagerInstances.add(factory2)
        val definition5: BeanDefinition<PushOptInLocalDataSource> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushOptInLocalDataSource::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(25) as Definition<PushOptInLocalDataSource>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition5))
        val definition6: BeanDefinition<PushSystemDataSource> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushSystemDataSource::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(26) as Definition<PushSystemDataSource>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition6))
        // Unlike the two push data sources before it, the repository is a singleton, so every
        // consumer shares one instance and any state it holds.
        val definition7: BeanDefinition<PushOptInRepository> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushOptInRepository::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(27) as Definition<PushOptInRepository>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory3: SingleInstanceFactory<PushOptInRepository> = SingleInstanceFactory(definition7)
        module.indexPrimaryType(factory3)
        if (createdAtStart) module.eagerInstances.add(factory3)
        // Definition indices need not follow registration order. Index 18 is used here after 27,
        // and each index only selects its own lambda.
        val definition8: BeanDefinition<PushCheckoutCompletedHandler> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PushCheckoutCompletedHandler::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(18) as Definition<PushCheckoutCompletedHandler>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        val factory4: FactoryInstanceFactory<PushCheckoutCompletedHandler> = FactoryInstanceFactory(definition8)
        module.indexPrimaryType(factory4)
        // Bound under CheckoutCompletedHandler, as AppReviewCheckoutCompletedHandler is in branch
        // 14. When both modules load, both handlers are reachable through that one type. Because
        // this is a factory, each lookup through the bound type builds a new handler.
        KoinDefinition(module, factory4) bind CheckoutCompletedHandler::class
        val definition9: BeanDefinition<HandleDisplayPushPromotionLayer> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = HandleDisplayPushPromotionLayer::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(19) as Definition<HandleDisplayPushPromotionLayer>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory5: SingleInstanceFactory<HandleDisplayPushPromotionLayer> = SingleInstanceFactory(definition9)
        module.indexPrimaryType(factory5)
        if (createdAtStart) module.eagerInstances.add(factory5)
        // Also indexed under UrlHandler, alongside AppReviewUrlHandler from branch 14. A lookup by
        // HandleDisplayPushPromotionLayer and one by UrlHandler return the same cached object.
        KoinDefinition(module, factory5) bind UrlHandler::class
        val definition10: BeanDefinition<CustomPromotionLayerDataRepository> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = CustomPromotionLayerDataRepository::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(20) as Definition<CustomPromotionLayerDataRepository>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory6: SingleInstanceFactory<CustomPromotionLayerDataRepository> =
            SingleInstanceFactory(definition10)
        module.indexPrimaryType(factory6)
        if (createdAtStart) module.eagerInstances.add(factory6)
      }
      8 -> {
        val configuration = value as SemanticsConfiguration
        configuration.heading()
      }
      9 -> {
        val configuration = value as SemanticsConfiguration
        // CollectionInfo(4, 0) sets rowCount to 4 and columnCount to 0. Accessibility services can
        // then report the collection's size from this node alone.
        configuration.collectionInfo = CollectionInfo(4, 0)
      }
      10 -> {
        val configuration = value as SemanticsConfiguration
        // Exposes the test tags in this node's subtree as resource ids. Branches 21 to 23 apply
        // the same single setting to other nodes.
        configuration.testTagsAsResourceId = true
      }
      // Reducer branches return the copied state directly and never reach the shared return Unit.
      // copy keeps every other field and forces closeAllowed to false, whatever it was before.
      11 -> {
        val state = value as PushOptInContract.State
        return state.copy(
          closeAllowed = false,
        )
      }
      // Branches 12 and 13 form a pair: 12 hides the dialog and 13 shows it. Each one sets the
      // flag instead of toggling it, so applying the same reducer twice gives the same state.
      12 -> {
        val state = value as PushSettingsContract.State
        return state.copy(
          showDialog = false,
        )
      }
      13 -> {
        val state = value as PushSettingsContract.State
        return state.copy(
          showDialog = true,
        )
      }
      // Review module body. It registers zzd from entry 29 of
      // PushKoinModuleContributorDefinitions. The qualified DataStore, AppReviewPermission,
      // PlayStoreInAppReview and the two handlers use entries 1 to 5 of this file's own
      // definitions class.
      14 -> {
        val module = value as Module
        val kind: Kind = Kind.Singleton
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<zzd> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = zzd::class,
          qualifier = null,
          definition = PushKoinModuleContributorDefinitions(29) as Definition<zzd>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory: SingleInstanceFactory<zzd> = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) module.eagerInstances.add(factory)
        // This qualifier separates this store from the other DataStore definitions, which share
        // the same star-projected primary type and would otherwise collide.
        val qualifier: StringQualifier = StringQualifier("coolDownAppReviewPermission")
        val definition1: BeanDefinition<DataStore<*>> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = DataStore::class,
          qualifier = qualifier,
          definition = UiKoinModuleContributorDefinitions(1) as Definition<DataStore<*>>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory1: SingleInstanceFactory<DataStore<*>> = SingleInstanceFactory(definition1)
        module.indexPrimaryType(factory1)
        if (createdAtStart) module.eagerInstances.add(factory1)
        val factoryKind: Kind = Kind.Factory
        // AppReviewPermission is a factory, so each lookup calls definition 2 again and Koin
        // caches nothing for it.
        val definition2: BeanDefinition<AppReviewPermission> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = AppReviewPermission::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(2) as Definition<AppReviewPermission>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition2))
        val definition3: BeanDefinition<PlayStoreInAppReview> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = PlayStoreInAppReview::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(3) as Definition<PlayStoreInAppReview>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory2: SingleInstanceFactory<PlayStoreInAppReview> = SingleInstanceFactory(definition3)
        module.indexPrimaryType(factory2)
        if (createdAtStart) module.eagerInstances.add(factory2)
        val definition4: BeanDefinition<AppReviewCheckoutCompletedHandler> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = AppReviewCheckoutCompletedHandler::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(4) as Definition<AppReviewCheckoutCompletedHandler>,
          kind = factoryKind,
          secondaryTypes = list,
        )
        val factory3: FactoryInstanceFactory<AppReviewCheckoutCompletedHandler> =
            FactoryInstanceFactory(definition4)
        module.indexPrimaryType(factory3)
        // This second CheckoutCompletedHandler binding sits beside the push handler from branch 7.
        // Both are reachable through the shared type whenever both modules are loaded.
        KoinDefinition(module, factory3) bind CheckoutCompletedHandler::class
        val definition5: BeanDefinition<AppReviewUrlHandler> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = AppReviewUrlHandler::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(5) as Definition<AppReviewUrlHandler>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory4: SingleInstanceFactory<AppReviewUrlHandler> = SingleInstanceFactory(definition5)
        module.indexPrimaryType(factory4)
        if (createdAtStart) module.eagerInstances.add(factory4)
        // As a singleton bound to UrlHandler, the cached AppReviewUrlHandler is what a UrlHandler
        // lookup returns for this definition.
        KoinDefinition(module, factory4) bind UrlHandler::class
      }
      // Splash module body. Both types are factories, so there is no createdAtStart check and
      // nothing is added to eagerInstances.
      15 -> {
        val module = value as Module
        val kind: Kind = Kind.Factory
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<SplashDeepLinkProvider> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = SplashDeepLinkProvider::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(7) as Definition<SplashDeepLinkProvider>,
          kind = kind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        val definition1: BeanDefinition<SplashViewModel> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = SplashViewModel::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(8) as Definition<SplashViewModel>,
          kind = kind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition1))
      }
      // Adds the tenant selection dialog content to the catalog under the key built for
      // TenantSelectionDialogSpec with a null ID.
      16 -> {
        val catalog = value as MutableElementCatalog
        val content = `ComposableSingletons$TenantSelectionUiKt`.`lambda$1276980629`
        val scope = CatalogScope(catalog)
        val key: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TenantSelectionDialogSpec::class.java.name}, with ID null in scope $scope",
          TenantSelectionDialogSpec::class.java,
          null,
        )
        val emitters = catalog.emitters
        // getOrDefault yields an empty list for a key that was not registered before, so the first
        // registration stores only the new emitters.
        val registered = emitters.getOrDefault(key, emptyList())
        // New emitters go in front of earlier ones. If A was registered and then B under the same
        // key, the entry becomes B's emitters followed by A's. Each write replaces the map entry
        // with a new list instead of changing the old one in place.
        emitters[key] = OGAppKitImplOutline.catalogEmitters(scope, content) + registered
      }
      // Tenant selection module body. The view model is a factory, so each lookup gets its own
      // instance.
      17 -> {
        val module = value as Module
        val kind: Kind = Kind.Factory
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<TenantSelectionViewModel> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TenantSelectionViewModel::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(9) as Definition<TenantSelectionViewModel>,
          kind = kind,
          secondaryTypes = list,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        val definition1: BeanDefinition<TenantSelectionElementCatalogContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TenantSelectionElementCatalogContributor::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(10) as Definition<TenantSelectionElementCatalogContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory: FactoryInstanceFactory<TenantSelectionElementCatalogContributor> =
            FactoryInstanceFactory(definition1)
        module.indexPrimaryType(factory)
        // Indexing the contributor under ElementCatalogContributorImpl as well, as branch 24 does
        // for four more contributors, lets one lookup by that type gather all of them.
        KoinDefinition(module, factory) bind ElementCatalogContributorImpl::class
      }
      18 -> {
        value as Tenant
      }
      19 -> {
        // Makes this node its own traversal group with index 0.0, the default value. When it
        // shares a parent group with the node given 1.0 in branch 2, this node sorts first.
        val configuration = value as SemanticsConfiguration
        configuration.isTraversalGroup = true
        configuration.traversalIndex = 0.0f
      }
      // Tracking module body: four unqualified singletons plus one definition that is always
      // eager. The DataStore here is the one resolved when no qualifier is given.
      20 -> {
        val module = value as Module
        val kind: Kind = Kind.Singleton
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<DataStore<*>> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = DataStore::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(11) as Definition<DataStore<*>>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory: SingleInstanceFactory<DataStore<*>> = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) module.eagerInstances.add(factory)
        val definition1: BeanDefinition<TrackingConsentLocalDataSource> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TrackingConsentLocalDataSource::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(12) as Definition<TrackingConsentLocalDataSource>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory1: SingleInstanceFactory<TrackingConsentLocalDataSource> = SingleInstanceFactory(definition1)
        module.indexPrimaryType(factory1)
        if (createdAtStart) module.eagerInstances.add(factory1)
        val definition2: BeanDefinition<TrackingConsent> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TrackingConsent::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(13) as Definition<TrackingConsent>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory2: SingleInstanceFactory<TrackingConsent> = SingleInstanceFactory(definition2)
        module.indexPrimaryType(factory2)
        if (createdAtStart) module.eagerInstances.add(factory2)
        val definition3: BeanDefinition<TrackingDealer> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TrackingDealer::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(14) as Definition<TrackingDealer>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory3: SingleInstanceFactory<TrackingDealer> = SingleInstanceFactory(definition3)
        module.indexPrimaryType(factory3)
        if (createdAtStart) module.eagerInstances.add(factory3)
        val definition4: BeanDefinition<AutoMigration_14_15> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = AutoMigration_14_15::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(15) as Definition<AutoMigration_14_15>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory4: SingleInstanceFactory<AutoMigration_14_15> = SingleInstanceFactory(definition4)
        module.indexPrimaryType(factory4)
        // Always created at start
        module.eagerInstances.add(factory4)
      }
      21 -> {
        val configuration = value as SemanticsConfiguration
        configuration.testTagsAsResourceId = true
      }
      22 -> {
        val configuration = value as SemanticsConfiguration
        configuration.testTagsAsResourceId = true
      }
      23 -> {
        val configuration = value as SemanticsConfiguration
        configuration.testTagsAsResourceId = true
      }
      // Catalog module body. Four contributors are registered as factories, each also indexed
      // under ElementCatalogContributorImpl, followed by one shared MutableElementCatalog
      // singleton.
      24 -> {
        val module = value as Module
        val kind: Kind = Kind.Factory
        val list: List<KClass<*>> = emptyList()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val definition: BeanDefinition<SwitchElementCatalogContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = SwitchElementCatalogContributor::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(19) as Definition<SwitchElementCatalogContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory: FactoryInstanceFactory<SwitchElementCatalogContributor> = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        KoinDefinition(module, factory) bind ElementCatalogContributorImpl::class
        val definition1: BeanDefinition<ButtonElementCatalogContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = ButtonElementCatalogContributor::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(20) as Definition<ButtonElementCatalogContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory1: FactoryInstanceFactory<ButtonElementCatalogContributor> = FactoryInstanceFactory(definition1)
        module.indexPrimaryType(factory1)
        KoinDefinition(module, factory1) bind ElementCatalogContributorImpl::class
        val definition2: BeanDefinition<ListItemCatalogContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = ListItemCatalogContributor::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(21) as Definition<ListItemCatalogContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory2: FactoryInstanceFactory<ListItemCatalogContributor> = FactoryInstanceFactory(definition2)
        module.indexPrimaryType(factory2)
        KoinDefinition(module, factory2) bind ElementCatalogContributorImpl::class
        val definition3: BeanDefinition<TopAppBarCatalogContributor> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = TopAppBarCatalogContributor::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(22) as Definition<TopAppBarCatalogContributor>,
          kind = kind,
          secondaryTypes = list,
        )
        val factory3: FactoryInstanceFactory<TopAppBarCatalogContributor> = FactoryInstanceFactory(definition3)
        module.indexPrimaryType(factory3)
        KoinDefinition(module, factory3) bind ElementCatalogContributorImpl::class
        // Only this last definition is a singleton, which is why it uses a separate Kind and an
        // inline createdAtStart check. A factory here would hand each caller a separate catalog,
        // so emitters registered into one catalog would not appear in another.
        val singleKind: Kind = Kind.Singleton
        val definition4: BeanDefinition<MutableElementCatalog> = BeanDefinition(
          scopeQualifier = rootScopeQualifier,
          primaryType = MutableElementCatalog::class,
          qualifier = null,
          definition = UiKoinModuleContributorDefinitions(23) as Definition<MutableElementCatalog>,
          kind = singleKind,
          secondaryTypes = list,
        )
        val factory4: SingleInstanceFactory<MutableElementCatalog> = SingleInstanceFactory(definition4)
        module.indexPrimaryType(factory4)
        if (module._createdAtStart) module.eagerInstances.add(factory4)
      }
      // Registers the primary, secondary and tertiary button specs, in that order, against one
      // catalog. Each spec gets its own CatalogScope and its own composable content.
      25 -> {
        val catalog = value as MutableElementCatalog
        val content = `ComposableSingletons$ButtonsKt`.`_lambda$_812031366`
        val scope = CatalogScope(catalog)
        val key: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${PrimaryButtonSpec::class.java.name}, with ID null in scope $scope",
          PrimaryButtonSpec::class.java,
          null,
        )
        // The emitters map is fetched once and reused for the later specs in this branch, so every
        // write goes to this catalog's own map.
        val emitters = catalog.emitters
        val registered = emitters.getOrDefault(key, emptyList())
        emitters[key] = OGAppKitImplOutline.catalogEmitters(scope, content) + registered
        val content1 = `ComposableSingletons$ButtonsKt`.`lambda$1067607423`
        // Each spec gets a fresh CatalogScope over the same catalog. That scope's text appears
        // only in this spec's message string.
        val scope1 = CatalogScope(catalog)
        val key1: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${SecondaryButtonSpec::class.java.name}, with ID null in scope $scope1",
          SecondaryButtonSpec::class.java,
          null,
        )
        val registered1 = emitters.getOrDefault(key1, emptyList())
        emitters[key1] = OGAppKitImplOutline.catalogEmitters(scope1, content1) + registered1
        val content2 = `ComposableSingletons$ButtonsKt`.`_lambda$_146493698`
        val scope2 = CatalogScope(catalog)
        val key2: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TertiaryButtonSpec::class.java.name}, with ID null in scope $scope2",
          TertiaryButtonSpec::class.java,
          null,
        )
        val registered2 = emitters.getOrDefault(key2, emptyList())
        emitters[key2] = OGAppKitImplOutline.catalogEmitters(scope2, content2) + registered2
      }
      // Registers a single list item spec, following the same prepend rule as the other catalog
      // branches.
      26 -> {
        val catalog = value as MutableElementCatalog
        val content = `ComposableSingletons$ListItemKt`.`_lambda$_699945486`
        val scope = CatalogScope(catalog)
        val key: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${ListItemSpec::class.java.name}, with ID null in scope $scope",
          ListItemSpec::class.java,
          null,
        )
        val emitters = catalog.emitters
        val registered = emitters.getOrDefault(key, emptyList())
        emitters[key] = OGAppKitImplOutline.catalogEmitters(scope, content) + registered
      }
      // Registers a single switch spec. Repeated calls against the same catalog would stack
      // further emitters in front of the earlier ones.
      27 -> {
        val catalog = value as MutableElementCatalog
        val content = `ComposableSingletons$SwitchKt`.`_lambda$_913467611`
        val scope = CatalogScope(catalog)
        val key: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${SwitchSpec::class.java.name}, with ID null in scope $scope",
          SwitchSpec::class.java,
          null,
        )
        val emitters = catalog.emitters
        val registered = emitters.getOrDefault(key, emptyList())
        emitters[key] = OGAppKitImplOutline.catalogEmitters(scope, content) + registered
      }
      // Registers four app bar parts against one catalog: title, navigation icon, action and the
      // top app bar itself. Each is prepended to its own key's list.
      28 -> {
        val catalog = value as MutableElementCatalog
        val content = `ComposableSingletons$TopAppBarTitleKt`.`lambda$1200289906`
        val scope = CatalogScope(catalog)
        val key: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TopAppBarTitleSpec::class.java.name}, with ID null in scope $scope",
          TopAppBarTitleSpec::class.java,
          null,
        )
        val emitters = catalog.emitters
        val registered = emitters.getOrDefault(key, emptyList())
        emitters[key] = OGAppKitImplOutline.catalogEmitters(scope, content) + registered
        val content1 = `ComposableSingletons$TopAppBarNavigationIconKt`.`_lambda$_880358449`
        val scope1 = CatalogScope(catalog)
        val key1: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TopAppBarNavigationIconSpec::class.java.name}, with ID null in scope $scope1",
          TopAppBarNavigationIconSpec::class.java,
          null,
        )
        val registered1 = emitters.getOrDefault(key1, emptyList())
        emitters[key1] = OGAppKitImplOutline.catalogEmitters(scope1, content1) + registered1
        val content2 = `ComposableSingletons$AppBarActionKt`.`_lambda$_573848381`
        val scope2 = CatalogScope(catalog)
        val key2: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TopAppBarActionSpec::class.java.name}, with ID null in scope $scope2",
          TopAppBarActionSpec::class.java,
          null,
        )
        val registered2 = emitters.getOrDefault(key2, emptyList())
        emitters[key2] = OGAppKitImplOutline.catalogEmitters(scope2, content2) + registered2
        val content3 = `ComposableSingletons$TopAppBarKt`.`_lambda$_496917924`
        val scope3 = CatalogScope(catalog)
        val key3: MutableElementCatalog.Key = OGAppKitImplOutline.catalogKey(
          catalog,
          2,
          "Catalog - register ${TopAppBarSpec::class.java.name}, with ID null in scope $scope3",
          TopAppBarSpec::class.java,
          null,
        )
        val registered3 = emitters.getOrDefault(key3, emptyList())
        emitters[key3] = OGAppKitImplOutline.catalogEmitters(scope3, content3) + registered3
      }
      else -> {
        // Fallback for every id not matched above. The argument must still be a
        // SemanticsConfiguration, or the cast throws.
        val configuration = value as SemanticsConfiguration
        configuration.heading()
      }
    }
    // Side-effect branches end here, so their callers receive Unit.
    return Unit
  }
}
