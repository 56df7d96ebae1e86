/*
 * Checks that a top app bar requested from the app's own catalog shows its title and runs its
 * action. startApp starts the app's Koin container, and the test takes the MutableElementCatalog
 * from it. The bar is then composed in a bare ComponentActivity, and the looper is idled before
 * the semantics tree is read. The close action is found by its content description and clicked
 * through its semantics action, and a counter shows that the callback ran once.
 */
package com.ralnenix.ogkit.ui.catalog

import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.startApp
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableActions
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import de.otto.lascana.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopAppBarTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    @OptIn(ExperimentalMaterial3Api::class)
    fun webTopAppBarShowsTitleAndActionThroughTheProgramsCatalog() {
        startApp()
        // Taken from the global container that startApp starts, so stopKoin in tearDown must run
        // before the next test starts it again.
        val catalog = GlobalContext.get().get<MutableElementCatalog>()
        // Incremented by the action's callback; the last assertion expects exactly one call.
        var closed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // As the web screen asks for its bar: under its own ID, which falls back to the default bar.
            CatalogScope(catalog).retrieve(
                TopAppBarSpec(
                    Modifier,
                    TopAppBarTitle.fromString("Wishlist"),
                    {},
                    listOf(
                        AppBarAction(AssetDefinition.Drawable(R.drawable._24x24_closer_primary), LabelSource.String("Close"), null, "actionClose") { closed++ },
                    ).toComposableActions(),
                ),
                "web_topAppBar",
            )
        }
        // Runs the pending composition so that the bar is in the semantics tree before it is read.
        shadowOf(getMainLooper()).idle()

        val nodes = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        // The title may sit in any node, so one node holding Wishlist among its texts is enough.
        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Wishlist" } })
        // single fails if no node, or more than one node, has that description, so the action must
        // be drawn exactly once.
        val close = nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }
        // Invokes the node's click handler directly instead of simulating a touch.
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, closed)
    }
}
