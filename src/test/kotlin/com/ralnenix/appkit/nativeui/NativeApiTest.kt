/*
 * Drives the native product API end to end against a MockWebServer. The dispatcher answers
 * /graphql with a fixed product and every other path with an empty wishlist. The server's URLs go
 * into Firebase Remote Config before startApp, so the program finds them during start. The test
 * waits until the config provider points at this server, fetches product 4711, and checks both the
 * recorded GraphQL requests and the mapped Product. tearDown clears Koin and the remote values, so
 * they do not carry into other tests.
 */
package com.ralnenix.appkit.nativeui

import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.api.NativeApiProviderImpl
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Price
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The native API in the running program: the shop's remote configuration names a GraphQL backend
 * on loopback, NativeApiInitializer configures OGNative with it at start, a product query goes
 * there (with basic auth), a master product is resolved to its primary variant, and the answer
 * arrives as the domain Product with its size dimension in size order.
 */
@RunWith(RobolectricTestRunner::class)
class NativeApiTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        // Clears the remote values set in the test.
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        server.shutdown()
    }

    @Test
    fun aProductQueryReachesTheConfiguredBackendAndMapsTheProduct() {
        // A dispatcher, unlike queued responses, answers any number of requests in any order: both
        // product queries and every other call.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/graphql" -> MockResponse().setBody(PRODUCT_RESPONSE)
                else -> MockResponse().setBody("""{"wishlistItems":[]}""")
            }
        }
        server.start()
        // The quotes are escaped because this JSON is placed as a string value inside the
        // configuration_de JSON below.
        val nativeApi = """{\"graphQLApiUrl\":\"${server.url("/graphql")}\",\"restApiUrl\":\"${server.url("/rest")}\",\"apiTenant\":\"lascana\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"nativeApi","value":"$nativeApi"}]"""),
        )
        // Starts after the remote values are set, so the program's start already sees the loopback
        // backend.
        startApp()
        val koin = GlobalContext.get()

        val product = runBlocking {
            withTimeout(10_000) {
                // Waits until the GraphQL URL starts with this server's base, so no query goes to
                // a backend configured earlier.
                koin.get<OGNativeConfigProvider>().configState.first { it.graphQLBackend.url.startsWith(server.url("/").toString()) }
                // filterIsInstance skips any emission that is not a Success, and first takes the
                // first one that is.
                koin.get<NativeApiProviderImpl>().getNativeApi().getProduct("4711")
                    .filterIsInstance<Result.Success<*>>().first().value as com.ralnenix.appkit.nativeui.model.domain.Product
            }
        }

        // Takes recorded requests one at a time, each with up to a second's wait, and keeps only
        // /graphql ones until two are found. A timeout yields null, which ends the sequence early,
        // so fewer than two requests make the assertion below fail.
        val queries = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path == "/graphql" }.take(2).toList()
        // The master product, then its primary variant (the lowest id).
        assertEquals(listOf("4711", "4711-75A"), queries.map { Regex("\"productId\":\"([^\"]+)\"").find(it.body.readUtf8())?.groupValues?.get(1) })
        // The product query carries a Basic authorization header.
        assertTrue(queries.first().getHeader("Authorization")!!.startsWith("Basic "))
        assertEquals("Spitzen-BH", product.title)
        assertEquals("LASCANA", product.brandName)
        // Amounts are in hundredths: 39.99 becomes 3999 and the list price 49.99 becomes 4999.
        assertEquals(Price("EUR", 3999, 4999), product.price)
        assertEquals(Availability.State.IN_STOCK, product.availability.state)
        assertEquals(listOf("https://img.example/1.jpg"), product.images.map { it.url })
        assertEquals(4.5f, product.rating?.averageRating)
        assertEquals("Sitzt perfekt", product.reviews.reviews.single().title)
        // Bra sizes sort by cup, then by width.
        assertEquals(listOf("75A", "80A", "75B"), product.individualDimensions.single().values.map { it.text })
    }

    private companion object {
        /**
         * The variants are listed out of order (80A, 75B, 75A), so the size sort shows: A cups 75A
         * and 80A come before B cup 75B. The top-level sku 4711-75B is not the variant queried
         * second; the lowest id, 4711-75A, is. Both queries get this same answer.
         */
        val PRODUCT_RESPONSE = """
            {"data":{"product":{"__typename":"Product","id":"4711","sku":"4711-75B","title":"Spitzen-BH",
            "parentId":"","flags":[],"manufacturer":{"__typename":"Manufacturer","title":"LASCANA","shortdesc":"Mode"},
            "distributingCompany":null,"seo":{"__typename":"Seo","url":"/p/spitzen-bh.4711"},
            "deliveryInformation":"In 2-3 Tagen bei dir","stock":{"__typename":"ProductStock","stock":12,"stockStatus":0},
            "flyouts":{"__typename":"Flyout","sizeGuide":null,"reminder":null,"reviews":null},
            "variantLabels":["Größe"],"variantValues":[],"variants":[
            {"__typename":"Product","id":"4711-80A","variantValues":["80A"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"d","stock":{"__typename":"ProductStock","stock":3,"stockStatus":0},"flyouts":{"__typename":"Flyout","reminder":null},"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null},
            {"__typename":"Product","id":"4711-75B","variantValues":["75B"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"d","stock":{"__typename":"ProductStock","stock":3,"stockStatus":0},"flyouts":{"__typename":"Flyout","reminder":null},"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null},
            {"__typename":"Product","id":"4711-75A","variantValues":["75A"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"d","stock":{"__typename":"ProductStock","stock":3,"stockStatus":0},"flyouts":{"__typename":"Flyout","reminder":null},"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null}],"shortDescription":"Zarte Spitze",
            "price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},
            "listPrice":{"__typename":"Price","price":49.99,"currency":{"__typename":"Currency","name":"EUR"}},
            "paybackPoints":39,"imageGallery":{"__typename":"ProductImageGallery","thumb":"https://img.example/t.jpg",
            "images":[{"__typename":"ProductImage","image":"https://img.example/1.jpg","icon":"https://img.example/i.jpg"}]},
            "rating":{"__typename":"ProductRating","rating":4.5,"count":1},
            "reviews":[{"__typename":"Review","title":"Sitzt perfekt","text":"Sehr bequem","rating":5,
            "createAt":"2026-11-02T10:00:00Z","reviewer":{"__typename":"Reviewer","firstName":"Anna"}}],
            "detailPageAttributes":[],"nonDetailPageAttributes":[],"shopTheLook":null,"moreFromSeries":null,
            "breadcrumb":["Damen","BHs"]}}}
        """.trimIndent()
    }
}
