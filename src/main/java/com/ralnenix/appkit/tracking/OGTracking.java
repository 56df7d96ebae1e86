/*
 * Contract for a tracking facade that sets up analytics services, routes events to them and
 * manages per-service and global consent and context.
 */
package com.ralnenix.appkit.tracking;

import com.ralnenix.appkit.tracking.event.OGEvent;
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId;
import com.ralnenix.appkit.tracking.services.ServiceConfig;
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics;
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics;
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics;

import java.util.List;

import kotlinx.serialization.json.JsonElement;

public interface OGTracking {
    void configure(OGTrackingConfig configuration);

    /**
     * Each of these three methods takes one service's analytics object, matching the Adjust,
     * Firebase and Snowplow ids in OGTrackingServiceId.
     */
    void configureAdjustAnalytics(AdjustAnalytics adjustAnalytics);

    void configureFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics);

    void configureSnowplow(SnowplowAnalytics snowplowAnalytics);

    void onDidLoad(String routeId);

    void onUpdateConfig(OGTrackingServiceId serviceId, ServiceConfig config);

    /**
     * Consent is set per service here, while setGlobalConsent takes one flag without a service id.
     */
    void setConsent(OGTrackingServiceId serviceId, boolean consent);

    void setGlobalConsent(boolean consent);

    void track(OGEvent event);

    /**
     * The context is a list of JSON elements; OGTrackingImpl keeps the objects among them.
     */
    void updateGlobalContext(OGTrackingServiceId serviceId, List<JsonElement> context);
}
