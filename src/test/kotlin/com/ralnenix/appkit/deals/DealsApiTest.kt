/*
 * Exercises OGDeals against a MockWebServer. Each test queues an answer, configures the deals
 * client with the server's URL, a tenant and a token, and collects the first emission of connect
 * or campaigns. It then checks both the recorded request and the decoded result. The server and
 * Koin are started before each test and stopped after it, so each test has its own Koin context.
 * The deals module is added through OGAppKitImpl before OGDeals is looked up.
 */
package com.ralnenix.appkit.deals

import app.startApp
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.deals.config.DealsConfig
import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Deal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The appkit's deals API through the program's Koin, with the deals API on loopback. */
@RunWith(RobolectricTestRunner::class)
class DealsApiTest {
    private val api = MockWebServer()

    @Before
    fun start() {
        api.start()
        startApp()
    }

    @After
    fun tearDown() {
        stopKoin()
        api.shutdown()
    }

    private fun deals(): OGDeals {
        // ensureModule runs first, so the deals module's definitions are in place when OGDeals is
        // looked up on the next line.
        GlobalContext.get().get<OGAppKitImpl>().ensureModule(dealsModule)
        return GlobalContext.get().get()
    }

    /**
     * Reads the campaign fixture from the test resources; the !! fails the test if the file is
     * missing.
     */
    private fun campaignJson() = javaClass.getResource("/deals/campaign.json")!!.readText()

    @Test
    fun aCampaignComesWithItsReferencesResolvedAndTheRequestCarriesTheConfiguration() {
        api.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(campaignJson()))
        val deals = deals()
        deals.configure(DealsConfig(apiUrl = api.url("/api/").toString(), tenant = "de", token = "deals-key"))

        // Only the first emission is taken; the cast fails the test if that emission is a Failure.
        val campaign = (runBlocking { deals.connect("summer").first() } as Result.Success).value

        // Waits up to five seconds for the request; if none arrives, the null fails the test at
        // the !!.
        val request = api.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/campaigns/summer", request.path)
        assertEquals("deals-key", request.getHeader("x-api-key"))
        assertEquals("de", request.getHeader("Accept-Language"))
        assertTrue(request.getHeader("Accept")!!.startsWith("application/vnd.ogappkit+json"))
        assertEquals("6.1.0-9", request.getHeader("OGAK-Library-Version"))
        // References point into the campaign's own assets; the deal of an unknown type is left out.
        assertEquals("Summer deals", campaign.title.value)
        val game = campaign.game as Campaign.Game.TapADeal
        assertEquals("Tap the gift", game.title.value)
        assertEquals(Asset.Image("https://localhost/gift.png"), game.image)
        assertEquals(listOf("SUMMER20"), campaign.deals.items!!.map { (it as Deal.Code).code })
        assertEquals("https://localhost/gift.png", campaign.banner!!.image.url)
    }

    @Test
    fun campaignsLeaveOutTheOneThatCanNotBeRead() {
        // Cuts the bare campaign object out of the fixture: the text after the wrapper key, minus
        // the wrapper's closing brace. This lets it sit in an items array next to an entry that
        // has only an id.
        val summer = campaignJson().substringAfter("{\"campaign\": ").trim().removeSuffix("}")
        api.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"items": [$summer, {"id": "broken"}]}"""))
        val deals = deals()
        // The URL has no trailing slash here, unlike the first test, yet the path still comes out
        // as /api/campaigns.
        deals.configure(DealsConfig(apiUrl = api.url("/api").toString(), tenant = "de", token = "deals-key"))

        val campaigns = (runBlocking { deals.campaigns().first() } as Result.Success).value

        assertEquals("/api/campaigns", api.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The broken entry may arrive as null, so nulls are filtered before the titles are
        // compared.
        assertEquals(listOf("Summer deals"), campaigns.items.filterNotNull().map { it.title.value })
    }

    @Test
    fun anUnconfiguredApiOrAnErrorAnswerGivesAFailure() {
        val deals = deals()
        val unconfigured = runBlocking { deals.connect("summer").first() } as Result.Failure
        // No request reached the server: the empty base URL is turned into a failure before any
        // call goes out.
        assertEquals(0, api.requestCount)
        assertTrue(unconfigured.failure.toString(), "Base URL is empty" in unconfigured.failure.toString())

        // A URL with an empty token is rejected as a missing API key.
        deals.configure(DealsConfig(apiUrl = api.url("/api").toString(), tenant = "de", token = ""))
        val noKey = runBlocking { deals.connect("summer").first() } as Result.Failure
        assertTrue("API key is empty" in noKey.failure.toString())

        // Only this case queues a response, because the two cases above sent no request, so the
        // 500 answers this connect.
        api.enqueue(MockResponse().setResponseCode(500))
        deals.configure(DealsConfig(apiUrl = api.url("/api").toString(), tenant = "de", token = "deals-key"))
        val failed = runBlocking { deals.connect("summer").first() } as Result.Failure
        assertTrue("500" in failed.failure.message!!)
    }
}
