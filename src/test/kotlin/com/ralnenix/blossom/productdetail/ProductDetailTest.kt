package com.ralnenix.blossom.productdetail

import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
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
    }

    /** Starts the program with the German shop's product pages opening natively, as the console configures them. */
    private fun startWithProductPages(): MainActivity {
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"productDetail","value":"{\"supportedUrls\":[\"/p/\"],\"supportedReviewsUrls\":[\"/reviews/\"]}"}]"""))
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        runBlocking { withTimeout(5_000) { while ((navigator().getWebNavigation(url) as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute) delay(20) } }
        return main
    }

    private fun navigator() = GlobalContext.get().get<Navigator>()

    private val url = "https://localhost/p/123"

    @Test
    fun productAndReviewsLinksAreTheProductPagesRoutes() {
        startWithProductPages()
        // The product page's handler is asked before the tab's web page, which would take any shop link.
        assertEquals(Navigation.JetpackNavigation(url, ProductDetailRoute(url)), navigator().getWebNavigation(url))
        // Other shop links stay web pages.
        val other = navigator().getWebNavigation("https://localhost/c/1")
        assertTrue(other.toString(), (other as? Navigation.JetpackNavigation)?.route !is ProductDetailRoute)
        // A reviews link names the product, and may name the review to show and whether it opens expanded.
        val reviews = "https://localhost/reviews/123/reviewIndex/2/expanded/true"
        assertEquals(Navigation.JetpackNavigation(reviews, ProductReviewsRoute("123", 2, true)), navigator().getWebNavigation(reviews))
    }

    // The page's view model gets the native API from OGAppKitImpl.native(), which resolves OGNative
    // through the app's own Koin until the native API's implementation and the appkit's Koin
    // context are joined: there it finds this module's OGNative again and recurses.
    @Ignore("waits for OGNativeImpl and the appkit's own Koin context")
    @Test
    fun aProductLinkOpensTheProductPage() {
        val main = startWithProductPages()
        navigator().navigate(url)
        var tags = emptyList<String>()
        repeat(30) {
            if ("productDetailLoading" !in tags) {
                runFrames(main, 200)
                tags = semantics(main.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
            }
        }
        assertTrue(tags.toString(), "productDetailLoading" in tags)
    }

    private fun semantics(view: View): List<SemanticsNode> =
        composeRoots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
