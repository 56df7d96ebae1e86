/*
 * Draws the top app bar for the tenant selection screen, using the catalog scope captured when the
 * parent screen builds this lambda. On each call it skips if the changed flags and the composer
 * allow it. Otherwise it loads the localized screen title from resources, wraps it through the
 * title companion's fromString, and passes it to the catalog's top app bar with the default
 * modifier.
 */
package com.ralnenix.blossom.account.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.ralnenix.blossom.account.R$string;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TenantSelectionScreenKt$TenantSelectionScreen$1$1 implements Function2 {
    final CatalogScope $this_with;

    public TenantSelectionScreenKt$TenantSelectionScreen$1$1(CatalogScope catalogScope) {
        this.$this_with = catalogScope;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Like other composable bodies, it skips only when the low two flag bits read 2 and the
        // composer reports skipping; otherwise the title is read again.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        CatalogScope catalogScope = this.$this_with;
        TopAppBarTitle.Companion companion = TopAppBarTitle.Companion;
        // The title comes from a string resource read through the composer, so it follows the
        // current resource configuration.
        String stringResource = StringResources_androidKt.stringResource(R$string.countrychange_screen_title, composer, 0);
        companion.getClass();
        // Only the scope and the title are supplied. The null navigation icon is left to the
        // callee.
        TopAppBarKt.TopAppBar(catalogScope, Modifier.Companion, companion.fromString(stringResource), null, composer, 0);
        return Unit.INSTANCE;
    }
}
