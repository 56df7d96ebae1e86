package com.ralnenix.ogkit.base.tenant;

import java.util.List;
import java.util.Locale;

/**
 * One country shop of the app, as listed in the tenants asset file.
 */
public final class Tenant {
    public final String identifier;
    public final String displayName;
    // Translation key of the app name shown for this tenant.
    public final String appName;
    public final boolean isDefault;
    // The locale the app runs in for this tenant.
    public final Locale locale;
    // The system locales that select this tenant when no tenant has been stored yet.
    public final List<Locale> locales;
    // Feature configurations of this tenant, each value a JSON text.
    public final List<Feature> config;

    public Tenant(String identifier, String displayName, String appName, boolean isDefault, Locale locale,
            List<Locale> locales, List<Feature> config) {
        this.identifier = identifier;
        this.displayName = displayName;
        this.appName = appName;
        this.isDefault = isDefault;
        this.locale = locale;
        this.locales = locales;
        this.config = config;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public static final class Feature {
        public final String featureName;
        public final String value;

        public Feature(String featureName, String value) {
            this.featureName = featureName;
            this.value = value;
        }
    }
}
