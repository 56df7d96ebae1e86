/*
 * Gathers several unrelated callback implementations in one stateless class. It creates and shuts
 * down a cached gRPC thread pool, does nothing for MDC context, and serializes DataStore values by
 * moving the work onto the IO dispatcher. It also turns a Crashlytics settings JSON object into
 * Settings, filling defaults for absent keys. Because the class keeps no state, one instance can
 * serve every interface at once.
 */
package org.slf4j.helpers;

import androidx.datastore.core.FileReadScope$readData$1;
import androidx.datastore.core.FileWriteScope$writeData$1;
import androidx.datastore.core.Serializer;

import com.bumptech.glide.load.engine.DecodeJob$ReleaseManager;
import com.google.android.gms.dynamite.zzo;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.google.protobuf.Internal$EnumLiteMap;
import com.ralnenix.ogkit.base.BaseKoinModuleContributor$module$lambda$28$lambda$15$$inlined$jsonDataStore$default$3$1;
import com.ralnenix.ogkit.base.BaseKoinModuleContributor$module$lambda$28$lambda$15$$inlined$jsonDataStore$default$3$2;

import io.grpc.internal.GrpcUtil;
import io.grpc.internal.SharedResourceHolder$Resource;
import io.ktor.util.date.GMTDateBuilder;
import io.perfmark.Link;

import java.io.FileInputStream;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import okio.RealBufferedSink$outputStream$1;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.spi.MDCAdapter;

public final class NOPMDCAdapter implements ComponentFactory, SettingsJsonTransform, Internal$EnumLiteMap, Serializer,
        SharedResourceHolder$Resource, kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLiteMap, MDCAdapter {
    public static NOPMDCAdapter singleton;

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(GMTDateBuilder builder) {
        // Hands the builder to the registrar's component lambda and returns its result unchanged.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(builder);
    }

    @Override // io.grpc.internal.SharedResourceHolder.Resource
    public Object create() {
        // Each call builds a new cached pool whose threads are named from the pattern plus a
        // running number; close shuts the same pool down.
        return Executors.newCachedThreadPool(GrpcUtil.getThreadFactory("grpc-okhttp-%d"));
    }

    @Override // io.grpc.internal.SharedResourceHolder.Resource
    public void close(Object executor) {
        ((ExecutorService) ((Executor) executor)).shutdown();
    }

    //Stub Impl
    @Override // org.slf4j.spi.MDCAdapter
    public void clear() {
    }

    /**
     * Returns null rather than an empty map, so callers must check for null before using the
     * result.
     */
    @Override // org.slf4j.spi.MDCAdapter
    public Map getCopyOfContextMap() {
        return null;
    }

    @Override // org.slf4j.spi.MDCAdapter
    public void setContextMap(Map contextMap) {
    }

    @Override // androidx.datastore.core.Serializer
    public Object getDefaultValue() {
        // DataStore falls back on this value when no stored file exists, so readers may see null.
        return null;
    }

    // Reads the stored data on the IO dispatcher.
    @Override // androidx.datastore.core.Serializer
    public Object readFrom(FileInputStream input, FileReadScope$readData$1 continuation) {
        DefaultScheduler scheduler = Dispatchers.Default;
        // The actual decoding runs in the lambda on the IO scheduler; the result or the suspension
        // marker goes straight back to the caller.
        return JobKt.withContext(DefaultIoScheduler.INSTANCE,
                new BaseKoinModuleContributor$module$lambda$28$lambda$15$$inlined$jsonDataStore$default$3$1(input,
                null), continuation);
    }

    @Override // androidx.datastore.core.Serializer
    public Object writeTo(Object value, RealBufferedSink$outputStream$1 output, FileWriteScope$writeData$1 continuation) {
        DefaultScheduler scheduler = Dispatchers.Default;
        Object withContext = JobKt.withContext(DefaultIoScheduler.INSTANCE,
                new BaseKoinModuleContributor$module$lambda$28$lambda$15$$inlined$jsonDataStore$default$3$2(value, output, null),
                continuation);
        // A suspension marker is passed up so the caller resumes later; any other result is
        // dropped and Unit is returned, as the write has no value.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    @Override // com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform
    public Settings buildFromJson(Link link, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Absent keys fall back to a 3600-second cache, 10 uploads per minute, a backoff base of
        // 1.2 and a 60-second backoff step.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);

        // The limit is 8 both when the session object is absent and when it lacks the key.
        zzo sessionData = new zzo(json.has("session") ? json.getJSONObject("session").optInt("max_custom_exception_events", 8) : new JSONObject().optInt("max_custom_exception_events", 8), 3, (byte) 0);

        // Unlike the other keys, features is required; getJSONObject throws JSONException if it is
        // missing. Report collection defaults to on, while ANR and build-ID collection default to
        // off.
        JSONObject features = json.getJSONObject("features");
        DecodeJob$ReleaseManager releaseManager = new DecodeJob$ReleaseManager(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));

        // An explicit expires_at is used as given; otherwise expiry is now plus the cache
        // duration, so 3600 seconds gives 3,600,000 ms ahead. The 1000L factor makes the
        // multiplication use long arithmetic, so it can't overflow int.
        return new Settings(json.has("expires_at") ? json.optLong("expires_at") : cacheDuration * 1000L + System.currentTimeMillis(), sessionData, releaseManager, uploadRate, backoffBase, backoffStepSeconds);
    }

    public NOPMDCAdapter() {
    }
}
