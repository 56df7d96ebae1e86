package com.ralnenix.blossom.productdetail

import android.view.View
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.web.webview.OGKitWebView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The product pages of the running program, their product answered by a loopback GraphQL backend.
 * One class a test: a JVM's later MainActivity gets no Compose frames.
 */
abstract class ProductPages {
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var main: MainActivity

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        server.shutdown()
    }

    protected val server = MockWebServer()
    protected val queried = LinkedBlockingQueue<String>()
    protected val requests = LinkedBlockingQueue<String>()

    /** The variants' stock, and the reminder page that the answer offers for a product out of stock. */
    protected open val stock = 12
    protected open val reminder: String? = null

    /** The product's reviews, as the GraphQL answer lists them. */
    protected open val reviews = "[]"

    /**
     * Starts the program with the German shop's product pages opening natively, as the console
     * configures them, and the native API on a loopback GraphQL backend.
     */
    protected fun startWithProductPages() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/graphql" -> Regex("\"productId\":\"([^\"]+)\"").find(request.body.readUtf8())!!.groupValues[1]
                    .let { id -> queried += id; MockResponse().setBody(product(id)) }
                else -> {
                    requests += "${request.method} ${request.path}"
                    MockResponse().setBody("""{"wishlistItems":[],"basketItems":[{"articleId":"4711-75A","parentId":"4711"}],"itemCount":1}""")
                }
            }
        }
        server.start()
        // The components as the console lists them (the price names its conditions page, here none).
        val components = listOf("ProductGallery", "ProductInformation", "ProductPrice", "ProductDimensions", "AddToBasketButton")
            .joinToString(",") { """{\"type\":\"$it\",\"conditionsUrl\":null}""" }
        val productDetail = """{\"supportedUrls\":[\"/p/\"],\"supportedReviewsUrls\":[\"/reviews/\"],\"reviewComponents\":[{\"type\":\"ReviewsSortingOptions\"},{\"type\":\"ReviewsList\",\"reviewsPerPage\":30}],\"components\":[$components],\"addToBasketSuccessComponents\":[{\"type\":\"AddedProduct\"}]}"""
        val nativeApi = """{\"graphQLApiUrl\":\"${server.url("/graphql")}\",\"restApiUrl\":\"${server.url("/rest")}\",\"apiTenant\":\"lascana\",\"productIdRegex\":\".*/p/(?<productId>[^/?]+)(?:/(?<variantId>[^/?]+))?\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"productDetail","value":"$productDetail"},{"featureName":"nativeApi","value":"$nativeApi"}]"""))
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
        runBlocking { withTimeout(5_000) { while ((navigator().getWebNavigation(url) as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute) delay(20) } }
    }

    protected fun navigator() = GlobalContext.get().get<Navigator>()

    protected val url = "https://localhost/p/4711"

    /** Opens the product link and waits until the page shows its variant's size. */
    protected fun openProductPage() {
        navigator().navigate(url)
        until { "75A" in shown() }
    }

    /** Runs the screen's frames until [done], for at most a minute: the loopback answers come on other threads. */
    protected fun until(done: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000
        while (!done() && System.nanoTime() < end) runFrames(main, 200)
    }

    protected fun shown(view: View = main.window.decorView) = texts(view)

    protected fun nodes(view: View = main.window.decorView): List<SemanticsNode> =
        composeRoots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Taps the first clickable node at or under the node tagged [tag] on [view]'s screen. */
    protected fun tap(tag: String, view: View = main.window.decorView) {
        val tagged = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        all(tagged).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    protected fun image(id: String, index: Int) = server.url("/img/$id-$index.png").toString()

    protected fun product(id: String): String {
        val images = (1..2).joinToString(",") { """{"__typename":"ProductImage","image":"${image(id, it)}","icon":"i"}""" }
        val flyouts = """{"__typename":"Flyout","sizeGuide":null,"reminder":${reminder?.let { "\"$it\"" }},"reviews":null}"""
        return """
        {"data":{"product":{"__typename":"Product","id":"$id","sku":"$id","title":"Spitzen-BH",
        "parentId":"${if (id == "4711") "" else "4711"}","flags":[],"manufacturer":{"__typename":"Manufacturer","title":"LASCANA","shortdesc":"Mode"},
        "distributingCompany":null,"seo":{"__typename":"Seo","url":"/p/4711"},
        "deliveryInformation":"In 2-3 Tagen bei dir","stock":{"__typename":"ProductStock","stock":$stock,"stockStatus":0},
        "flyouts":$flyouts,
        "variantLabels":["Größe"],"variantValues":[${if (id == "4711") "" else "\"${id.substringAfter("-")}\""}],"variants":[${listOf("80A", "75B", "75A").joinToString(",") { size -> """
        {"__typename":"Product","id":"4711-$size","variantValues":["$size"],"imageGallery":{"__typename":"ProductImageGallery","thumb":"t"},"deliveryInformation":"In 2-3 Tagen bei dir","stock":{"__typename":"ProductStock","stock":$stock,"stockStatus":0},"flyouts":$flyouts,"price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null}""" }}],
        "shortDescription":"Zarte Spitze",
        "price":{"__typename":"Price","price":39.99,"currency":{"__typename":"Currency","name":"EUR"}},"listPrice":null,
        "paybackPoints":39,"imageGallery":{"__typename":"ProductImageGallery","thumb":"t","images":[$images]},
        "rating":{"__typename":"ProductRating","rating":4.5,"count":0},"reviews":$reviews,"detailPageAttributes":[],"nonDetailPageAttributes":[],"shopTheLook":null,"moreFromSeries":null,
        "breadcrumb":["Damen","BHs"]}}}
        """.trimIndent()
    }
}

/** Product and reviews links: the navigator takes them to the product pages' routes; the page shows the product and puts it into the basket. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest : ProductPages() {
    @Test
    fun aProductLinkOpensTheProductPageWithItsProductWhichGoesIntoTheBasket() {
        startWithProductPages()
        // The product page's handler is asked before the tab's web page, which would take any shop link.
        assertEquals(Navigation.JetpackNavigation(url, ProductDetailRoute(url)), navigator().getWebNavigation(url))
        // Other shop links stay web pages.
        val other = navigator().getWebNavigation("https://localhost/c/1")
        assertTrue(other.toString(), (other as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute)
        // A reviews link names the product, and may name the review to show and whether it opens expanded.
        val reviews = "https://localhost/reviews/123/reviewIndex/2/expanded/true"
        assertEquals(Navigation.JetpackNavigation(reviews, ProductReviewsRoute("123", 2, true)), navigator().getWebNavigation(reviews))

        // The link opens the page, whose view model asks the native API for the product that the
        // link names, then for its primary variant (the lowest id); the page shows the variant's
        // name, price and size row.
        openProductPage()
        assertEquals(listOf("4711", "4711-75A"), generateSequence { queried.poll() }.distinct().take(2).toList())
        assertTrue(shown().toString(), listOf("Spitzen-BH", "€39.99", "Größe: ", "75A").all { it in shown() })

        // Into the basket: the basket API gets the variant.
        // The sheet's loading spinner asks for frames without end: frames come only as the clock is idled.
        ShadowChoreographer.setPaused(true)
        tap("addToBasketButton")
        until { "POST /rest/basket/4711-75A" in requests }
        assertTrue(requests.toString(), "POST /rest/basket/4711-75A" in requests)
        // The success sheet opens over the page and shows the product that went into the basket.
        var sheet: View? = null
        until { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView; sheet?.let { "Spitzen-BH" in shown(it) } == true }
        assertTrue(sheet?.let { shown(it) }.toString(), listOf("Spitzen-BH", "€39.99").all { it in shown(sheet!!) })
    }
}

/** The product page's taps for a product out of stock: the gallery opens its images full screen, notify-me the reminder page. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTapsTest : ProductPages() {
    override val stock = 0
    override val reminder = "https://localhost/reminder/4711"

    private fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    @Test
    fun theGalleryOpensTheProductsImagesAndNotifyMeItsReminderPage() {
        startWithProductPages()
        openProductPage()

        // A tap on the gallery's first image: the gallery dialog pages through the variant's two images from the first.
        tap("productGallery")
        var pager: CollectionInfo? = null
        until { pager = dialog()?.let { nodes(it) }.orEmpty().firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.CollectionInfo) }; pager != null }
        assertEquals(2, pager!!.columnCount)
        assertTrue(requests.toString(), "GET /img/4711-75A-1.png" in requests)
        tap("gallery_button_back", dialog()!!)
        until { dialog() == null }

        // Notify-me in the add-to-basket button's place opens the product's reminder page in the modal web dialog.
        tap("addToBasketButton")
        var modal: OGKitWebView? = null
        until { modal = dialog()?.let { webViews(it).singleOrNull() }; modal != null }
        assertEquals(reminder, shadowOf(modal!!).lastLoadedUrl)
    }
}

/** The reviews page opened at a review, as a product page's review links it: the list starts at that review, below the sorting row. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsPageTest : ProductPages() {
    // Thirty reviews, newest first, the order the page sorts them in.
    override val reviews = (1..30).joinToString(",", "[", "]") {
        """{"__typename":"Review","title":"Titel $it","text":"Bewertung $it","rating":5,"createAt":"2026-11-${"%02d".format(31 - it)}T10:00:00Z","reviewer":null}"""
    }

    @Test
    fun aReviewLinkOpensTheReviewsScrolledToThatReview() {
        startWithProductPages()
        navigator().navigate("https://localhost/reviews/4711/reviewIndex/20/expanded/true")
        until { "Bewertung 21" in shown() }

        assertTrue("Bewertung 21" in shown())
        assertFalse("Bewertung 20" in shown())
    }
}
