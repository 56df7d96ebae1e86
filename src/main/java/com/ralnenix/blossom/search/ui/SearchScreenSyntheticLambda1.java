/*
 * Builds, on each call to invoke, one of many objects that the app's Koin modules and Compose
 * screens need, with classId choosing the branch for the whole life of an instance. Definition
 * branches take a Koin Scope as the first argument and resolve their dependencies from it by type,
 * and case 16 alone also reads the ParametersHolder passed second. Composer branches call back
 * into a screen or pin composable and return Unit. Branches driven by remote feature configuration
 * all follow one recipe: make a configuration instance, fetch the flow for its identifier and for
 * each alternative id, fold them into one flow, and in most branches turn that into a state flow
 * with the Eagerly policy before handing it to the object being built. Nothing is cached between
 * calls, so each invocation resolves its dependencies and assembles its flows afresh.
 */
package com.ralnenix.blossom.search.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.location.Geocoder;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.draw.DrawResult;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;

import coil3.decode.ImageSourceKt;
import coil3.util.UtilsKt;

import com.ralnenix.appkit.OGAppKitImpl$$ExternalSyntheticOutline0;
import com.ralnenix.appkit.l10n.OGL10n;
import com.ralnenix.appkit.tracking.OGTracking;
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics;
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics;
import com.ralnenix.blossom.base.BuildConfiguration;
import com.ralnenix.blossom.base.tokensafe.TokenSafe;
import com.ralnenix.blossom.search.api.ClearSearchHistoryOnCountryChange;
import com.ralnenix.blossom.search.api.SearchHistoryClear;
import com.ralnenix.blossom.search.repository.SearchRepository;
import com.ralnenix.blossom.settings.SettingsFeatureConfiguration;
import com.ralnenix.blossom.settings.SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.settings.SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.settings.SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.settings.navigation.SettingsNavGraphContributor;
import com.ralnenix.blossom.settings.navigation.SettingsUrlHandler;
import com.ralnenix.blossom.settings.ui.SettingsScreenKt;
import com.ralnenix.blossom.settings.ui.SettingsViewModel;
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.storefinder.StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.storefinder.data.AddressRepository;
import com.ralnenix.blossom.storefinder.data.LocationRepository;
import com.ralnenix.blossom.storefinder.data.StoreApiInterceptor;
import com.ralnenix.blossom.storefinder.data.StoreFinderBounds;
import com.ralnenix.blossom.storefinder.data.StoreFinderRepository;
import com.ralnenix.blossom.storefinder.data.StoresModel;
import com.ralnenix.blossom.storefinder.navigation.HandleAppOpenShopFinderLink;
import com.ralnenix.blossom.storefinder.navigation.StoreFinderNavGraphContributor;
import com.ralnenix.blossom.storefinder.ui.common.MapPinKt;
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailViewModel;
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderScreenKt;
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderViewModel;
import com.ralnenix.blossom.tracking.InstallationIdWebBridgePropertyContributor;
import com.ralnenix.blossom.tracking.TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$1;
import com.ralnenix.blossom.tracking.TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$2;
import com.ralnenix.blossom.tracking.TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$3;
import com.ralnenix.blossom.tracking.TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$4;
import com.ralnenix.blossom.tracking.adjust.AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$1;
import com.ralnenix.blossom.tracking.adjust.AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2;
import com.ralnenix.blossom.tracking.adjust.AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$3;
import com.ralnenix.blossom.tracking.adjust.AdjustOGAppKitSdkInitializer;
import com.ralnenix.blossom.tracking.adjust.AdjustTracking;
import com.ralnenix.blossom.tracking.adjust.OGAdjustTrackingFeatureConfiguration;
import com.ralnenix.blossom.tracking.firebase.FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$1;
import com.ralnenix.blossom.tracking.firebase.FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2;
import com.ralnenix.blossom.tracking.firebase.FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$3;
import com.ralnenix.blossom.tracking.firebase.FirebaseOGAppKitSdkInitializer;
import com.ralnenix.blossom.tracking.firebase.FirebaseTracking;
import com.ralnenix.blossom.tracking.firebase.OGFirebaseTrackingFeatureConfiguration;
import com.ralnenix.blossom.tracking.snowplow.SnowplowFeatureConfig;
import com.ralnenix.blossom.tracking.snowplow.SnowplowInitializer;
import com.ralnenix.blossom.tracking.snowplow.SnowplowJavascriptBridge;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$1;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$2;
import com.ralnenix.blossom.tracking.snowplow.SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$3;
import com.ralnenix.blossom.tracking.snowplow.context.AppContext;
import com.ralnenix.blossom.tracking.snowplow.context.GlobalContextHolder;
import com.ralnenix.blossom.tracking.snowplow.context.UserContext;
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId;
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository;
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration;
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration;
import com.ralnenix.ogkit.base.tenant.TenantRepository;
import com.ralnenix.ogkit.navigation.Navigator;
import com.ralnenix.ogkit.network.SessionRepository;
import com.ralnenix.ogkit.push.data.PushOptInRepository;
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer;
import com.urbanairship.remotedata.RemoteData$payloadFlow$$inlined$map$1;

import io.ktor.http.URLDecodeException;
import io.ktor.network.tls.RenderKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.SharingStarted$Companion;
import kotlinx.coroutines.flow.StartedLazily;
import kotlinx.coroutines.internal.ContextScope;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;
import org.koin.ext.KClassExtKt;

/**
 * Koin definitions and recompose callbacks, selected by {@link #classId}.
 * Feature configuration flows combine the primary configuration with its alternative ids.
 */
public final class SearchScreenSyntheticLambda1 implements Function2 {
    /**
     * Selects the branch of invoke. It is final and set only in the constructors, so an instance
     * always produces the same kind of object; ids 0 to 28 have their own cases, and any other
     * value, negative ones included, builds a UserContext.
     */
    public final int classId;

    /**
     * Stores only the branch selector; with no other fields, two instances holding the same id
     * behave identically on every call.
     */
    public SearchScreenSyntheticLambda1(int classId) {
        this.classId = classId;
    }

    /**
     * Takes an extra leading int before the selector and stores only classId, so that first value
     * never influences which branch invoke takes or what it builds.
     */
    public SearchScreenSyntheticLambda1(int changed, int classId) {
        this.classId = classId;
    }

    /**
     * Switches on classId and casts the arguments to what the chosen branch expects: a Scope or a
     * Composer as the first one, and a ParametersHolder as the second only in case 16. Supplying
     * the wrong kind of object for an id ends in a ClassCastException at that cast, before any
     * dependency is resolved.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Shared return value of the four Composer branches, whose composables produce no result
        // of their own.
        Unit unit = Unit.INSTANCE;
        // Sharing policy handed to every state-flow conversion below; the Adjust and Firebase
        // branches pass their flows on unconverted and so never use it.
        StartedLazily eagerly = SharingStarted$Companion.Eagerly;
        // Cases 0, 6, 17 and 18 drive composables; all others return an object for a Koin
        // definition, and the default branch catches every id that has no case of its own.
        switch (classId) {
            case 0:
                {
                    // Only the Composer is used; the second argument is ignored in this branch.
                    Composer composer = (Composer) first;
                    // Calls back into the search screen composable with the supplied Composer, so
                    // the screen can be recomposed from this entry point without any other caller
                    // running again.
                    SearchScreenKt.SearchScreen(AnchoredGroupPath.updateChangedFlags(1), composer);
                    return unit;
                }
            case 1:
                {
                    // From here on, definition branches cast only the first argument to a Koin
                    // Scope; every branch except case 16 ignores the second argument entirely.
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Resolved by type with no qualifier and no parameters; Koin's resolve throws
                    // when no definition matches, so a missing search or tenant repository stops
                    // construction of the clearer before the coroutine scope is even derived.
                    SearchRepository searchRepository = (SearchRepository) scope.resolve(factory.getOrCreateKotlinClass(SearchRepository.class),
                            null, null);
                    TenantRepository tenantRepository = (TenantRepository) scope.resolve(factory.getOrCreateKotlinClass(TenantRepository.class),
                            null, null);
                    // The clearer's coroutine scope is derived from the same Koin scope its two
                    // repositories came from, not from any caller of invoke.
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    return new ClearSearchHistoryOnCountryChange(searchRepository, tenantRepository, coroutineScope);
                }
            case 2:
                {
                    Scope scope = (Scope) first;
                    // Fetches the platform clipboard service through the Context registered in
                    // Koin; getSystemService is declared to return Object, which is why a cast
                    // follows before the value can be returned.
                    Object systemService = ((Context) scope.resolve(Reflection.factory.getOrCreateKotlinClass(Context.class),
                            null, null)).getSystemService("clipboard");
                    Intrinsics.checkNotNull("null cannot be cast to non-null type android.content.ClipboardManager",
                            systemService);
                    // Returned as a ClipboardManager, the type that case 5 later resolves when it
                    // builds the settings view model.
                    return (ClipboardManager) systemService;
                }
            case 3:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Source of every configuration flow in this branch: one lookup for the
                    // primary identifier and one per alternative id, all made against this single
                    // repository instance.
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Creates a configuration object from its KClass; it supplies the primary
                    // identifier, its runtime class carries the alternative ids, and the same
                    // object is handed to whichever wrapper is chosen below.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(SettingsFeatureConfiguration.class));
                    // Standard Java reflection: repeated annotations are gathered too, and a class
                    // without any yields an empty array rather than null, which sends control to
                    // the single-flow path.
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    // The lookup key comes from the instance itself; alternative ids only add
                    // further lookups and never replace this primary one.
                    String identifier = configuration.getIdentifier();
                    // The primary flow is requested with the settings serializer, and the
                    // alternatives below use the same serializer, so every flow in the fold
                    // decodes to the same settings configuration type.
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            SettingsFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    // No alternative ids: only the primary flow is wrapped, together with the
                    // configuration object, and no merger is created at all.
                    if (alternatives.length == 0) {
                        flow = new SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        // Sized to the number of alternatives. With two alternative ids the list
                        // ends up holding two flows; once the primary flow is put in front, the
                        // fold sees three elements and performs two merges.
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            // Each alternative identifier is looked up whether or not the primary
                            // identifier has an entry; combining the results is left to the
                            // merger.
                            list.add(repository.getOrNull(alternativeIdentifier, SettingsFeatureConfiguration.Companion.serializer()));
                        }
                        // Builds the fold input with the primary flow first: for alternatives A
                        // and B the sequence is primary, A, B, so the primary flow is always the
                        // leftmost operand of the first merge.
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Left fold seeded with the primary flow. With alternatives A and B the
                        // first pass pairs primary with A and the second pairs that result with B,
                        // giving merge(merge(primary, A), B); with one alternative there is a
                        // single pass.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            // A new merger instance is created for every pair, so two merge steps
                            // never share one merger object.
                            SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$2 merger = new SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        // The folded flow is wrapped with the configuration object, mirroring how
                        // the single-flow path wraps the primary flow on its own.
                        flow = new SettingsKoinModuleContributor$module$lambda$4$lambda$1$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    // Coroutine scope for the state-flow conversion, derived from the Koin scope
                    // passed to invoke.
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // The settings flow is turned into a ReadonlyStateFlow under the Eagerly
                    // policy within that coroutine scope, and only this state flow reaches the URL
                    // handler; the repository and raw flows are not passed on.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            SettingsFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    return new SettingsUrlHandler(stateFlow);
                }
            case 4:
                {
                    // Needs nothing from the Koin scope; both arguments are ignored.
                    return new SettingsNavGraphContributor();
                }
            case 5:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Nine dependencies are resolved in the constructor's order, each by type
                    // alone; since Koin's resolve throws on a missing definition, any absent one
                    // prevents the settings view model from being built.
                    BuildConfiguration configuration = (BuildConfiguration) scope.resolve(factory.getOrCreateKotlinClass(BuildConfiguration.class),
                            null, null);
                    // Matches the type that case 2 produces from the clipboard system service.
                    ClipboardManager manager = (ClipboardManager) scope.resolve(factory.getOrCreateKotlinClass(ClipboardManager.class),
                            null, null);
                    Context context = (Context) scope.resolve(factory.getOrCreateKotlinClass(Context.class), null,
                            null);
                    Navigator navigator = (Navigator) scope.resolve(factory.getOrCreateKotlinClass(Navigator.class),
                            null, null);
                    // Search-history clearing reaches the settings view model through the
                    // SearchHistoryClear type, resolved like every other dependency here.
                    SearchHistoryClear clear = (SearchHistoryClear) scope.resolve(factory.getOrCreateKotlinClass(SearchHistoryClear.class),
                            null, null);
                    PushOptInRepository repository = (PushOptInRepository) scope.resolve(factory.getOrCreateKotlinClass(PushOptInRepository.class),
                            null, null);
                    OGTracking tracking = (OGTracking) scope.resolve(factory.getOrCreateKotlinClass(OGTracking.class),
                            null, null);
                    AccessibilityAnnouncer announcer = (AccessibilityAnnouncer) scope.resolve(factory.getOrCreateKotlinClass(AccessibilityAnnouncer.class),
                            null, null);
                    OGL10n l10n = (OGL10n) scope.resolve(factory.getOrCreateKotlinClass(OGL10n.class), null, null);
                    // Receives all nine resolved objects; unlike the store-finder view model, it
                    // gets no coroutine scope from this branch.
                    return new SettingsViewModel(configuration, manager, context, navigator, clear, repository,
                            tracking, announcer, l10n);
                }
            case 6:
                {
                    Composer composer = (Composer) first;
                    // Same recompose entry as case 0, here for the settings screen; the second
                    // argument is again ignored.
                    SettingsScreenKt.SettingsScreen(AnchoredGroupPath.updateChangedFlags(1), composer);
                    return unit;
                }
            case 7:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Resolved before the configuration flow is assembled and passed through
                    // unchanged as the interceptor's first argument.
                    TokenSafe safe = (TokenSafe) scope.resolve(factory.getOrCreateKotlinClass(TokenSafe.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Same recipe as case 3, now for the store-finder feature. Cases 9, 11, 12 and
                    // 14 repeat it for this class with their own wrapper and merger types, and
                    // every invocation of each builds a separate flow, so a change to the recipe
                    // has to be repeated in each of those branches.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(StoreFinderFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            StoreFinderFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    // Single-flow path, wrapped with this branch's own wrapper class and the
                    // configuration object.
                    if (alternatives.length == 0) {
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        // Each alternative flow is decoded with the store-finder serializer, like
                        // the primary one.
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier, StoreFinderFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Folded exactly as in case 3: two alternatives A and B give
                        // merge(merge(primary, A), B).
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$2 merger = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        // The folded flow and the configuration object go into this branch's third
                        // wrapper class.
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$9$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // Converted under the Eagerly policy; the interceptor then holds only the
                    // token safe and this state flow.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            StoreFinderFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    return new StoreApiInterceptor(safe, stateFlow);
                }
            case 8:
                {
                    Scope scope = (Scope) first;
                    Context context = (Context) scope.resolve(Reflection.factory.getOrCreateKotlinClass(Context.class),
                            null, null);
                    // A new Geocoder bound to the Koin Context is created on every call; case 12
                    // resolves this type for the address repository.
                    return new Geocoder(context);
                }
            case 9:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // The store repository pairs the session repository with its own store-finder
                    // configuration flow, assembled independently of case 7.
                    SessionRepository sessionRepository = (SessionRepository) scope.resolve(factory.getOrCreateKotlinClass(SessionRepository.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Same instance creation and alternative lookup as case 7; nothing built in
                    // that branch is reused here.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(StoreFinderFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            StoreFinderFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    // No alternatives: the primary flow is wrapped alone with the configuration
                    // object.
                    if (alternatives.length == 0) {
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            // Alternatives keep annotation order here too, and that order fixes
                            // the order of the merges below.
                            list.add(repository.getOrNull(alternativeIdentifier,
                                    StoreFinderFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Fold seeded with the primary flow; one alternative means one merge and
                        // three alternatives mean three, always from left to right.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$2 merger = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$1$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // Eagerly started state flow in the Koin-derived coroutine scope; case 15
                    // later resolves the repository built from it.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            StoreFinderFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    // Session repository first, configuration state flow second.
                    return new StoreFinderRepository(sessionRepository, stateFlow);
                }
            case 10:
                {
                    // Built without reading the scope or the parameters.
                    return new StoreFinderNavGraphContributor();
                }
            case 11:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Only the configuration repository is resolved; the link handler depends on
                    // nothing else from Koin.
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(StoreFinderFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            StoreFinderFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    // Single-flow path for the link handler's configuration.
                    if (alternatives.length == 0) {
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier, StoreFinderFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // For a single alternative A the loop runs once, leaving merge(primary, A)
                        // as the combined result.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$2 merger = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$3$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            StoreFinderFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    // The link handler receives nothing but the store-finder configuration state
                    // flow.
                    return new HandleAppOpenShopFinderLink(stateFlow);
                }
            case 12:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Resolved by type; case 8 is the branch that creates a Geocoder from the
                    // Context.
                    Geocoder geocoder = (Geocoder) scope.resolve(factory.getOrCreateKotlinClass(Geocoder.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(StoreFinderFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    // Primary flow for the address repository, fetched for the identifier of a
                    // fresh StoreFinderFeatureConfiguration, the class that cases 7, 9, 11 and 14
                    // also start from.
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            StoreFinderFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier, StoreFinderFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Fold start: the primary flow is taken first, and every later element is
                        // merged into the running result.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$2 merger = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$4$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // Converted under the Eagerly policy and paired with the geocoder in the
                    // address repository.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            StoreFinderFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    return new AddressRepository(geocoder, stateFlow);
                }
            case 13:
                {
                    Scope scope = (Scope) first;
                    Context context = (Context) scope.resolve(Reflection.factory.getOrCreateKotlinClass(Context.class),
                            null, null);
                    // Built from the Koin Context alone; no configuration flow is involved.
                    return new LocationRepository(context);
                }
            case 14:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // The bounds object depends only on the store-finder configuration, which this
                    // branch assembles for itself.
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // The configuration instance is created afresh, so its identifier and
                    // alternative annotations are read again on every call of this branch.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(StoreFinderFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            StoreFinderFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier, StoreFinderFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            // A fresh merger for each pair; with zero alternatives this loop is
                            // never entered, since that case took the single-flow path.
                            StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$2 merger = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new StoreFinderKoinModuleContributor$module$lambda$10$lambda$6$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            StoreFinderFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    // The bounds object holds only the configuration state flow.
                    return new StoreFinderBounds(stateFlow);
                }
            case 15:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // Resolves the types built in cases 9, 12, 13 and 14 (store repository,
                    // address repository, location repository and bounds) alongside the navigator,
                    // tracking, announcer and l10n objects also used by other view models.
                    StoreFinderRepository storeFinderRepository = (StoreFinderRepository) scope.resolve(factory.getOrCreateKotlinClass(StoreFinderRepository.class),
                            null, null);
                    // Unlike the view models in cases 5 and 16, this one also receives a coroutine
                    // scope derived from the Koin scope; it is taken between two resolves, but
                    // only its argument position matters.
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    AddressRepository addressRepository = (AddressRepository) scope.resolve(factory.getOrCreateKotlinClass(AddressRepository.class),
                            null, null);
                    LocationRepository locationRepository = (LocationRepository) scope.resolve(factory.getOrCreateKotlinClass(LocationRepository.class),
                            null, null);
                    // Android Resources are resolved from Koin like any other dependency, by type
                    // only.
                    Resources resources = (Resources) scope.resolve(factory.getOrCreateKotlinClass(Resources.class),
                            null, null);
                    Navigator navigator = (Navigator) scope.resolve(factory.getOrCreateKotlinClass(Navigator.class),
                            null, null);
                    StoreFinderBounds bounds = (StoreFinderBounds) scope.resolve(factory.getOrCreateKotlinClass(StoreFinderBounds.class),
                            null, null);
                    OGTracking tracking = (OGTracking) scope.resolve(factory.getOrCreateKotlinClass(OGTracking.class),
                            null, null);
                    AccessibilityAnnouncer announcer = (AccessibilityAnnouncer) scope.resolve(factory.getOrCreateKotlinClass(AccessibilityAnnouncer.class),
                            null, null);
                    OGL10n l10n = (OGL10n) scope.resolve(factory.getOrCreateKotlinClass(OGL10n.class), null, null);
                    // Ten arguments: the coroutine scope sits second, between the store repository
                    // and the address repository, and the bounds object comes right after the
                    // navigator.
                    return new StoreFinderViewModel(storeFinderRepository, coroutineScope, addressRepository,
                            locationRepository, resources, navigator, bounds, tracking, announcer, l10n);
                }
            case 16:
                {
                    Scope scope = (Scope) first;
                    // The only branch that reads the second argument; it has to be a
                    // ParametersHolder carrying the store entry supplied where the view model is
                    // requested.
                    ParametersHolder parameters = (ParametersHolder) second;
                    ReflectionFactory factory = Reflection.factory;
                    Navigator navigator = (Navigator) scope.resolve(factory.getOrCreateKotlinClass(Navigator.class),
                            null, null);
                    // Looks the entry up by type; a holder without a StoresModel.Entry yields null
                    // here instead of failing at this call.
                    Object entryValue = parameters.getOrNull(factory.getOrCreateKotlinClass(StoresModel.Entry.class));
                    // A missing entry ends construction with an exception whose message names the
                    // type's full name, in the form No value found for type
                    // 'fully.qualified.Name'.
                    if (entryValue == null) {
                        String message = "No value found for type '"
                                + KClassExtKt.getFullName(factory.getOrCreateKotlinClass(StoresModel.Entry.class))
                                + "'";
                        throw new URLDecodeException(message, 16);
                    }
                    // The value was looked up for exactly this type, so the cast matches what
                    // getOrNull returned.
                    StoresModel.Entry entry = (StoresModel.Entry) entryValue;
                    AccessibilityAnnouncer announcer = (AccessibilityAnnouncer) scope.resolve(factory.getOrCreateKotlinClass(AccessibilityAnnouncer.class),
                            null, null);
                    // Each detail view model receives the entry given with its own request,
                    // together with the navigator and announcer from Koin.
                    return new StoreDetailViewModel(navigator, entry, announcer, null, 8, null);
                }
            case 17:
                {
                    Composer composer = (Composer) first;
                    // Recompose entry for the map pin composable, with the same shape as case 0.
                    MapPinKt.MapPin(AnchoredGroupPath.updateChangedFlags(1), composer);
                    return unit;
                }
            case 18:
                {
                    Composer composer = (Composer) first;
                    // Recompose entry for the store-finder screen composable.
                    StoreFinderScreenKt.StoreFinderScreen(AnchoredGroupPath.updateChangedFlags(1), composer);
                    return unit;
                }
            case 19:
                {
                    Scope scope = (Scope) first;
                    // The Android Context is read from the Koin scope and then used both for the
                    // callback and for the store's file producer.
                    Context context = ImageSourceKt.androidContext(scope);
                    // A new random UUID is drawn each time this branch runs and is shared by the
                    // default provider and the serializer below, so both work with the same value.
                    UUID uuid = UUID.randomUUID();
                    TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$1 defaultProvider = new TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$1(uuid);
                    // Wraps the default provider and goes into DataStoreFactory's
                    // corruption-handler position.
                    DrawResult corruptionHandler = new DrawResult(defaultProvider);
                    TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$2 contextCallback = TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$2.INSTANCE;
                    TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$3 serializer = new TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$3(uuid);
                    // Runs once with the context before the store is created; its return value is
                    // not kept.
                    contextCallback.invoke(context);
                    // Creates the DataStore from the serializer, the corruption handler, an empty
                    // migration list and a file producer given the context and the name
                    // installationId.
                    return DataStoreFactory.create$default(serializer, corruptionHandler, EmptyList.INSTANCE,
                            new TrackingKoinModuleContributor$module$lambda$2$lambda$0$$inlined$jsonDataStore$default$4(context,
                            "installationId"));
                }
            case 20:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    KClass uuidClass = factory.getOrCreateKotlinClass(UUID.class);
                    // The UUID type qualifier makes Koin look for the DataStore registered under
                    // that qualifier; without it, an unqualified DataStore definition would be
                    // sought instead.
                    TypeQualifier qualifier = new TypeQualifier(uuidClass);
                    DataStore store = (DataStore) scope.resolve(factory.getOrCreateKotlinClass(DataStore.class),
                            null, qualifier);
                    // The contributor receives only that qualified store.
                    return new InstallationIdWebBridgePropertyContributor(store);
                }
            case 21:
                {
                    // Created without touching the Koin scope or the parameters.
                    return new AdjustTracking(null, 1, null);
                }
            case 22:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    OGTracking tracking = (OGTracking) scope.resolve(factory.getOrCreateKotlinClass(OGTracking.class),
                            null, null);
                    // The tracking object and the Adjust analytics object are resolved before the
                    // configuration flow is assembled.
                    AdjustAnalytics analytics = (AdjustAnalytics) scope.resolve(factory.getOrCreateKotlinClass(AdjustAnalytics.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Same recipe as case 3, for the Adjust tracking configuration and its
                    // serializer.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(OGAdjustTrackingFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            OGAdjustTrackingFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        // The wrappers in this branch lead to a plain Flow; this branch never
                        // converts it into a state flow.
                        flow = new AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier,
                                    OGAdjustTrackingFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Folded as in case 3; when alternatives exist, the merged result, not the
                        // raw primary flow, is what gets wrapped.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2 merger = new AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new AdjustKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$3(combinedFlow,
                                configuration);
                    }
                    // Coroutine scope derived from the Koin scope and passed straight to the
                    // initializer, since no conversion happens in this branch.
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // The initializer receives the unconverted configuration flow and that scope,
                    // so collecting the configuration is left to it.
                    return new AdjustOGAppKitSdkInitializer(tracking, analytics, flow, coroutineScope);
                }
            case 23:
                {
                    // Like case 21, created without any dependency from Koin.
                    return new FirebaseTracking(null, 1, null);
                }
            case 24:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    OGTracking tracking = (OGTracking) scope.resolve(factory.getOrCreateKotlinClass(OGTracking.class),
                            null, null);
                    // Tracking object and Firebase analytics object, resolved by type as in case
                    // 22.
                    FirebaseAnalytics analytics = (FirebaseAnalytics) scope.resolve(factory.getOrCreateKotlinClass(FirebaseAnalytics.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Same recipe, for the Firebase tracking configuration.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(OGFirebaseTrackingFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            OGFirebaseTrackingFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        flow = new FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier,
                                    OGFirebaseTrackingFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Left fold seeded with the primary flow, merging the alternatives in
                        // annotation order.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2 merger = new FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new FirebaseKoinModuleContributor$module$lambda$2$lambda$1$$inlined$getConfigFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // As in case 22, the plain flow and a Koin-derived scope go to the initializer
                    // with no state-flow conversion.
                    return new FirebaseOGAppKitSdkInitializer(tracking, analytics, flow, coroutineScope);
                }
            case 25:
                {
                    // Construction without arguments; the scope and the parameters are ignored.
                    return new SnowplowJavascriptBridge();
                }
            case 26:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // The Android Context is passed straight to the initializer as its first
                    // argument.
                    Context context = (Context) scope.resolve(factory.getOrCreateKotlinClass(Context.class), null,
                            null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Snowplow's configuration follows the case 3 recipe and, unlike the Adjust
                    // and Firebase branches, ends up as a state flow.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(SnowplowFeatureConfig.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            SnowplowFeatureConfig.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        flow = new SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            // Alternatives are decoded with the Snowplow serializer, the same one
                            // used for the primary flow.
                            list.add(repository.getOrNull(alternativeIdentifier, SnowplowFeatureConfig.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            // A separate merger instance for each pair, as in every other
                            // configuration branch.
                            SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$2 merger = new SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new SnowplowKoinModuleContributor$module$lambda$7$lambda$1$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // Converted under the Eagerly policy using the local factory reference, which
                    // holds the same Reflection.factory object that the other branches read
                    // directly.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(factory,
                            SnowplowFeatureConfig.class, flow, coroutineScope, eagerly);
                    // A second coroutine scope is derived for the initializer itself, through a
                    // separate call on the same Koin scope.
                    ContextScope initializerScope = UtilsKt.getCoroutineScope$default(scope);
                    // The global context holder and the app and user contexts are resolved by
                    // type; case 27, case 28 and the default branch construct these types.
                    GlobalContextHolder contextHolder = (GlobalContextHolder) scope.resolve(factory.getOrCreateKotlinClass(GlobalContextHolder.class),
                            null, null);
                    AppContext appContext = (AppContext) scope.resolve(factory.getOrCreateKotlinClass(AppContext.class),
                            null, null);
                    UserContext userContext = (UserContext) scope.resolve(factory.getOrCreateKotlinClass(UserContext.class),
                            null, null);
                    // Six arguments: context, configuration state flow and initializer scope, then
                    // holder, app context and user context, in that order.
                    return new SnowplowInitializer(context, stateFlow, initializerScope, contextHolder, appContext,
                            userContext);
                }
            case 27:
                {
                    // Created with no dependencies; case 26 resolves this type.
                    return new GlobalContextHolder();
                }
            case 28:
                {
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    // The app context combines the tenant repository with a state flow of the
                    // base-URL configuration.
                    TenantRepository tenantRepository = (TenantRepository) scope.resolve(factory.getOrCreateKotlinClass(TenantRepository.class),
                            null, null);
                    ConfigurationRepository repository = (ConfigurationRepository) scope.resolve(factory.getOrCreateKotlinClass(ConfigurationRepository.class),
                            null, null);
                    // Same recipe, here for BaseUrlFeatureConfiguration with its own serializer,
                    // so the alternative ids are read from that class's annotations.
                    FeatureConfiguration configuration = (FeatureConfiguration) UtilsKt.createInstance(factory.getOrCreateKotlinClass(BaseUrlFeatureConfiguration.class));
                    AlternativeFeatureId[] alternatives = configuration.getClass()
                            .getAnnotationsByType(AlternativeFeatureId.class);
                    String identifier = configuration.getIdentifier();
                    RemoteData$payloadFlow$$inlined$map$1 primary = repository.getOrNull(identifier,
                            BaseUrlFeatureConfiguration.Companion.serializer());
                    Flow flow;
                    if (alternatives.length == 0) {
                        flow = new SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$1(primary,
                                configuration);
                    } else {
                        ArrayList list = new ArrayList<>(alternatives.length);
                        for (AlternativeFeatureId alternative : alternatives) {
                            String alternativeIdentifier = alternative.identifier();
                            list.add(repository.getOrNull(alternativeIdentifier, BaseUrlFeatureConfiguration.Companion.serializer()));
                        }
                        Iterator iterator = CollectionsKt.plus((Collection) RenderKt.listOf(primary),
                                (Iterable) list).iterator();
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // Fold start for the base-URL flows: the primary flow comes first, then
                        // each alternative is merged in turn.
                        Object combined = iterator.next();
                        while (iterator.hasNext()) {
                            Flow next = (Flow) iterator.next();
                            Flow previous = (Flow) combined;
                            SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$2 merger = new SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$2(null);
                            combined = new RemoteData$payloadFlow$$inlined$map$1(previous, next, merger, 7);
                        }
                        Flow combinedFlow = (Flow) combined;
                        flow = new SnowplowKoinModuleContributor$module$lambda$7$lambda$3$$inlined$getConfigStateFlow$3(combinedFlow,
                                configuration);
                    }
                    ContextScope coroutineScope = UtilsKt.getCoroutineScope$default(scope);
                    // Converted under the Eagerly policy before being handed to AppContext along
                    // with the tenant repository.
                    ReadonlyStateFlow stateFlow = OGAppKitImpl$$ExternalSyntheticOutline0.m(Reflection.factory,
                            BaseUrlFeatureConfiguration.class, flow, coroutineScope, eagerly);
                    return new AppContext(tenantRepository, stateFlow);
                }
            default:
                {
                    // Reached for every id without a case of its own, 29 and negative ids
                    // included, and always builds a UserContext.
                    Scope scope = (Scope) first;
                    ReflectionFactory factory = Reflection.factory;
                    KClass uuidClass = factory.getOrCreateKotlinClass(UUID.class);
                    // Same UUID-type qualifier as case 20, so the user context and the web bridge
                    // contributor ask Koin for the same qualified DataStore definition.
                    TypeQualifier qualifier = new TypeQualifier(uuidClass);
                    DataStore store = (DataStore) scope.resolve(factory.getOrCreateKotlinClass(DataStore.class),
                            null, qualifier);
                    return new UserContext(store);
                }
        }
    }
}
