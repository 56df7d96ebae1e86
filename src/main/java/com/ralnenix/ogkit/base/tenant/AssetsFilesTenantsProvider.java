/*
 * Loads the tenant list from the app's assets and answers lookups on it. getTenants reads and
 * parses the file on its first call and caches the unmodifiable result, and findTenantById scans
 * that cached list. parse turns the JSON array into Tenant objects, and both read and JSON errors
 * surface as IllegalStateException.
 */
package com.ralnenix.ogkit.base.tenant;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Reads the tenants from the asset file "tenants.json" once, on first use, and keeps them in file
 * order. A missing or malformed file throws, since the app cannot run without its tenants.
 */
public final class AssetsFilesTenantsProvider {
    public static final String FILE_NAME = "tenants.json";
    private final Context context;
    /**
     * Null until the first successful getTenants call, then the cached list.
     */
    private List<Tenant> tenants;

    public AssetsFilesTenantsProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls read the file only once. If the read throws, the
     * field stays null and the next call tries again.
     */
    public final synchronized List<Tenant> getTenants() {
        if (this.tenants == null) {
            this.tenants = read();
        }
        return this.tenants;
    }

    /**
     * Linear scan in file order: with duplicate ids the first one wins. Returns null when nothing
     * matches, including a null identifier.
     */
    public final Tenant findTenantById(String identifier) {
        for (Tenant tenant : getTenants()) {
            if (tenant.identifier.equals(identifier)) {
                return tenant;
            }
        }
        return null;
    }

    private List<Tenant> read() {
        try (InputStream input = this.context.getAssets().open(FILE_NAME)) {
            return parse(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the tenants from " + FILE_NAME, e);
        }
    }

    static List<Tenant> parse(String text) {
        try {
            JSONArray array = new JSONArray(text);
            List<Tenant> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                List<Locale> locales = new ArrayList<>();
                JSONArray localeTags = item.getJSONArray("locales");
                for (int j = 0; j < localeTags.length(); j++) {
                    locales.add(Locale.forLanguageTag(localeTags.getString(j)));
                }
                List<Tenant.Feature> config = new ArrayList<>();
                // config is optional, and a missing array leaves the tenant with no features.
                // locales, by contrast, is required.
                JSONArray features = item.optJSONArray("config");
                for (int j = 0; features != null && j < features.length(); j++) {
                    JSONObject feature = features.getJSONObject(j);
                    // The value may be any JSON type; for objects and arrays, toString gives back
                    // their JSON text for later parsing.
                    config.add(new Tenant.Feature(feature.getString("featureName"), feature.get("value").toString()));
                }
                // identifier, displayName, appName and locale are required, while a missing
                // isDefault reads as false.
                result.add(new Tenant(item.getString("identifier"), item.getString("displayName"),
                        item.getString("appName"), item.optBoolean("isDefault"),
                        Locale.forLanguageTag(item.getString("locale")), locales, config));
            }
            return Collections.unmodifiableList(result);
        } catch (JSONException e) {
            throw new IllegalStateException("Malformed tenants in " + FILE_NAME, e);
        }
    }
}
