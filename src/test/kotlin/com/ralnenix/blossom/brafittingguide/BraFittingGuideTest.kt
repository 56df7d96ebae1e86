/*
 * Drives the bra fitting guide from start to finish in Robolectric. A MockWebServer serves the
 * guide's configuration and its recommendation, remote config points the guide's feature at that
 * server, and the test opens the guide through the Navigator. The guide runs in a dialog, so every
 * lookup reads the latest dialog's Compose roots instead of the activity window. waitFor advances
 * frames, lays the dialog out and polls a finder, and click and the slider's SetProgress action
 * move through the steps. The final check reads the recommendation request's query to confirm that
 * every choice reached the API.
 */
package com.ralnenix.blossom.brafittingguide

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.stopApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress

/** The bra fitting guide of the running program, opened by its link, with the bra-fitting API on loopback. */
@RunWith(RobolectricTestRunner::class)
class BraFittingGuideTest {
    private val braFittingApi = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startBraFittingApi() {
        // A dispatcher answers by path instead of from a queue, so the guide gets the right body
        // however often or in whatever order it asks. Any other path gets a 404.
        braFittingApi.dispatcher = object : Dispatcher() {
            // encodedPath leaves out the query, so the recommendation request still matches even
            // though it carries its choices as parameters.
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/bfg/config" -> json(CONFIG)
                "/bfg/recommendation" -> json(RECOMMENDATION)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Port 0 lets the system choose a free port, and url() then builds addresses with that
        // port.
        braFittingApi.start(InetAddress.getLoopbackAddress(), 0)
        // The guide's configuration is a JSON string nested inside the value of the configuration
        // array, which is why its quotes are escaped.
        val guide = """{\"url\":\"${braFittingApi.url("/bfg")}\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"braFittingGuide","value":"$guide"}]"""),
        )
    }

    @After
    fun tearDown() {
        // controller is only assigned inside the test, so null is passed when the test failed
        // before it built the activity.
        stopApp(if (::controller.isInitialized) controller else null)
        braFittingApi.shutdown()
    }

    @Test
    fun theLinkOpensTheGuideWhoseSizeFitAndCategoryChoicesLeadToTheApisRecommendation() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The guide is opened only after the main window shows the assortment tab label and more
        // frames have run. At this point no dialog exists, so the finder reads the activity
        // window.
        waitFor { app.texts(main.window.decorView).firstOrNull { it.startsWith("Sortiment") } }
        runFrames(main, 3_000)
        GlobalContext.get().get<Navigator>().navigate("app://openBraFittingGuide")

        // Sizes: the cup slider one size up (75 and A are the first sizes).
        val cup = DefaultL10n.resolve("bfg.sizeSelection.cupSize")
        // The slider is found by a content description made of the cup label and the current cup.
        // SetProgress(1f) then moves it to the second of CONFIG's cups, B, which the request's cup
        // parameter must carry.
        val slider = waitFor { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "$cup: A" } }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(1f)
        // click waits until a clickable "Weiter" is enabled, because each step's button is
        // disabled until a choice has been made.
        click("Weiter")
        click(DefaultL10n.resolve("bfg.underbustFit.tight.title"))
        click("Weiter")
        click(DefaultL10n.resolve("bfg.cupSize.well.title"))
        click("Weiter")
        // The category in view is the first one.
        waitFor { texts().takeIf { "Balconette" in it } }
        click("Zur Empfehlung")

        waitFor { texts().takeIf { "75B" in it } }
        // With a zero timeout, takeRequest returns null once the queue is empty, which ends the
        // sequence. last then picks the newest recommendation request from among the config
        // requests.
        val asked = generateSequence { braFittingApi.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .last { it.requestUrl!!.encodedPath == "/bfg/recommendation" }.requestUrl!!
        // Expected values: balconette is the id of the first category, 75 is the first underbust
        // size, B comes from the slider, and tight and well come from the two fit choices.
        assertEquals(
            listOf("balconette", "75", "B", "tight", "well"),
            listOf("category", "underbust", "cup", "underbustFit", "cupFit").map { asked.queryParameter(it) },
        )
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun click(text: String) {
        // texts(it) includes the texts of descendants, so a clickable container matches when one
        // of its children shows the label.
        val node = waitFor { nodes().firstOrNull { SemanticsActions.OnClick in it.config && text in texts(it) && isEnabled(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun isEnabled(node: SemanticsNode) = SemanticsProperties.Disabled !in node.config

    /** Lets the guide's dialog run until [find] gives something (the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            runFrames(controller.get(), 100)
            // Laying the dialog out after the frames brings its semantics tree up to date before
            // the finder reads it.
            dialogRoots().forEach { it.measureAndLayoutForTest() }
            find()?.let { return it }
            Thread.sleep(100)
        }
        error("not shown: " + texts())
    }

    /**
     * Only the most recent dialog is searched. Without a dialog the list is empty, so finders
     * return null and waitFor keeps waiting.
     */
    private fun dialogRoots() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { composeRoots(it) }.orEmpty()

    private fun nodes(): List<SemanticsNode> = dialogRoots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(): List<String> = dialogRoots().flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Only the Text property is collected, not content descriptions, so the slider's description
     * never appears among these texts.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private companion object {
        /**
         * Two underbust sizes, three cup sizes and two categories, with Balconette first.
         */
        val CONFIG = """{"underbustSizes":["75","80"],"cupSizes":["A","B","C"],
            "categories":[{"id":"balconette","name":"Balconette"},{"id":"bustier","name":"Bustier"}]}"""
        val RECOMMENDATION = """{"size":"75B","underbustSize":"75","cupSize":"B","products":[]}"""
    }
}
