/*
 * Picks a tenant for the device by matching its configured locales, read from the Context's
 * resources, against the tenants listed by an AssetsFilesTenantsProvider.
 */
package com.ralnenix.ogkit.base.tenant;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class SystemLocaleTenantMapping {
    public final Context context;
    public final AssetsFilesTenantsProvider tenantsProvider;

    public SystemLocaleTenantMapping(Context context, AssetsFilesTenantsProvider assetsFilesTenantsProvider) {
        this.context = context;
        this.tenantsProvider = assetsFilesTenantsProvider;
    }

    // Returns the first tenant supporting a system locale, checked in locale preference order.
    public final Tenant findTenantFromSystemLocale() {
        LocaleListCompat locales = ConfigurationCompat.getLocales(this.context.getResources().getConfiguration());
        int size = locales.size();
        // Locales form the outer loop, so with locales [de-CH, en-US] a tenant supporting de-CH
        // wins over one supporting only en-US, whatever the tenant order.
        for (int i = 0; i < size; i++) {
            Locale locale = locales.get(i);
            if (locale != null) {
                Tenant match = null;
                for (Object candidate : this.tenantsProvider.getTenants()) {
                    // Matching uses Locale equality, so de-CH does not match a tenant that lists
                    // only de.
                    if (((Tenant) candidate).locales.contains(locale)) {
                        match = (Tenant) candidate;
                        break;
                    }
                }
                if (match != null) {
                    return match;
                }
            }
        }
        // Reached when no locale matches any tenant, including when either list is empty.
        return null;
    }
}
