/*
 * Registers Compose content for two catalog specs. The bar spec draws a Material 3 navigation bar
 * in the theme's bar colour. It renders each item through NavigationBarItem, passing its own row
 * scope, and the item spec then draws one Sunshine item in that scope.
 */
package com.ralnenix.blossom.ui.components

import androidx.compose.material3.NavigationBar as Material3NavigationBar
import com.ralnenix.blossom.ui.components.navigationbar.NavigationBarItem
import com.ralnenix.blossom.ui.components.navigationbar.NavigationBarItemSpec
import com.ralnenix.blossom.ui.components.navigationbar.NavigationBarSpec
import com.ralnenix.blossom.ui.components.navigationbar.SunshineNavigationBar
import com.ralnenix.blossom.ui.components.navigationbar.SunshineNavigationBarItem
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** What [SunshineUIComponentElementCatalogContributor] registers: the Sunshine bottom navigation bar. */
object SunshineUIComponentRegistration : (MutableElementCatalog) -> Unit {
    override fun invoke(catalog: MutableElementCatalog) {
        catalog.register<NavigationBarSpec> { spec ->
            SunshineNavigationBar {
                Material3NavigationBar(spec.modifier, containerColor = Theme.colors.background.bar.navigationBar) {
                    // Each item goes through the catalog too, so an app may replace it alone.
                    spec.items.forEach { NavigationBarItem(rowScope = this, item = it, onItemSelected = spec.onItemSelected) }
                }
            }
        }
        // The row scope travels inside the spec because SunshineNavigationBarItem is called on
        // that scope and must run inside the bar's row.
        catalog.register<NavigationBarItemSpec> { spec ->
            spec.rowScope.SunshineNavigationBarItem(spec.item, spec.onItemSelected)
        }
    }
}
