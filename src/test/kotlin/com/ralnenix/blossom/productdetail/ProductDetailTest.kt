package com.ralnenix.blossom.productdetail

import app.runFrames
import app.startApp
import app.texts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Product and reviews links in the running program: the navigator takes them to the product pages' routes, which the tab shows. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        server.shutdown()
    }

    private val server = MockWebServer()
    private val queried = LinkedBlockingQueue<String>()

    /**
     * Starts the program with the German shop's product pages opening natively, as the console
     * configures them, and the native API on a loopback GraphQL backend.
     */
    private fun startWithProductPages(): MainActivity {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/graphql" -> Regex("\"productId\":\"([^\"]+)\"").find(request.body.readUtf8())!!.groupValues[1]
                    .let { id -> queried += id; MockResponse().setBody(product(id)) }
                else -> MockResponse().setBody("""{"wishlistItems":[]}""")
            }
        }
        server.start()
        val productDetail = """{\"supportedUrls\":[\"/p/\"],\"supportedReviewsUrls\":[\"/reviews/\"],\"components\":[{\"type\":\"ProductDimensions\"}]}"""
        val nativeApi = """{\"graphQLApiUrl\":\"${server.url("/graphql")}\",\"restApiUrl\":\"${server.url("/rest")}\",\"apiTenant\":\"lascana\",\"productIdRegex\":\".*/p/(?<productId>[^/?]+)(?:/(?<variantId>[^/?]+))?\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"productDetail","value":"$productDetail"},{"featureName":"nativeApi","value":"$nativeApi"}]"""))
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        runBlocking { withTimeout(5_000) { while ((navigator().getWebNavigation(url) as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute) delay(20) } }
        return main
    }

    private fun navigator() = GlobalContext.get().get<Navigator>()

    private val url = "https://localhost/p/4711"

    @Test
    fun aProductLinkOpensTheProductPageWhichAsksTheNativeApiForItsProduct() {
        val main = startWithProductPages()
        // The product page's handler is asked before the tab's web page, which would take any shop link.
        assertEquals(Navigation.JetpackNavigation(url, ProductDetailRoute(url)), navigator().getWebNavigation(url))
        // Other shop links stay web pages.
        val other = navigator().getWebNavigation("https://localhost/c/1")
        assertTrue(other.toString(), (other as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute)
        // A reviews link names the product, and may name the review to show and whether it opens expanded.
        val reviews = "https://localhost/reviews/123/reviewIndex/2/expanded/true"
        assertEquals(Navigation.JetpackNavigation(reviews, ProductReviewsRoute("123", 2, true)), navigator().getWebNavigation(reviews))

        // The link opens the page, whose view model asks the native API for the product that the
        // link names: the query reaches the configured backend.
        navigator().navigate(url)
        var first: String? = null
        repeat(50) { if (first == null) { runFrames(main, 200); first = queried.poll() } }
        assertEquals("4711", first)
    }

    private fun product(id: String) = """
        {"data":{"product":{"__typename":"Product","id":"$id","sku":"$id","title":"Spitzen-BH",
        "parentId":"${if (id == "4711") "" else "4711"}","flags":[],"manufacturer":{"__typename":"Manufacturer","title":"LASCANA","shortdesc":"Mode"},
        "distributingCompany":null,"seo":{"__typename":"Seo","url":"/p/4711"},
        "deliveryInformation":"In 2-3 Tagen bei dir","stock":{"__typename":"ProductStock","stock":12,"stockStatus":0},
        "flyouts":{"__typename":"Flyout","sizeGuide":null,"reminder":null,"reviews":null},
        "variantLabels":["Größe"],"variantValues":[${if (id == "4711") "" else "\"${id.substringAfter("-")}\""}],"variants":[${listOf("80A", "75B", "75A").joinToString(",") { size -> """
        {"__typename":"Product","id":"4711-$size","variantValues":["$size"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"d","stock":{"__typename":"ProductStock","stock":3,"stockStatus":0},"flyouts":{"__typename":"Flyout","reminder":null},"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null}""" }}],
        "shortDescription":"Zarte Spitze",
        "price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null,
        "paybackPoints":39,"imageGallery":{"__typename":"ProductImageGallery","thumb":"t","images":[]},
        "rating":{"__typename":"ProductRating","rating":4.5,"count":0},"reviews":[],"detailPageAttributes":[],"nonDetailPageAttributes":[],"shopTheLook":null,"moreFromSeries":null,
        "breadcrumb":["Damen","BHs"]}}}
    """.trimIndent()
}
