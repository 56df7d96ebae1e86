/*
 * Checks how the element catalog built by uiCatalogKoinModule draws buttons, and how a contributor
 * added later patches, scopes by ID and removes elements. show starts Koin with that module plus
 * any extra contributors, then composes the content inside a CatalogScope provided through
 * LocalCatalogScope. It then idles the main looper and returns every text in the merged semantics
 * trees of the activity's compose roots, in tree order. tearDown stops Koin, so each test gets a
 * fresh container.
 */
package com.ralnenix.ogkit.ui.catalog

import app.composeRoots
import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Registered after the program's own elements (priority 100, like the app's contributors). */
private class AppContributor : ElementCatalogContributorImpl(100, {
    // Patches the primary button: a badge, then the implementation registered before this one.
    it.register<PrimaryButtonSpec> { spec -> Text("New"); retrieve(spec) }
    /**
     * Registered only under the ID checkout. A request under any other ID is expected to fall back
     * to the element registered without an ID.
     */
    it.register<SecondaryButtonSpec>(id = "checkout") { Text("Checkout only") }
    /**
     * Removing the tertiary spec makes TertiaryButton draw nothing, so its label is missing from
     * the collected texts.
     */
    it.remove(TertiaryButtonSpec::class.java)
})

@RunWith(RobolectricTestRunner::class)
class MutableElementCatalogTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** Shows [content] as a screen does: through a CatalogScope on the catalog that Koin builds. */
    private fun show(vararg extra: ElementCatalogContributorImpl, content: @Composable CatalogScope.() -> Unit): List<String> {
        // startKoin throws if a container is already running, which is why tearDown stops it after
        // every test.
        val koin = startKoin {
            // Each extra contributor is bound as ElementCatalogContributorImpl, so a lookup of
            // that type finds it beside anything the module declares. The factory returns the same
            // instance on every call.
            modules(uiCatalogKoinModule, module { extra.forEach { c -> factory { c } bind ElementCatalogContributorImpl::class } })
        }.koin
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = CatalogScope(koin.get<MutableElementCatalog>())
            CompositionLocalProvider(LocalCatalogScope provides scope) { LocalCatalogScope.current.content() }
        }
        // Runs the pending composition, so the semantics tree holds the drawn texts before they
        // are read.
        shadowOf(getMainLooper()).idle()
        // Texts are flattened node by node in tree order, which is the order the assertions
        // expect.
        return composeRoots(activity.window.decorView).flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
                .flatten().map { it.text }
        }
    }

    @Test
    fun buttonsDrawThroughTheRegisteredContributor() {
        val shown = show {
            PrimaryButton(label = "Add to basket", onClick = {})
            TertiaryButton(label = "Gone", onClick = {})
        }
        // With no extra contributor, both labels are drawn, in call order.
        assertEquals(listOf("Add to basket", "Gone"), shown)
    }

    @Test
    fun laterContributorPatchesFallsBackByIdAndRemoves() {
        val shown = show(AppContributor()) {
            PrimaryButton(label = "Buy", onClick = {})
            // No element is registered under "wishlist", so the one without an ID draws it.
            retrieve(SecondaryButtonSpec("Keep", {}, Modifier, true, TextStyle.Default, RectangleShape), id = "wishlist")
            retrieve(SecondaryButtonSpec("Pay", {}, Modifier, true, TextStyle.Default, RectangleShape), id = "checkout")
            TertiaryButton(label = "Gone", onClick = {})
        }
        // The expected list is made of four parts. The patched primary gives its badge and then
        // the label. wishlist falls back to the element without an ID, checkout draws its own text
        // in place of Pay, and the removed tertiary adds nothing.
        assertEquals(listOf("New", "Buy", "Keep", "Checkout only"), shown)
    }
}
