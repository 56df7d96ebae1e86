/*
 * Builds the objects that Koin definitions hand out. Each instance carries an integer
 * `$r8$classId`, and invoke switches on it to pick one branch. That branch resolves its
 * dependencies from the given Scope, reads a call parameter from the ParametersHolder where
 * needed, and returns a single object. Several branches rely on objects that other branches can
 * produce: the Application from case 0, ShowMoreReviewsUseCase from 14,
 * GetAddToBasketSuccessScreenUseCase from 15 and TrackingUseCase from 17. Those definitions must
 * be present in the same container when their dependents are resolved. Cases 2, 15, 26 and 27
 * derive a feature configuration flow from ConfigurationRepository, merging the primary feature id
 * with any alternative ids.
 */
package com.ralnenix.blossom.ogkitcompat.main

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.datastore.core.DataStore
import androidx.transition.`Transition$1`

import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope

import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.`OGAppKitImpl$$ExternalSyntheticOutline0`
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.firebaseconfig.FirebaseRemoteConfigRepository
import com.ralnenix.blossom.ogkitcompat.`AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$1`
import com.ralnenix.blossom.ogkitcompat.`AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$2`
import com.ralnenix.blossom.ogkitcompat.`AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$3`
import com.ralnenix.blossom.ogkitcompat.PushSettingsMigration
import com.ralnenix.blossom.ogkitcompat.bouncer.ForceAppUpdateSplashContributor
import com.ralnenix.blossom.ogkitcompat.onboarding.BlossomOnboardingRepository
import com.ralnenix.blossom.ogkitcompat.onboarding.OnboardingConfiguration
import com.ralnenix.blossom.ogkitcompat.onboarding.components.OnboardingElementCatalogContributor
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnPurchaseCompletedNetShopEvent
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnPurchaseCompletedShopEvent
import com.ralnenix.blossom.ogkitcompat.shop.EmitTrackEventOnTrackingShopEvent
import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$1`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$2`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$3`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$1`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$2`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$3`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$1`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$2`
import com.ralnenix.blossom.productdetail.`ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$3`
import com.ralnenix.blossom.productdetail.ProductDetailNavGraphContributor
import com.ralnenix.blossom.productdetail.addtobasketsuccess.data.GetAddToBasketSuccessScreenUseCase
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessElementCatalogContributor
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessViewModel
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
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailElementCatalogContributor
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebViewModel
import com.ralnenix.blossom.productdetail.productreviewspage.ProductReviewsPageUrlHandler
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.ShowMoreReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.SortProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsElementCatalogContributor
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsViewModel
import com.ralnenix.blossom.ui.bettertoast.BetterToastController
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.onboarding.OnboardingFeatureConfig
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.update.AppUpdateRepository
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`

import io.ktor.http.URLDecodeException
import io.ktor.network.tls.listOf

import kotlin.jvm.internal.Reflection

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Koin definition factories; the id picks which dependency is built.
 */
class `MainModuleKt$$ExternalSyntheticLambda1`(@JvmField val `$r8$classId`: Int) :
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Returns the object for the id fixed at construction, so one instance always takes the same
     * branch. Branches that call a constructor build a fresh object on every call, and whether
     * that object is then shared depends on how the definition is registered. Cases 0, 5, 7, 8, 9
     * and 24 return an object obtained from elsewhere rather than constructing one. Example: an
     * instance made with id 6 gives a new main-looper Handler each time it is invoked.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (`$r8$classId`) {
            0 -> {
                // The cast throws ClassCastException if the application context is not an
                // Application, so later branches that resolve Application depend on this
                // succeeding.
                val applicationContext = scope.androidContext().applicationContext
                applicationContext as Application
            }
            1 -> {
                // The contributor's only input is the unqualified OnboardingConfiguration binding.
                val configuration = scope.resolve(OnboardingConfiguration::class, null, null) as OnboardingConfiguration
                OnboardingElementCatalogContributor(configuration)
            }
            2 -> {
                val repository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
                // This instance is used for its class annotations and its identifier, and it is
                // also passed to the flow wrapper below.
                val configuration = OnboardingFeatureConfig::class.createInstance() as FeatureConfiguration
                // getAnnotationsByType also unpacks repeated AlternativeFeatureId annotations, so
                // each alternative id gives one array entry. An empty array means only the primary
                // id is read.
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val identifier = configuration.identifier
                // Flow for the primary identifier, decoded with the OnboardingFeatureConfig
                // serializer.
                val orNull = repository.getOrNull(identifier, OnboardingFeatureConfig.serializer())
                // With no alternative ids the primary flow is wrapped directly; otherwise the
                // wrapper receives the merged flow, and in both cases it also gets the
                // configuration instance.
                val flow = if (annotationsByType.isEmpty()) {
                    `AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$1`(orNull, configuration)
                } else {
                    // Merge the primary config flow with those of all alternative feature ids
                    val list = ArrayList<Flow<*>>(annotationsByType.size)
                    // Alternative flows are gathered in annotation order and decoded with the same
                    // serializer as the primary one.
                    for (id in annotationsByType) {
                        list.add(repository.getOrNull(id.identifier, OnboardingFeatureConfig.serializer()))
                    }
                    // The primary flow goes first, then reduce folds from the left. With
                    // alternatives A and B, it first combines primary with A, then that result
                    // with B, so n alternatives produce n pairwise combinations. The list is never
                    // empty, so reduce does not throw here.
                    val merged = (listOf(orNull) + list).reduce { accumulated, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            accumulated,
                            next,
                            `AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$2`(null),
                            7
                        )
                    }
                    `AppKoinModuleContributor$modules$lambda$30$lambda$15$$inlined$getConfigFlow$3`(merged, configuration)
                }
                // Only a DataStore bound under the "onboarding_state" string qualifier matches
                // this lookup; an unqualified DataStore is not picked up.
                val qualifier = StringQualifier("onboarding_state")
                val store = scope.resolve(DataStore::class, null, qualifier) as DataStore<*>
                val remoteConfigRepository = scope.resolve(FirebaseRemoteConfigRepository::class, null, null) as FirebaseRemoteConfigRepository
                // The onboarding repository receives the config flow, the qualified DataStore and
                // the remote config repository, in that order.
                BlossomOnboardingRepository(flow, store, remoteConfigRepository)
            }
            3 -> {
                // The splash contributor's only dependency is the unqualified AppUpdateRepository.
                val repository = scope.resolve(AppUpdateRepository::class, null, null) as AppUpdateRepository
                ForceAppUpdateSplashContributor(repository)
            }
            4 -> {
                // mainModule binds SharedPreferences to the default preferences file, so when both
                // are loaded this migration works on that file.
                val preferences = scope.resolve(SharedPreferences::class, null, null) as SharedPreferences
                val repository = scope.resolve(PushOptInRepository::class, null, null) as PushOptInRepository
                // The coroutine scope comes from getCoroutineScope on the Koin scope, the same
                // call that cases 11 to 13, 26 and 27 make.
                val coroutineScope = scope.getCoroutineScope()
                PushSettingsMigration(preferences, repository, coroutineScope)
            }
            // Cases 5, 7 and 8 return members of the resolved Application rather than new objects,
            // so they need an Application binding such as the one case 0 returns.
            5 -> (scope.resolve(Application::class, null, null) as Application).assets
            // Each call creates a new Handler tied to the main thread's Looper.
            6 -> Handler(Looper.getMainLooper())
            7 -> (scope.resolve(Application::class, null, null) as Application).packageManager
            8 -> (scope.resolve(Application::class, null, null) as Application).resources
            9 -> {
                // The Application is resolved as a Context so that it can open a preferences file.
                val context = scope.resolve(Application::class, null, null) as Context
                // Opens, in MODE_PRIVATE, the file whose name
                // `Transition$1`.getDefaultSharedPreferencesName gives for this context.
                context.getSharedPreferences(`Transition$1`.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            }
            // Each call makes a new SupervisorJob, under which a failing child does not cancel its
            // siblings.
            10 -> SupervisorJob()
            // Cases 11, 12 and 13 resolve the same three dependencies and pass them in the same
            // order; they differ only in which event class is built.
            11 -> {
                val dispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
                val coroutineScope = scope.getCoroutineScope()
                val dealer = scope.resolve(TrackingDealer::class, null, null) as TrackingDealer
                EmitTrackEventOnTrackingShopEvent(dispatcher, coroutineScope, dealer)
            }
            12 -> {
                val dispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
                val coroutineScope = scope.getCoroutineScope()
                val dealer = scope.resolve(TrackingDealer::class, null, null) as TrackingDealer
                EmitTrackEventOnPurchaseCompletedShopEvent(dispatcher, coroutineScope, dealer)
            }
            13 -> {
                val dispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
                val coroutineScope = scope.getCoroutineScope()
                val dealer = scope.resolve(TrackingDealer::class, null, null) as TrackingDealer
                EmitTrackEventOnPurchaseCompletedNetShopEvent(dispatcher, coroutineScope, dealer)
            }
            // Case 19 resolves the ShowMoreReviewsUseCase built here for the reviews view model.
            14 -> {
                val ogNative = scope.resolve(OGNative::class, null, null) as OGNative
                ShowMoreReviewsUseCase(ogNative)
            }
            // Builds the same merged configuration flow as case 2, but for
            // ProductDetailFeatureConfiguration and with its own wrapper helpers. The flow and
            // OGNative go to the use case that case 20 later resolves.
            15 -> {
                val ogNative = scope.resolve(OGNative::class, null, null) as OGNative
                val repository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
                val configuration = ProductDetailFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val identifier = configuration.identifier
                val orNull = repository.getOrNull(identifier, ProductDetailFeatureConfiguration.serializer())
                val flow = if (annotationsByType.isEmpty()) {
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$1`(orNull, configuration)
                } else {
                    // Merge the primary config flow with those of all alternative feature ids
                    val list = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        list.add(repository.getOrNull(id.identifier, ProductDetailFeatureConfiguration.serializer()))
                    }
                    // With a single alternative id, reduce runs once and combines only the primary
                    // flow with that one.
                    val merged = (listOf(orNull) + list).reduce { accumulated, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            accumulated,
                            next,
                            `ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$2`(null),
                            7
                        )
                    }
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$19$$inlined$getConfigFlow$3`(merged, configuration)
                }
                GetAddToBasketSuccessScreenUseCase(ogNative, flow)
            }
            // Cases 16, 22, 23, 25 and 28 construct objects that take no dependencies.
            16 -> ProductDetailElementCatalogContributor()
            17 -> {
                // Cases 18 and 20 both resolve the TrackingUseCase built from this OGTracking.
                val tracking = scope.resolve(OGTracking::class, null, null) as OGTracking
                TrackingUseCase(tracking)
            }
            18 -> {
                // The product detail view model needs a String parameter supplied by the caller of
                // the definition, looked up here by type.
                val orNull: Any? = holder.getOrNull(String::class)
                // If no String was passed, construction stops with a URLDecodeException whose
                // message names the missing type, and no dependency is resolved.
                if (orNull == null) {
                    val message = "No value found for type '" + String::class.getFullName() + "'"
                    throw URLDecodeException(message, 16)
                }
                val value = orNull as String
                val getProductDetailScreenUseCase = scope.resolve(GetProductDetailScreenUseCase::class, null, null) as GetProductDetailScreenUseCase
                val getBasketUseCase = scope.resolve(GetBasketUseCase::class, null, null) as GetBasketUseCase
                val addProductToBasketUseCase = scope.resolve(AddProductToBasketUseCase::class, null, null) as AddProductToBasketUseCase
                val addVoucherToBasketUseCase = scope.resolve(AddVoucherToBasketUseCase::class, null, null) as AddVoucherToBasketUseCase
                val getWishlistUseCase = scope.resolve(GetWishlistUseCase::class, null, null) as GetWishlistUseCase
                val addProductToWishlistUseCase = scope.resolve(AddProductToWishlistUseCase::class, null, null) as AddProductToWishlistUseCase
                val removeProductFromWishlistUseCase = scope.resolve(RemoveProductFromWishlistUseCase::class, null, null) as RemoveProductFromWishlistUseCase
                val navigator = scope.resolve(Navigator::class, null, null) as Navigator
                val sharing = scope.resolve(Sharing::class, null, null) as Sharing
                val clipboardManager = scope.resolve(ClipboardManager::class, null, null) as ClipboardManager
                val toastController = scope.resolve(BetterToastController::class, null, null) as BetterToastController
                val trackingUseCase = scope.resolve(TrackingUseCase::class, null, null) as TrackingUseCase
                val l10n = scope.resolve(OGL10n::class, null, null) as OGL10n
                val announcer = scope.resolve(AccessibilityAnnouncer::class, null, null) as AccessibilityAnnouncer
                val performance = scope.resolve(Performance::class, null, null) as Performance
                // Arguments are positional: the String parameter first, then fifteen resolved
                // dependencies. Their order here has to follow the constructor's parameter order.
                ProductDetailViewModel(
                    value,
                    getProductDetailScreenUseCase,
                    getBasketUseCase,
                    addProductToBasketUseCase,
                    addVoucherToBasketUseCase,
                    getWishlistUseCase,
                    addProductToWishlistUseCase,
                    removeProductFromWishlistUseCase,
                    navigator,
                    sharing,
                    clipboardManager,
                    toastController,
                    trackingUseCase,
                    l10n,
                    announcer,
                    performance
                )
            }
            19 -> {
                // Same parameter check as case 18, keyed on ProductReviewsViewModel.ViewModelArgs;
                // a missing argument throws before any use case is resolved.
                val orNull: Any? = holder.getOrNull(ProductReviewsViewModel.ViewModelArgs::class)
                if (orNull == null) {
                    val message = "No value found for type '" +
                        ProductReviewsViewModel.ViewModelArgs::class.getFullName() + "'"
                    throw URLDecodeException(message, 16)
                }
                val args = orNull as ProductReviewsViewModel.ViewModelArgs
                // The three use cases come from the container, and ShowMoreReviewsUseCase is the
                // one case 14 builds.
                val getProductReviewsUseCase = scope.resolve(GetProductReviewsUseCase::class, null, null) as GetProductReviewsUseCase
                val sortProductReviewsUseCase = scope.resolve(SortProductReviewsUseCase::class, null, null) as SortProductReviewsUseCase
                val showMoreReviewsUseCase = scope.resolve(ShowMoreReviewsUseCase::class, null, null) as ShowMoreReviewsUseCase
                val announcer = scope.resolve(AccessibilityAnnouncer::class, null, null) as AccessibilityAnnouncer
                val navigator = scope.resolve(Navigator::class, null, null) as Navigator
                val l10n = scope.resolve(OGL10n::class, null, null) as OGL10n
                ProductReviewsViewModel(
                    args,
                    getProductReviewsUseCase,
                    sortProductReviewsUseCase,
                    showMoreReviewsUseCase,
                    announcer,
                    navigator,
                    l10n
                )
            }
            20 -> {
                // Same check for AddToBasketSuccessViewModel.ViewModelArgs; the view model cannot
                // be built without them.
                val orNull: Any? = holder.getOrNull(AddToBasketSuccessViewModel.ViewModelArgs::class)
                if (orNull == null) {
                    val message = "No value found for type '" +
                        AddToBasketSuccessViewModel.ViewModelArgs::class.getFullName() + "'"
                    throw URLDecodeException(message, 16)
                }
                val args = orNull as AddToBasketSuccessViewModel.ViewModelArgs
                // This is the use case case 15 builds from the product detail configuration flow,
                // and TrackingUseCase below comes from case 17.
                val getAddToBasketSuccessScreenUseCase = scope.resolve(GetAddToBasketSuccessScreenUseCase::class, null, null) as GetAddToBasketSuccessScreenUseCase
                val navigator = scope.resolve(Navigator::class, null, null) as Navigator
                val trackingUseCase = scope.resolve(TrackingUseCase::class, null, null) as TrackingUseCase
                val addProductToWishlistUseCase = scope.resolve(AddProductToWishlistUseCase::class, null, null) as AddProductToWishlistUseCase
                val removeProductFromWishlistUseCase = scope.resolve(RemoveProductFromWishlistUseCase::class, null, null) as RemoveProductFromWishlistUseCase
                AddToBasketSuccessViewModel(
                    args,
                    getAddToBasketSuccessScreenUseCase,
                    navigator,
                    trackingUseCase,
                    addProductToWishlistUseCase,
                    removeProductFromWishlistUseCase
                )
            }
            21 -> {
                val dispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
                // The modal web view model only needs the WebBridgeEventDispatcher that cases 11
                // to 13 also resolve.
                ModalWebViewModel(dispatcher)
            }
            22 -> ProductReviewsElementCatalogContributor()
            23 -> AddToBasketSuccessElementCatalogContributor()
            // Returns whatever native_() yields on the resolved OGAppKitImpl; nothing is
            // constructed in this branch.
            24 -> (scope.resolve(OGAppKitImpl::class, null, null) as OGAppKitImpl).native_()
            25 -> ProductDetailNavGraphContributor()
            // Cases 26 and 27 build the product detail configuration flow as case 15 does, but
            // through getConfigStateFlow helpers. They then pass the class, the flow, the Koin
            // coroutine scope and a start policy to `OGAppKitImpl$$ExternalSyntheticOutline0`.m,
            // whose result goes to the URL handler.
            26 -> {
                val repository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
                val configuration = ProductDetailFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val identifier = configuration.identifier
                val orNull = repository.getOrNull(identifier, ProductDetailFeatureConfiguration.serializer())
                val flow = if (annotationsByType.isEmpty()) {
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$1`(orNull, configuration)
                } else {
                    // Merge the primary config flow with those of all alternative feature ids
                    val list = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        list.add(repository.getOrNull(id.identifier, ProductDetailFeatureConfiguration.serializer()))
                    }
                    // As in case 15, the primary flow heads the list and each alternative is
                    // folded in one at a time.
                    val merged = (listOf(orNull) + list).reduce { accumulated, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            accumulated,
                            next,
                            `ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$2`(null),
                            7
                        )
                    }
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$5$$inlined$getConfigStateFlow$3`(merged, configuration)
                }
                // The same getCoroutineScope call as cases 4 and 11 to 13 supplies the scope
                // handed on below.
                val coroutineScope = scope.getCoroutineScope()
                // SharingStarted.Eagerly is the kotlinx policy that starts sharing at once instead
                // of waiting for a first subscriber.
                val started = SharingStarted.Eagerly
                val stateFlow = `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
                    Reflection.factory,
                    ProductDetailFeatureConfiguration::class.java,
                    flow,
                    coroutineScope,
                    started
                )
                ProductDetailPageUrlHandler(stateFlow)
            }
            // Identical to case 26 except for its getConfigStateFlow helpers and the handler it
            // builds.
            27 -> {
                val repository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
                val configuration = ProductDetailFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val identifier = configuration.identifier
                val orNull = repository.getOrNull(identifier, ProductDetailFeatureConfiguration.serializer())
                val flow = if (annotationsByType.isEmpty()) {
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$1`(orNull, configuration)
                } else {
                    // Merge the primary config flow with those of all alternative feature ids
                    val list = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        list.add(repository.getOrNull(id.identifier, ProductDetailFeatureConfiguration.serializer()))
                    }
                    val merged = (listOf(orNull) + list).reduce { accumulated, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            accumulated,
                            next,
                            `ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$2`(null),
                            7
                        )
                    }
                    `ProductDetailKoinModuleContributor$module$lambda$25$lambda$6$$inlined$getConfigStateFlow$3`(merged, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val started = SharingStarted.Eagerly
                // Receives the same kind of arguments as in case 26.
                val stateFlow = `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
                    Reflection.factory,
                    ProductDetailFeatureConfiguration::class.java,
                    flow,
                    coroutineScope,
                    started
                )
                // The reviews page URL handler gets the product detail configuration, not a
                // separate reviews configuration.
                ProductReviewsPageUrlHandler(stateFlow)
            }
            // The else branch below catches every id the when does not list, including 29 and
            // above and any negative value, so an unexpected id yields a
            // BasketBadgeCountNativeSource.
            28 -> WishlistBadgeCountNativeSource()
            else -> BasketBadgeCountNativeSource()
        }
    }
}
