/*
 * Registers the catalog scanner screen in the navigation graph. It builds a Compose destination
 * keyed by the CatalogScannerRoute type, with a shared composable singleton as its content, and
 * adds it to the builder's destinations.
 */
package com.ralnenix.blossom.catalogscanner.navigation;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class CatalogScannerNavGraphContributor implements NavGraphContributor {
    public static final int $stable = 0;

    @Override
    public final void createNavGraphEntries(final NavGraphBuilder navGraphBuilder) {
        Function4 content = ComposableSingletons$CatalogScannerNavGraphContributorKt.getLambda$_2003084581$catalog_scanner_release();
        // EmptyMap gives the route class's properties no custom NavType mappings.
        ComposeNavigatorDestinationBuilder builder = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphBuilder.provider.getNavigator(ComposeNavigator.class), Reflection.factory.getOrCreateKotlinClass(CatalogScannerRoute.class), EmptyMap.INSTANCE, content);
        navGraphBuilder.destinations.add(builder.build());
    }
}
