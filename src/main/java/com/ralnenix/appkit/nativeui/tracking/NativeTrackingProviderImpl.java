/*
 * Picks the NativeTracking implementation for the tenant in the current config state, read fresh
 * on every call so a tenant change takes effect at the next lookup.
 */
package com.ralnenix.appkit.nativeui.tracking;

import kotlin.NoWhenBranchMatchedException;


import com.ralnenix.appkit.nativeui.config.OGNativeConfig;
import com.ralnenix.appkit.nativeui.config.OGNativeConfig.NativeApiTenant;
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider;
import com.ralnenix.appkit.nativeui.tracking.lascana.LascanaNativeTracking;

public final class NativeTrackingProviderImpl {
    public final OGNativeConfigProvider configProvider;
    public final LascanaNativeTracking lascanaNativeTracking;

    public NativeTrackingProviderImpl(OGNativeConfigProvider configProvider, LascanaNativeTracking lascanaNativeTracking) {
        this.configProvider = configProvider;
        this.lascanaNativeTracking = lascanaNativeTracking;
    }

    public final NativeTracking getNativeTracking() {
        NativeApiTenant tenant = this.configProvider.getConfigState().getValue().getTenant();
        switch (tenant) {
            case NONE:
                // A NONE tenant gets a new QueryContext on each call, while LASCANA always returns
                // the one injected instance.
                return new QueryContext();
            case LASCANA:
                return this.lascanaNativeTracking;
            default:
                // Reached only for an enum constant not listed above; throws rather than returning
                // null.
                throw new NoWhenBranchMatchedException();
        }
    }
}
