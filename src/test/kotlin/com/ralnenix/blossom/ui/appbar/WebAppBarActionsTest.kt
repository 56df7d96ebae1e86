package com.ralnenix.blossom.ui.appbar

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.runFrames
import app.startApp
import app.texts
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The shop tab's top app bar in the running program shows the actions that the registered providers give. */
@RunWith(RobolectricTestRunner::class)
class WebAppBarActionsTest {
    private lateinit var controller: ActivityController<MainActivity>

    /** A provider as a feature registers one: its action opens the inbox page. */
    class InboxPageActionProvider(navigator: Navigator) : AppBarActionProvider {
        override val type = AppBarActionType.INBOX
        override val action = MutableStateFlow<AppBarAction?>(
            AppBarAction(
                AssetDefinition.Painter { rememberVectorPainter(Icons.Filled.Email) },
                LabelSource.String("Inbox"), "2", "openInbox",
            ) { navigator.navigate("https://elsewhere.test/inbox") },
        )
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun theShopTabsAppBarShowsAProvidersActionAndItsClickDoesWhatTheProviderSays() {
        startApp()
        loadKoinModules(module { single { InboxPageActionProvider(get()) } bind AppBarActionProvider::class })
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        runFrames(main)

        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Inbox", "2")))

        val action = composeRoots(main.window.decorView).firstNotNullOf { clickableWith(it.semanticsOwner.unmergedRootSemanticsNode, "Inbox") }
        action.config[SemanticsActions.OnClick].action!!.invoke()
        runFrames(main)
        assertEquals(
            Uri.parse("https://elsewhere.test/inbox"),
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data,
        )
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable node that shows the content description [label], or null. */
    private fun clickableWith(node: SemanticsNode, label: String): SemanticsNode? =
        if (label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) {
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        } else {
            node.children.firstNotNullOfOrNull { clickableWith(it, label) }
        }
}
