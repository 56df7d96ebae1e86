package com.ralnenix.blossom.settings

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.composeRoots
import app.idle
import app.runFrames
import app.startApp
import app.texts
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController

/** The settings page of the running program, opened by its link, and the channel id dialog behind its version. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        // A test can fail before openSettings assigns the controller, and only an initialized
        // controller is torn down.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        repeat(10) { idle() }
        stopKoin()
    }

    @Test
    fun theLinkShowsPushHistoryLicencesAndVersionTheSwitchOptsOutAndClearingEmptiesTheSearchHistory() {
        startApp()
        val history = GlobalContext.get().get<SearchRepository>()
        // An entry is stored before the page opens, so that the later emptiness check shows a real
        // clearing.
        runBlocking { history.addToHistory(SearchItem.Keyword("bikini", "Bademode")) }
        openSettings()

        // VERSION has to match the version entry's summary text exactly, because containsAll
        // compares whole strings.
        assertTrue(texts().containsAll(listOf("Push-Benachrichtigungen", "Suchverlauf löschen", "Open-Source-Lizenzen", VERSION)))
        // The push entry is a switch: on, as nothing was chosen and the system allows notifications.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On })
        // A tap opts out.
        click("Push-Benachrichtigungen")
        // The switch counts as off once any node reports ToggleableState.Off.
        waitFor { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off } }

        click("Suchverlauf löschen")
        waitFor { texts().takeIf { "Suchverlauf gelöscht" in it } }
        // The history is read only after the confirmation text appears, and its first emitted
        // value must be empty.
        assertEquals(emptyList<SearchItem>(), runBlocking { history.history.first() })

        click("Open-Source-Lizenzen")
        runFrames(main, 300)
        // The licence screen is launched as a separate activity, so the test checks the started
        // intent's component rather than the screen.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun fourTapsOnTheVersionShowTheAirshipChannelIdWhichCopyPutsOnTheClipboard() {
        startApp()
        openSettings()
        // Each tap waits on its own for a clickable node that shows the version text.
        repeat(4) { click(VERSION) }

        // The id is read after the taps; the !! fails the test if Airship has no channel id.
        val channelId = UAirship.shared().channel.id!!
        waitFor { texts().takeIf { channelId in it } }
        click("Kopieren")
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(channelId, clipboard.primaryClip!!.getItemAt(0).text)
    }

    /** Opens the settings' link once the tabs are up. */
    private fun openSettings() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // A text that starts with "Sortiment" is taken as the sign that the tabs are up, and 3000
        // further frames let them settle before the link is opened.
        waitFor { texts().firstOrNull { it.startsWith("Sortiment") } }
        runFrames(main, 3_000)
        GlobalContext.get().get<Navigator>().navigate("app://openSettings")
        waitFor { texts().takeIf { "Einstellungen" in it && VERSION in it } }
    }

    /** Taps the control that shows [text]. */
    private fun click(text: String) {
        // Windows come in viewRootNames order and nodes in pre-order, so the last match is the
        // deepest clickable node that contains the text, in the latest window. An outer clickable
        // row that also holds the text comes earlier and loses.
        val node = waitFor { nodes().lastOrNull { SemanticsActions.OnClick in it.config && text in texts(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Lets the screen, dialogs too, run until [find] gives something. */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            find()?.let { return it }
            runFrames(main, 100)
            // Forces measure and layout on every root, dialog roots included, so that their
            // semantics trees are current at the next check.
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(50)
        }
        error("not shown: " + texts())
    }

    /** The Compose roots of every window on the screen (a dialog has its own). */
    private fun roots(): List<ViewRootForTest> =
        WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.flatMap { composeRoots(windows.getRootView(it)) } }

    private fun texts(): List<String> = roots().flatMap { texts(it as View) }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Collects the Text values of the node and of every descendant, so a control matches by a
     * label on any of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        all(node).flatMap { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private companion object {
        /** The version entry's summary: the version name, code and commit of the build. */
        const val VERSION = "6.1.0 (10802, 667de3d40)"
    }
}
