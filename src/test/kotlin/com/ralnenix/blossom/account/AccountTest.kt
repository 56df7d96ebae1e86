package com.ralnenix.blossom.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.user.api.UserInfo
import com.ralnenix.blossom.user.impl.UserRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The account tab of the running program, with the navigation-service API on loopback. */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the list lays every entry out.
@Config(qualifiers = "h800dp")
class AccountTest {
    private val navigationService = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun configureNavigationService() {
        navigationService.start()
        // The account configuration of the German shop names the navigation-service API.
        val account = """{\"serviceNavigationUrl\":\"${navigationService.url("/service-navigation")}\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"account","value":"$account"}]"""),
        )
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        navigationService.shutdown()
    }

    /** The API fails until [answering]; then it answers the German shop's entries. */
    @Volatile
    private var answering = false

    private fun answerEntries() {
        navigationService.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (!answering) MockResponse().setResponseCode(500) else
                MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """[{"label":"Bestellungen","children":[
                          {"label":"Meine Bestellungen","link":"https://localhost/orders"},
                          {"label":"Retouren","link":"https://localhost/returns"}]},
                        {"label":"Hilfe","link":"https://localhost/help"}]""",
                )
        }
    }

    @Test
    fun theTabShowsTheApisEntriesTheCustomerAndTheCountryEntryAndATapRoutesAnEntrysLink() {
        answerEntries()
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.bottomNavViewModel.selectTab("account")

        // The API fails: the tab shows the error, whose retry asks again.
        waitFor(main) { texts(main.window.decorView).takeIf { "Es ist ein Fehler aufgetreten" in it } }
        answering = true
        tap(main, "Erneut laden")
        val shown = waitFor(main) { texts(main.window.decorView).takeIf { "Retouren" in it } }
        val entries = setOf("Bestellungen", "Meine Bestellungen", "Retouren", "Hilfe", "Land wählen")
        // (A section's label also describes the section as a whole.)
        assertEquals(listOf("Bestellungen", "Meine Bestellungen", "Retouren", "Hilfe", "Land wählen"), shown.filter { it in entries }.distinct())
        assertEquals("/service-navigation", navigationService.takeRequest().path)
        // Logged out, the tab offers the login.
        assertTrue("Anmelden" in shown)

        // Logged in, the customer block greets the customer by name.
        runBlocking {
            GlobalContext.get().get<UserRepository>().update(
                login = true,
                userInfo = UserInfo("42", "Anna", "Muster", "female", emptyList(), "", emptyMap(), emptyMap()),
            )
        }
        assertFalse("Anmelden" in waitFor(main) { texts(main.window.decorView).takeIf { "Hallo Anna Muster" in it } })

        // A tap on an entry routes its link: the shop's page opens in the tab.
        tap(main, "Retouren")
        waitFor(main) { webViews(main.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl == "https://localhost/returns" } }

        // The tab starts over; its country entry opens the country selection.
        main.bottomNavViewModel.selectTab("account")
        tap(main, "Land wählen")
        waitFor(main) { texts(main.window.decorView).takeIf { "Österreich" in it } }
    }

    /** Taps the clickable element that shows [text]. */
    private fun tap(main: MainActivity, text: String) {
        val node = waitFor(main) {
            nodes(main).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(main: MainActivity): List<SemanticsNode> =
        composeRoots(main.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** Lets [main] run until [find] gives something (the API answers on other threads in real time). */
    private fun <T : Any> waitFor(main: MainActivity, find: () -> T?): T {
        repeat(100) {
            find()?.let { return it }
            runFrames(main, 100)
            Thread.sleep(50)
        }
        error("not shown: " + texts(main.window.decorView))
    }
}
