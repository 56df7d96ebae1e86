/*
 * Builds Koin module definitions and small Compose callbacks behind one Function1 whose behaviour
 * is fixed by the classId given at construction. Module branches cast the argument to a Koin
 * Module and add singleton or factory definitions to it. Semantics branches set accessibility
 * properties on a SemanticsConfiguration, transition branches return slide animations, and draw
 * branches paint content and then gradients over it. The remaining branches filter deals
 * campaigns, map a use-case result to screen state, or register composables in an element catalog.
 * No branch keeps state between calls: each reads only its argument, classId and globals such as
 * ScopeRegistry.rootScopeQualifier and the clock.
 */
package com.ralnenix.blossom.ogkitcompat

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Handler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.datastore.core.DataStore
import app.AppModuleContributorOutline0
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.OGAppKitImplOutline0
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Campaigns
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingStoreFinderAction
import com.ralnenix.blossom.coordinator.AppStartCounter
import com.ralnenix.blossom.coordinator.BehaviorInvocationsCounter
import com.ralnenix.blossom.coordinator.BehaviorQueue
import com.ralnenix.blossom.coordinator.Coordinator
import com.ralnenix.blossom.coordinator.CoordinatorEventDispatcher
import com.ralnenix.blossom.coordinator.ScreenViewCounter
import com.ralnenix.blossom.deals.DealsBannerResolver
import com.ralnenix.blossom.deals.DealsConfigurator
import com.ralnenix.blossom.deals.DealsKoinModuleContributorLambda1
import com.ralnenix.blossom.deals.DealsUrlHandler
import com.ralnenix.blossom.deals.navigation.DealsNavGraphContributor
import com.ralnenix.blossom.deals.ui.CampaignDataStore
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.banner.CodeDealDataStore
import com.ralnenix.blossom.deals.ui.banner.DealsCodeReminderBannerActionProvider
import com.ralnenix.blossom.deals.ui.screens.game.scratch.ScratchContract
import com.ralnenix.blossom.deals.ui.screens.game.scratch.ScratchViewModel
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeDetector
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeViewModel
import com.ralnenix.blossom.firebaseconfig.FirebaseConfigurationContributor
import com.ralnenix.blossom.firebaseconfig.FirebaseRemoteConfigRepository
import com.ralnenix.blossom.loginbutton.LoginButton
import com.ralnenix.blossom.loginbutton.LoginButtonImpl
import com.ralnenix.blossom.modallogin.ModalLoginNavGraphContributor
import com.ralnenix.blossom.modallogin.ModalLoginUrlHandler
import com.ralnenix.blossom.modallogin.ModalLoginViewModel
import com.ralnenix.blossom.ogkitcompat.bouncer.ForceAppUpdateSplashContributor
import com.ralnenix.blossom.ogkitcompat.brafitting.BlossomBraFittingStoreFinderAction
import com.ralnenix.blossom.ogkitcompat.customer.CartBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.customer.VoucherBadgeCounterDataSource
import com.ralnenix.blossom.ogkitcompat.customer.WishlistBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.deeplinks.HandleCustomSchemeLinks
import com.ralnenix.blossom.ogkitcompat.main.MainModuleKtLambda1
import com.ralnenix.blossom.ogkitcompat.onboarding.OnboardingConfiguration
import com.ralnenix.blossom.ogkitcompat.onboarding.components.OnboardingElementCatalogContributor
import com.ralnenix.blossom.ogkitcompat.onboarding.components.bottomGradient
import com.ralnenix.blossom.ogkitcompat.onboarding.components.topGradient
import com.ralnenix.blossom.ogkitcompat.rating.PlayStoreUrlHandler
import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationUrlHandler
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnPurchaseCompletedNetShopEvent
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnPurchaseCompletedShopEvent
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnTrackingShopEvent
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchCartCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchWishlistCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.HandleSettingsBridgeEvent
import com.ralnenix.blossom.productdetail.ProductDetailNavGraphContributor
import com.ralnenix.blossom.productdetail.addtobasketsuccess.data.GetAddToBasketSuccessScreenUseCase
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessElementCatalogContributor
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessViewModel
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens.AddToBasketSuccessScreenSpec
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens.ComposableSingletonsAddToBasketSuccessScreen
import com.ralnenix.blossom.productdetail.productdetailpage.ProductDetailPageUrlHandler
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddVoucherToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.BasketBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetProductDetailScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.RemoveProductFromWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.TrackingUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.WishlistBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailElementCatalogContributor
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ComposableSingletonsProductDetailScreen
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailScreenSpec
import com.ralnenix.blossom.productdetail.productreviewspage.ProductReviewsPageUrlHandler
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.ShowMoreReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.SortProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsElementCatalogContributor
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsViewModel
import com.ralnenix.blossom.push.PushKoinModuleContributorLambda1
import com.ralnenix.blossom.tracking.OGAppKitTrackingBridge
import com.ralnenix.blossom.tracking.OGAppKitWebbridgeTrackingBridge
import com.ralnenix.blossom.tracking.OGTrackingInitializer
import com.ralnenix.blossom.web.banner.BannerContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.onboarding.OnboardingRepository
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import io.ktor.util.bind
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.datetime.Instant
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

/**
 * Each instance serves exactly one purpose for its whole life, because classId is set once and
 * only read in invoke. New behaviour is reached by constructing the class with another number, not
 * another subclass. classId is never range-checked: a value with no branch of its own falls to the
 * else branch instead of failing.
 */
class MainActivityLambda2(val classId: Int) : Function1<Any, Any> {

  // Koin definitions of the product detail feature.
  private fun registerProductDetailModule(p1: Any): Any {
    // The cast expects the Module that is currently being declared. Any other object throws
    // ClassCastException before a single definition is added, so a wrong caller leaves the module
    // untouched rather than half filled.
    val module = p1 as Module
    // The lambda becomes the definition function of the BeanDefinition, which is the code Koin
    // runs when it needs an instance of the primary type. Each class below gets its own
    // MainModuleKtLambda1 or PushKoinModuleContributorLambda1 number, so keep every number paired
    // with the class it was written for.
    val lambda = MainModuleKtLambda1(24)
    val kind = Kind.Singleton
    // The same empty list is passed as the starting secondary types of every definition in this
    // method. Extra types are attached afterwards, one definition at a time, through the bind
    // calls.
    val list = emptyList<KClass<*>>()
    // Every definition in this method is registered in Koin's root scope, so its instances belong
    // to the Koin application itself rather than to a narrower scope such as a screen.
    val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
    // Singleton definitions are handed, together with the module, to
    // AppModuleContributorOutline0.m. The returned factory is the object that the eager list and
    // any later bind call refer to.
    val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGNative::class, null, lambda, kind, list), module)
    // The flag is read once and reused for every singleton that follows. When the module was
    // declared with createdAtStart, each singleton is queued in eagerInstances so Koin builds it
    // at startup instead of on first lookup. The factory definitions in this method are never
    // queued.
    val createdAtStart = module._createdAtStart
    if (createdAtStart) {
      module.eagerInstances.add(factory1)
    }
    val lambda1 = MainModuleKtLambda1(16)
    val kind1 = Kind.Factory
    // Factory definitions go through OGAppKitImplOutline0.m instead, and no eager check follows
    // them.
    val factory2 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ProductDetailElementCatalogContributor::class, null, lambda1, kind1, list), module)
    // ElementCatalogContributorImpl is the secondary type shared by the reviews,
    // add-to-basket-success and onboarding catalog contributors in this file, so all of them sit
    // under one common type.
    KoinDefinition(module, factory2).bind(ElementCatalogContributorImpl::class)
    val lambda2 = MainModuleKtLambda1(22)
    val factory3 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ProductReviewsElementCatalogContributor::class, null, lambda2, kind1, list), module)
    KoinDefinition(module, factory3).bind(ElementCatalogContributorImpl::class)
    val lambda3 = MainModuleKtLambda1(23)
    val factory4 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, AddToBasketSuccessElementCatalogContributor::class, null, lambda3, kind1, list), module)
    KoinDefinition(module, factory4).bind(ElementCatalogContributorImpl::class)
    val lambda4 = MainModuleKtLambda1(25)
    val factory5 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ProductDetailNavGraphContributor::class, null, lambda4, kind1, list), module)
    // NavGraphContributor is also the secondary type of DealsNavGraphContributor and
    // ModalLoginNavGraphContributor elsewhere in this file.
    KoinDefinition(module, factory5).bind(NavGraphContributor::class)
    val lambda5 = MainModuleKtLambda1(26)
    val factory6 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ProductDetailPageUrlHandler::class, null, lambda5, kind1, list), module)
    // The product page and reviews page URL handlers are factories that are bound to UrlHandler,
    // so each lookup builds a new handler.
    KoinDefinition(module, factory6).bind(UrlHandler::class)
    val lambda6 = MainModuleKtLambda1(27)
    val factory7 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ProductReviewsPageUrlHandler::class, null, lambda6, kind1, list), module)
    KoinDefinition(module, factory7).bind(UrlHandler::class)
    val lambda7 = MainModuleKtLambda1(28)
    val factory8 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, WishlistBadgeCountNativeSource::class, null, lambda7, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory8)
    }
    // WishlistBadgeCountWebBridgeSource in branch 12 carries the same WishlistBadgeCountSource
    // type. Both implementations are therefore registered under it whenever both modules are
    // loaded.
    KoinDefinition(module, factory8).bind(WishlistBadgeCountSource::class)
    val lambda8 = MainModuleKtLambda1(29)
    val factory9 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, BasketBadgeCountNativeSource::class, null, lambda8, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory9)
    }
    // CartBadgeCountSource is likewise shared with CartBadgeCountWebBridgeSource, which is defined
    // in branch 12.
    KoinDefinition(module, factory9).bind(CartBadgeCountSource::class)
    // The use-case singletons from here through GetAddToBasketSuccessScreenUseCase take
    // PushKoinModuleContributorLambda1 builders numbered 1 to 9, then MainModuleKtLambda1 again.
    // None of them is bound to a second type, so they can be resolved only by their own class.
    val lambda9 = PushKoinModuleContributorLambda1(1)
    val factory10 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, GetProductDetailScreenUseCase::class, null, lambda9, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory10)
    }
    val lambda10 = PushKoinModuleContributorLambda1(2)
    val factory11 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, GetBasketUseCase::class, null, lambda10, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory11)
    }
    val lambda11 = PushKoinModuleContributorLambda1(3)
    val factory12 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, AddProductToBasketUseCase::class, null, lambda11, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory12)
    }
    val lambda12 = PushKoinModuleContributorLambda1(4)
    val factory13 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, AddVoucherToBasketUseCase::class, null, lambda12, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory13)
    }
    val lambda13 = PushKoinModuleContributorLambda1(5)
    val factory14 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, GetWishlistUseCase::class, null, lambda13, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory14)
    }
    val lambda14 = PushKoinModuleContributorLambda1(6)
    val factory15 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, AddProductToWishlistUseCase::class, null, lambda14, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory15)
    }
    val lambda15 = PushKoinModuleContributorLambda1(7)
    val factory16 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, RemoveProductFromWishlistUseCase::class, null, lambda15, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory16)
    }
    val lambda16 = PushKoinModuleContributorLambda1(8)
    val factory17 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, GetProductReviewsUseCase::class, null, lambda16, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory17)
    }
    val lambda17 = PushKoinModuleContributorLambda1(9)
    val factory18 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, SortProductReviewsUseCase::class, null, lambda17, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory18)
    }
    val lambda18 = MainModuleKtLambda1(14)
    val factory19 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, ShowMoreReviewsUseCase::class, null, lambda18, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory19)
    }
    val lambda19 = MainModuleKtLambda1(15)
    val factory20 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, GetAddToBasketSuccessScreenUseCase::class, null, lambda19, kind, list), module)
    if (createdAtStart) {
      module.eagerInstances.add(factory20)
    }
    val lambda20 = MainModuleKtLambda1(17)
    // The last five definitions skip the outline helper and index a FactoryInstanceFactory
    // directly. This gives each lookup a new instance, and none of these definitions gets a
    // secondary type.
    val definition = BeanDefinition(rootScopeQualifier, TrackingUseCase::class, null, lambda20, kind1, list)
    module.indexPrimaryType(FactoryInstanceFactory(definition))
    val lambda21 = MainModuleKtLambda1(18)
    // The view models are factories, so every resolution creates a fresh one. No view model state
    // is carried across screens through Koin.
    val definition1 = BeanDefinition(rootScopeQualifier, ProductDetailViewModel::class, null, lambda21, kind1, list)
    module.indexPrimaryType(FactoryInstanceFactory(definition1))
    val lambda22 = MainModuleKtLambda1(19)
    val definition2 = BeanDefinition(rootScopeQualifier, ProductReviewsViewModel::class, null, lambda22, kind1, list)
    module.indexPrimaryType(FactoryInstanceFactory(definition2))
    val lambda23 = MainModuleKtLambda1(20)
    val definition3 = BeanDefinition(rootScopeQualifier, AddToBasketSuccessViewModel::class, null, lambda23, kind1, list)
    module.indexPrimaryType(FactoryInstanceFactory(definition3))
    val lambda24 = MainModuleKtLambda1(21)
    val definition4 = BeanDefinition(rootScopeQualifier, ModalWebViewModel::class, null, lambda24, kind1, list)
    module.indexPrimaryType(FactoryInstanceFactory(definition4))
    // Unit is the result of every module branch, so module callers never depend on the return
    // value.
    return Unit
  }

  @OptIn(ExperimentalComposeUiApi::class)
  override fun invoke(p1: Any): Any {
    // The when runs for every call with the same classId. The branch chosen therefore never
    // changes for a given instance, whatever argument arrives.
    when (classId) {
      0 -> {
        // Returns the argument unchanged, only typed as Int. A boxed Integer passes through as it
        // is, while any other type throws ClassCastException.
        return p1 as Int
      }
      1 -> {
        val configuration = p1 as SemanticsConfiguration
        // Reports the node as a collection item at row index 0 and column index 0, with row and
        // column spans of 0 as passed. Every node using this callback reports that same position.
        configuration.collectionItemInfo = CollectionItemInfo(0, 0, 0, 0)
        return Unit
      }
      2 -> {
        val configuration = p1 as SemanticsConfiguration
        // Flags the node as a heading so accessibility services can jump between headings.
        // Branches 2 and 3 do exactly the same thing.
        configuration.heading()
        return Unit
      }
      3 -> {
        val configuration = p1 as SemanticsConfiguration
        configuration.heading()
        return Unit
      }
      4 -> {
        val configuration = p1 as SemanticsConfiguration
        // Makes the node a traversal group with traversalIndex 1.0f. Siblings with lower indices,
        // the default being 0f, are read first, so this group comes after siblings left at the
        // default, and its children are read together.
        configuration.isTraversalGroup = true
        configuration.traversalIndex = 1.0f
        return Unit
      }
      5 -> {
        val module = p1 as Module
        // Three DataStore singletons are created in this branch, and only their StringQualifier
        // tells them apart. A consumer must ask for DataStore with the matching name. Dropping a
        // qualifier would give two definitions the same type, qualifier and root scope.
        val qualifier = StringQualifier("coordinator_app_start_count")
        val lambda = DealsKoinModuleContributorLambda1(8)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DataStore::class, qualifier, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        val lambda1 = DealsKoinModuleContributorLambda1(9)
        // Each counter is defined right after its qualified DataStore. All of them are singletons,
        // so a single instance holds each count for the whole Koin application.
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, AppStartCounter::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        val qualifier1 = StringQualifier("coordinator_screen_view_count")
        val lambda2 = DealsKoinModuleContributorLambda1(10)
        val factory3 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DataStore::class, qualifier1, lambda2, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory3)
        }
        val lambda3 = DealsKoinModuleContributorLambda1(11)
        val factory4 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, ScreenViewCounter::class, null, lambda3, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory4)
        }
        val lambda4 = DealsKoinModuleContributorLambda1(12)
        // CoordinatorEventDispatcher is an unbound singleton, so it can be resolved only as its
        // own class.
        val factory5 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, CoordinatorEventDispatcher::class, null, lambda4, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory5)
        }
        val qualifier2 = StringQualifier("coordinator_behavior_invocations_count")
        val lambda5 = DealsKoinModuleContributorLambda1(13)
        val factory6 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DataStore::class, qualifier2, lambda5, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory6)
        }
        val lambda6 = DealsKoinModuleContributorLambda1(14)
        val factory7 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, BehaviorInvocationsCounter::class, null, lambda6, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory7)
        }
        val lambda7 = DealsKoinModuleContributorLambda1(15)
        val kind1 = Kind.Factory
        // BehaviorQueue is the only factory in this branch. Every resolution builds a new queue,
        // while the counters, the dispatcher and the coordinator each stay a single instance.
        val definition = BeanDefinition(rootScopeQualifier, BehaviorQueue::class, null, lambda7, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        val lambda8 = DealsKoinModuleContributorLambda1(16)
        val factory8 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, Coordinator::class, null, lambda8, kind, list), module)
        // The coordinator is always created at start.
        module.eagerInstances.add(factory8)
        return Unit
      }
      6 -> {
        // Keeps the campaigns that are currently running and have a banner.
        val campaigns = p1 as Campaigns
        // A new ArrayList is returned on every call. When items is empty, the caller gets an empty
        // list that it owns, never a shared one.
        val result = ArrayList<Campaign>()
        for (campaign in campaigns.items) {
          // The clock is read again for each campaign. In a long list, two campaigns can therefore
          // be checked against slightly different instants.
          val now = Instant.now()
          // Both bounds are inclusive. With startDate 10:00 and endDate 12:00, a now of exactly
          // 12:00 keeps the campaign and 12:00:01 drops it. A campaign whose banner is null is
          // dropped even inside its window.
          if (now <= campaign.endDate && now >= campaign.startDate && campaign.banner != null) {
            result.add(campaign)
          }
        }
        // The campaigns that pass keep their order from items, since they are only appended during
        // one forward pass.
        return result
      }
      7 -> {
        val module = p1 as Module
        val lambda = DealsKoinModuleContributorLambda1(0)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // Every definition in this branch before DealsCodeReminderBannerActionProvider is a
        // singleton. Each one is queued for eager creation only when the module has
        // createdAtStart.
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGDeals::class, null, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        val lambda1 = DealsKoinModuleContributorLambda1(22)
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DealsUrlHandler::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        // DealsUrlHandler is a singleton bound to UrlHandler. Unlike the factory URL handlers of
        // product detail, one handler instance is reused for every lookup.
        KoinDefinition(module, factory2).bind(UrlHandler::class)
        val lambda2 = DealsKoinModuleContributorLambda1(23)
        val factory3 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DealsBannerResolver::class, null, lambda2, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory3)
        }
        // DealsBannerResolver is exposed under AssortmentPostProcessor.Processor, so it can be
        // resolved under that type as well as its own.
        KoinDefinition(module, factory3).bind(AssortmentPostProcessor.Processor::class)
        val lambda3 = DealsKoinModuleContributorLambda1(24)
        val factory4 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DealsNavGraphContributor::class, null, lambda3, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory4)
        }
        KoinDefinition(module, factory4).bind(NavGraphContributor::class)
        val lambda4 = DealsKoinModuleContributorLambda1(25)
        val factory5 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DealsConfigurator::class, null, lambda4, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory5)
        }
        // DealsConfigurator joins the many PostCreate singletons in this file, such as the
        // tracking bridges, the initializers and the shop event emitters.
        KoinDefinition(module, factory5).bind(PostCreate::class)
        val lambda5 = DealsKoinModuleContributorLambda1(26)
        val factory6 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, ShakeDetector::class, null, lambda5, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory6)
        }
        val lambda6 = DealsKoinModuleContributorLambda1(27)
        val factory7 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, CampaignDataStore::class, null, lambda6, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory7)
        }
        val lambda7 = DealsKoinModuleContributorLambda1(17)
        val factory8 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, CodeDealDataStore::class, null, lambda7, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory8)
        }
        val lambda8 = DealsKoinModuleContributorLambda1(18)
        val kind1 = Kind.Factory
        // The banner action provider is a factory bound to BannerContributor, so each lookup gets
        // its own instance.
        val factory9 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, DealsCodeReminderBannerActionProvider::class, null, lambda8, kind1, list), module)
        KoinDefinition(module, factory9).bind(BannerContributor::class)
        val lambda9 = DealsKoinModuleContributorLambda1(19)
        val definition = BeanDefinition(rootScopeQualifier, DealsViewModel::class, null, lambda9, kind1, list)
        // The three deals view models are plain factories without secondary types, so each
        // resolution creates a fresh view model.
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        val lambda10 = DealsKoinModuleContributorLambda1(20)
        val definition1 = BeanDefinition(rootScopeQualifier, ScratchViewModel::class, null, lambda10, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition1))
        val lambda11 = DealsKoinModuleContributorLambda1(21)
        val definition2 = BeanDefinition(rootScopeQualifier, ShakeViewModel::class, null, lambda11, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition2))
        return Unit
      }
      8 -> {
        // Ignores the argument and always returns ScratchContract.State.Revealed, whatever is
        // passed in.
        return ScratchContract.State.Revealed
      }
      9 -> {
        val module = p1 as Module
        val lambda = DealsKoinModuleContributorLambda1(28)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // The remote config repository is a singleton, so every consumer shares one instance.
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, FirebaseRemoteConfigRepository::class, null, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        val lambda1 = DealsKoinModuleContributorLambda1(29)
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, FirebaseConfigurationContributor::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        // The configuration contributor is bound to ConfigurationContributor. This gives it a
        // common type to be looked up by, beside its own class.
        KoinDefinition(module, factory2).bind(ConfigurationContributor::class)
        return Unit
      }
      10 -> {
        val module = p1 as Module
        // AppKoinModuleContributorLambda2, PushSettingsMigration, OGL10nInitializer and
        // PostCreateSetup have no import, so they resolve from this same package.
        val lambda = AppKoinModuleContributorLambda2(1)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, LoginButtonImpl::class, null, lambda, kind, list), module)
        if (module._createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        // Callers that ask for LoginButton receive this LoginButtonImpl singleton through the
        // binding.
        KoinDefinition(module, factory1).bind(LoginButton::class)
        return Unit
      }
      11 -> {
        val module = p1 as Module
        val lambda = AppKoinModuleContributorLambda2(2)
        // Every definition in this branch is a factory. No _createdAtStart check is made here, and
        // nothing is queued for eager creation.
        val kind = Kind.Factory
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val factory1 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ModalLoginUrlHandler::class, null, lambda, kind, list), module)
        KoinDefinition(module, factory1).bind(UrlHandler::class)
        val lambda1 = AppKoinModuleContributorLambda2(3)
        val factory2 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, ModalLoginNavGraphContributor::class, null, lambda1, kind, list), module)
        KoinDefinition(module, factory2).bind(NavGraphContributor::class)
        val lambda2 = AppKoinModuleContributorLambda2(4)
        val definition = BeanDefinition(rootScopeQualifier, ModalLoginViewModel::class, null, lambda2, kind, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        return Unit
      }
      12 -> {
        val module = p1 as Module
        val lambda = AppKoinModuleContributorLambda2(0)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // This branch registers the app-wide singletons: localisation, navigation, badges,
        // customer, onboarding, splash, migrations, tracking and URL handlers. It mixes in a few
        // factories, which are never queued.
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGAppKitImpl::class, null, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        val lambda1 = AppKoinModuleContributorLambda2(8)
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGL10n::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        val lambda2 = AppKoinModuleContributorLambda2(18)
        val kind1 = Kind.Factory
        // TabInfoProvider is a factory while BottomNavigationMenuProvider is a singleton. Each tab
        // info lookup is built fresh, but the menu provider is shared.
        val definition = BeanDefinition(rootScopeQualifier, TabInfoProvider::class, null, lambda2, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition))
        val lambda3 = AppKoinModuleContributorLambda2(19)
        val factory3 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, BottomNavigationMenuProvider::class, null, lambda3, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory3)
        }
        val lambda4 = AppKoinModuleContributorLambda2(20)
        val factory4 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, BlossomBraFittingStoreFinderAction::class, null, lambda4, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory4)
        }
        KoinDefinition(module, factory4).bind(BraFittingStoreFinderAction::class)
        val lambda5 = AppKoinModuleContributorLambda2(21)
        val definition1 = BeanDefinition(rootScopeQualifier, BottomNavigationViewModel::class, null, lambda5, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition1))
        val lambda6 = AppKoinModuleContributorLambda2(22)
        val factory5 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, CartBadgeCountWebBridgeSource::class, null, lambda6, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory5)
        }
        // The web bridge cart source carries CartBadgeCountSource, which
        // BasketBadgeCountNativeSource in the product detail module also carries.
        KoinDefinition(module, factory5).bind(CartBadgeCountSource::class)
        val lambda7 = AppKoinModuleContributorLambda2(23)
        val factory6 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, WishlistBadgeCountWebBridgeSource::class, null, lambda7, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory6)
        }
        KoinDefinition(module, factory6).bind(WishlistBadgeCountSource::class)
        val lambda8 = AppKoinModuleContributorLambda2(24)
        val factory7 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, VoucherBadgeCounterDataSource::class, null, lambda8, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory7)
        }
        val lambda9 = AppKoinModuleContributorLambda2(25)
        val factory8 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, CustomerRepository::class, null, lambda9, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory8)
        }
        val lambda10 = AppKoinModuleContributorLambda2(27)
        val definition2 = BeanDefinition(rootScopeQualifier, BlossomSplashConfig::class, null, lambda10, kind1, list)
        module.indexPrimaryType(FactoryInstanceFactory(definition2))
        // The onboarding DataStore has its own qualifier, so it cannot be confused with the
        // coordinator DataStores of branch 5.
        val qualifier = StringQualifier("onboarding_state")
        val lambda11 = AppKoinModuleContributorLambda2(28)
        val factory9 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DataStore::class, qualifier, lambda11, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory9)
        }
        val lambda12 = AppKoinModuleContributorLambda2(29)
        val factory10 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OnboardingConfiguration::class, null, lambda12, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory10)
        }
        // The builders switch to MainModuleKtLambda1 numbers 1 to 4 here and then back to
        // AppKoinModuleContributorLambda2. Only the builder changes, and the registration pattern
        // stays the same.
        val lambda13 = MainModuleKtLambda1(1)
        val factory11 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, OnboardingElementCatalogContributor::class, null, lambda13, kind1, list), module)
        KoinDefinition(module, factory11).bind(ElementCatalogContributorImpl::class)
        val lambda14 = MainModuleKtLambda1(2)
        val factory12 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OnboardingRepository::class, null, lambda14, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory12)
        }
        val lambda15 = MainModuleKtLambda1(3)
        val factory13 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, ForceAppUpdateSplashContributor::class, null, lambda15, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory13)
        }
        KoinDefinition(module, factory13).bind(SplashContributor::class)
        val lambda16 = MainModuleKtLambda1(4)
        val factory14 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, PushSettingsMigration::class, null, lambda16, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory14)
        }
        // Several singletons from here on are bound to PostCreate, which gives them one shared
        // type beside their own class.
        KoinDefinition(module, factory14).bind(PostCreate::class)
        val lambda17 = AppKoinModuleContributorLambda2(5)
        val factory15 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, PlayStoreUrlHandler::class, null, lambda17, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory15)
        }
        KoinDefinition(module, factory15).bind(UrlHandler::class)
        val lambda18 = AppKoinModuleContributorLambda2(6)
        val factory16 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, HandleSettingsBridgeEvent::class, null, lambda18, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory16)
        }
        KoinDefinition(module, factory16).bind(PostCreate::class)
        val lambda19 = AppKoinModuleContributorLambda2(7)
        val factory17 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGL10nInitializer::class, null, lambda19, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory17)
        }
        KoinDefinition(module, factory17).bind(PostCreate::class)
        val lambda20 = AppKoinModuleContributorLambda2(9)
        val factory18 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DispatchCartCountAsUserProperty::class, null, lambda20, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory18)
        }
        KoinDefinition(module, factory18).bind(PostCreate::class)
        val lambda21 = AppKoinModuleContributorLambda2(10)
        val factory19 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, DispatchWishlistCountAsUserProperty::class, null, lambda21, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory19)
        }
        KoinDefinition(module, factory19).bind(PostCreate::class)
        val lambda22 = AppKoinModuleContributorLambda2(11)
        val factory20 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, HandleCustomSchemeLinks::class, null, lambda22, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory20)
        }
        // HandleCustomSchemeLinks and RecommendationUrlHandler join PlayStoreUrlHandler under
        // UrlHandler, and all three are singletons.
        KoinDefinition(module, factory20).bind(UrlHandler::class)
        val lambda23 = AppKoinModuleContributorLambda2(12)
        val factory21 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGAppKitImpl::class, null, lambda23, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory21)
        }
        val lambda24 = AppKoinModuleContributorLambda2(13)
        // OGTracking is defined before the two tracking bridges and the tracking initializer, all
        // of them root-scope singletons.
        val factory22 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGTracking::class, null, lambda24, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory22)
        }
        val lambda25 = AppKoinModuleContributorLambda2(14)
        val factory23 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGAppKitTrackingBridge::class, null, lambda25, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory23)
        }
        KoinDefinition(module, factory23).bind(PostCreate::class)
        val lambda26 = AppKoinModuleContributorLambda2(15)
        val factory24 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGAppKitWebbridgeTrackingBridge::class, null, lambda26, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory24)
        }
        KoinDefinition(module, factory24).bind(PostCreate::class)
        val lambda27 = AppKoinModuleContributorLambda2(16)
        val factory25 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, OGTrackingInitializer::class, null, lambda27, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory25)
        }
        KoinDefinition(module, factory25).bind(PostCreate::class)
        val lambda28 = AppKoinModuleContributorLambda2(17)
        val factory26 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, RecommendationUrlHandler::class, null, lambda28, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory26)
        }
        KoinDefinition(module, factory26).bind(UrlHandler::class)
        return Unit
      }
      13 -> {
        val module = p1 as Module
        val lambda = AppKoinModuleContributorLambda2(26)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // PostCreateSetup is an unbound singleton, so it is resolved only by its own class. It is
        // queued eagerly only when the module has createdAtStart.
        val factory = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, PostCreateSetup::class, null, lambda, kind, list), module)
        if (module._createdAtStart) {
          module.eagerInstances.add(factory)
        }
        return Unit
      }
      14 -> {
        val configuration = p1 as SemanticsConfiguration
        // Sets traversalIndex 1.0f without making the node a traversal group. It also sets
        // testTagsAsResourceId, so test tags in this subtree are exposed as resource IDs to UI
        // testing tools that read the accessibility tree.
        configuration.traversalIndex = 1.0f
        configuration.testTagsAsResourceId = true
        return Unit
      }
      15 -> {
        val configuration = p1 as SemanticsConfiguration
        // Only makes the node a traversal group. Its traversalIndex stays at the default unless
        // another modifier sets it.
        configuration.isTraversalGroup = true
        return Unit
      }
      16 -> {
        val scope = p1 as AnimatedContentTransitionScope<*>
        // Branches 16 and 17 give an enter and an exit slide toward Start, and branches 18 and 19
        // do the same toward End. Each lasts 500 ms with tween's default easing, so a caller picks
        // one pair per direction of movement.
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(500))
      }
      17 -> {
        val scope = p1 as AnimatedContentTransitionScope<*>
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(500))
      }
      18 -> {
        val scope = p1 as AnimatedContentTransitionScope<*>
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(500))
      }
      19 -> {
        val scope = p1 as AnimatedContentTransitionScope<*>
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(500))
      }
      20 -> {
        val module = p1 as Module
        val lambda = MainModuleKtLambda1(0)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // Platform objects are exposed as singletons so that other definitions can receive them by
        // type. Each one is queued eagerly only under createdAtStart.
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, Application::class, null, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        val lambda1 = MainModuleKtLambda1(5)
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, AssetManager::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        val lambda2 = MainModuleKtLambda1(6)
        val factory3 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, Handler::class, null, lambda2, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory3)
        }
        val lambda3 = MainModuleKtLambda1(7)
        val factory4 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, PackageManager::class, null, lambda3, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory4)
        }
        val lambda4 = MainModuleKtLambda1(8)
        val factory5 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, Resources::class, null, lambda4, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory5)
        }
        val lambda5 = MainModuleKtLambda1(9)
        val factory6 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, SharedPreferences::class, null, lambda5, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory6)
        }
        val lambda6 = MainModuleKtLambda1(10)
        val kind1 = Kind.Factory
        // CompletableJob is a factory bound to Job. Every lookup for either type yields a new job,
        // so cancelling one job leaves the jobs of other consumers untouched.
        val factory7 = OGAppKitImplOutline0.m(BeanDefinition(rootScopeQualifier, CompletableJob::class, null, lambda6, kind1, list), module)
        KoinDefinition(module, factory7).bind(Job::class)
        return Unit
      }
      21 -> {
        val scope = p1 as ContentDrawScope
        // The content is drawn first and the gradients after it, so the gradients cover the
        // content's top and bottom. Reversing the order would paint the content over the
        // gradients.
        scope.drawContent()
        scope.topGradient()
        scope.bottomGradient()
        return Unit
      }
      22 -> {
        val scope = p1 as ContentDrawScope
        // Draws the same way as branch 21, giving a second callsite its own identical callback.
        scope.drawContent()
        scope.topGradient()
        scope.bottomGradient()
        return Unit
      }
      23 -> {
        val module = p1 as Module
        val lambda = MainModuleKtLambda1(11)
        val kind = Kind.Singleton
        val list = emptyList<KClass<*>>()
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // The three shop event emitters are singletons bound to PostCreate and differ only in the
        // event type they are named for.
        val factory1 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, EmitTrackEventOnTrackingShopEvent::class, null, lambda, kind, list), module)
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
          module.eagerInstances.add(factory1)
        }
        KoinDefinition(module, factory1).bind(PostCreate::class)
        val lambda1 = MainModuleKtLambda1(12)
        val factory2 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, EmitTrackEventOnPurchaseCompletedShopEvent::class, null, lambda1, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory2)
        }
        KoinDefinition(module, factory2).bind(PostCreate::class)
        val lambda2 = MainModuleKtLambda1(13)
        val factory3 = AppModuleContributorOutline0.m(BeanDefinition(rootScopeQualifier, EmitTrackEventOnPurchaseCompletedNetShopEvent::class, null, lambda2, kind, list), module)
        if (createdAtStart) {
          module.eagerInstances.add(factory3)
        }
        KoinDefinition(module, factory3).bind(PostCreate::class)
        return Unit
      }
      24 -> {
        // Delegates to registerProductDetailModule, which performs the Module cast itself and
        // returns Unit.
        return registerProductDetailModule(p1)
      }
      25 -> {
        // Registers the add-to-basket-success composable in the catalog, with a CatalogScope that
        // wraps the same catalog.
        val catalog = p1 as MutableElementCatalog
        val function = ComposableSingletonsAddToBasketSuccessScreen.lambda_1062518889
        val scope = CatalogScope(catalog)
        // The key is derived from the catalog, the number 2, a readable message naming the spec
        // class and scope, the spec class and a null ID. A later registration for the same spec
        // finds the same entry only if the helper gives an equal key.
        val key = OGAppKitImplOutline0.m(
          catalog, 2,
          OGAppKitImplOutline0.m("Catalog - register ", AddToBasketSuccessScreenSpec::class.java.name, ", with ID null in scope ", scope),
          AddToBasketSuccessScreenSpec::class.java, null
        )
        val emitters = catalog.emitters
        // getOrDefault gives an empty list when the spec has no entry yet, so the first
        // registration simply stores the new collection.
        val orDefault = emitters.getOrDefault(key, emptyList()) as List<Any?>
        // The new emitters are placed ahead of those already stored, so the most recent
        // registration comes first, and earlier entries are kept rather than replaced.
        emitters.put(key, (OGAppKitImplOutline0.m(scope, function) as Collection<Any?>) + orDefault)
        return Unit
      }
      26 -> {
        // Only the Either class is checked at runtime, because type arguments are erased. A
        // Success holding another type fails at the explicit cast in the Success branch, not here.
        val either = p1 as Either<OGKitError, AddToBasketSuccessScreen>
        return when (either) {
          is Either.Success -> AddToBasketSuccessContract.State.AddToBasketSuccessScreen(either.value as AddToBasketSuccessScreen)
          is Either.Error -> AddToBasketSuccessContract.State.Error(either.value)
        }
      }
      27 -> {
        // Accepts any argument and does nothing, returning Unit.
        return Unit
      }
      28 -> {
        val catalog = p1 as MutableElementCatalog
        // Works like branch 25, but registers the product detail composable under
        // ProductDetailScreenSpec.
        val function = ComposableSingletonsProductDetailScreen.lambda_772064654
        val scope = CatalogScope(catalog)
        val key = OGAppKitImplOutline0.m(
          catalog, 2,
          OGAppKitImplOutline0.m("Catalog - register ", ProductDetailScreenSpec::class.java.name, ", with ID null in scope ", scope),
          ProductDetailScreenSpec::class.java, null
        )
        val emitters = catalog.emitters
        val orDefault = emitters.getOrDefault(key, emptyList()) as List<Any?>
        emitters.put(key, (OGAppKitImplOutline0.m(scope, function) as Collection<Any?>) + orDefault)
        return Unit
      }
      else -> {
        // Covers classId 29 and every unlisted value, negatives included. The argument is ignored
        // and the initial loading state is returned.
        return ProductDetailContract.State.Loading
      }
    }
  }
}
