/*
 * Checks what LoadingHandling draws for the loading, success and error states, inside the app's
 * theme and catalog. show starts the app and composes the flow's current value inside the
 * ComposeThemeProvider theme and a CatalogScope. The block handed to LoadingHandling passes its
 * argument to LayeredErrorHandling, whose content is the text page and whose retry callback
 * records its argument in retries. Tests then read texts and actions from the merged semantics
 * nodes.
 */
package com.ralnenix.ogkit.ui.loading

import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.startApp
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import kotlinx.coroutines.flow.MutableStateFlow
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

/** Loading, error and success of a screen's loading state, drawn in the program's theme and catalog. */
@RunWith(RobolectricTestRunner::class)
class LoadingHandlingTest {
    /**
     * Each retry callback's argument, in call order. One click on reload is expected to add a
     * single true.
     */
    private val retries = mutableListOf<Boolean>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Shows [state] as the web screens do, and returns the drawn nodes. The first composition runs when the
     * content is set; [idle] runs the rest, which the progress indicator's endless animation never ends.
     */
    private fun show(state: MutableStateFlow<LoadingState>, idle: Boolean = true): List<SemanticsNode> {
        startApp()
        val koin = GlobalContext.get()
        val catalog = koin.get<MutableElementCatalog>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            koin.get<ComposeThemeProvider>().ComposeTheme {
                val scope = CatalogScope(catalog)
                CompositionLocalProvider(LocalCatalogScope provides scope) {
                    // collectAsState turns the flow into Compose state, and its current value
                    // chooses what LoadingHandling draws.
                    LoadingHandling(loadingState = state.collectAsState().value) { either ->
                        scope.LayeredErrorHandling(either, { retries += it }, null) { BasicText("page") }
                    }
                }
            }
        }
        if (idle) shadowOf(getMainLooper()).idle()
        return composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Gathers every text of every node into one flat list; nodes without text add nothing because
     * of orEmpty.
     */
    private fun List<SemanticsNode>.texts() =
        flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @Test
    fun loadingShowsNoContent() {
        // The composition run by setContent already shows the indicator, so no idling is needed
        // here.
        val nodes = show(MutableStateFlow(LoadingState.Loading), idle = false)
        assertEquals(emptyList<String>(), nodes.texts())
        // A node carrying progress range info stands for the progress indicator.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
    }

    @Test
    fun successShowsTheContent() {
        val nodes = show(MutableStateFlow(Unit.toSuccessState()))
        assertEquals(listOf("page"), nodes.texts())
    }

    @Test
    fun errorShowsTheRetryThatCallsRetry() {
        val nodes = show(MutableStateFlow(IllegalStateException("down").toErrorState()))
        assertTrue("page" !in nodes.texts())
        // The expected text is resolved through DefaultL10n, so the test follows whatever that key
        // gives.
        assertTrue(DefaultL10n.resolve("error.generic.accessibility") in nodes.texts())
        // single fails unless exactly one node carries the reload text.
        val reload = nodes.single { DefaultL10n.resolve("error.generic.reload.accessibility") in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        reload.config[SemanticsActions.OnClick].action!!.invoke()
        // One click calls the retry callback exactly once, with true.
        assertEquals(listOf(true), retries)
    }
}
