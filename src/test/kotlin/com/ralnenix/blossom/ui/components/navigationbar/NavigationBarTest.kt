/*
 * Draws the NavigationBar on a CatalogScope built from the program's MutableElementCatalog, inside
 * a plain ComponentActivity. It uses four entries: one with no badge, one with a small count, one
 * with a large count and one with the logged-in marker. It then reads the tabs back from the
 * merged semantics tree, as the nodes that carry a Selected property. In entry order, it checks
 * their content descriptions, their selected flags and that a click reports the entry.
 */
package com.ralnenix.blossom.ui.components.navigationbar

import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.startApp
import com.ralnenix.blossom.ui.R
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationBarTest {
    /**
     * startApp leaves a global Koin context running; stopping it lets the next test start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Every entry uses the same account icon and takes its id as its label. The content
     * description checked below starts with description, not with the id: "Basket" rather than
     * "cart".
     */
    private fun entry(id: String, selected: Boolean, description: String, badgeCount: Int?) = BottomNavigationViewEntry(
        id, selected, AssetDefinition.Drawable(R.drawable._24x24_account), LabelSource.String(id),
        LabelSource.String(description), badgeCount, null,
    )

    @Test
    fun barDrawsEachTabThroughTheProgramsCatalog() {
        startApp()
        // The catalog comes from the started program, so the bar is drawn with the program's own
        // elements.
        val catalog = GlobalContext.get().get<MutableElementCatalog>()
        // Records the id of each entry that onItemSelected receives.
        val clicked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CatalogScope(catalog).NavigationBar(
                items = listOf(
                    entry("shop", true, "Shop", null),
                    entry("cart", false, "Basket", 3),
                    entry("wishlist", false, "Wishlist", 120),
                    entry("account", false, "Account", BADGE_USER_LOGGED_IN),
                ),
                onItemSelected = { clicked += it.id },
            )
        }
        // Idling the main looper lets the composition and layout run before the tree is read.
        shadowOf(getMainLooper()).idle()

        // Only tab items carry a Selected property, so this filter keeps exactly the bar's
        // entries, in tree order.
        val items = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
        // Worked cases: no badge gives "Shop" and a newline; 3 gives "3" plus the plural text; 120
        // shows the infinity sign rather than the number; BADGE_USER_LOGGED_IN shows a check mark
        // plus the logged-in text.
        assertEquals(
            listOf(
                "Shop\n",
                "Basket\n3" + DefaultL10n.resolve("tabBar.tabItem.accessibility.plural"),
                "Wishlist\n\u221e" + DefaultL10n.resolve("tabBar.tabItem.accessibility.plural"),
                "Account\n\u2713" + DefaultL10n.resolve("tabBar.loggedIn.accessibility"),
            ),
            items.map { it.config[SemanticsProperties.ContentDescription].single() },
        )
        // Only the first entry was created with selected set to true.
        assertEquals(listOf(true, false, false, false), items.map { it.config[SemanticsProperties.Selected] })
        // Invokes the second tab's click action, which should report its id "cart" to
        // onItemSelected.
        items[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("cart"), clicked)
    }
}
