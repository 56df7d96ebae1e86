package com.ralnenix.blossom.catalogscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.startApp
import app.stopApp
import app.texts
import app.webViews
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The catalog scanner of the running program (app://openCatalogScanner) on an AR capable device,
 * with the catalog and image database APIs on loopback; the test hands in camera frames.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogScannerTest {
    private val catalogApi = MockWebServer()
    /**
     * These bytes are served as the image database, and the test compares them with the database
     * bytes in the opened session's config.
     */
    private val imageDatabase = "catalog image database".toByteArray()
    /** The catalog API's answer, when a test gives another than [catalogs]. */
    private var catalogsAnswer: String? = null
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun startScannerLink() {
        catalogApi.dispatcher = object : Dispatcher() {
            // request.path includes any query, so only these exact paths match. Everything else,
            // including the product images, gets a 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                // The catalogs come after the screen has opened (and resumed), as over a phone's network.
                "/catalogs" -> MockResponse().setHeader("Content-Type", "application/json").setBody(catalogsAnswer ?: catalogs())
                    .setBodyDelay(2, TimeUnit.SECONDS)
                "/images/spring.imgDb" -> MockResponse().setBody(Buffer().write(imageDatabase))
                else -> MockResponse().setResponseCode(404)
            }
        }
        catalogApi.start(InetAddress.getLoopbackAddress(), 0)
        // The escaped quotes nest the scanner's configuration as a string inside the value of the
        // configuration array.
        val scanner = """{\"supportedUrls\":[\"app://openCatalogScanner\"],\"catalogEndpoint\":\"${catalogApi.url("/catalogs")}\",""" +
            """\"imagesEndpoint\":\"${catalogApi.url("/images")}\",\"isEnabled\":true}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"catalogScanner","value":"$scanner"}]"""),
        )
        // The AR camera feature is declared before the program and the activity start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_AR, true)
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // The link opens the scanner once the configuration that enables it has arrived.
        val navigator = GlobalContext.get().get<Navigator>()
        // getWebNavigation returns null until the configuration that enables the scanner is in
        // place, so waitFor polls until the link resolves.
        waitFor { navigator.getWebNavigation("app://openCatalogScanner") }
        navigator.navigate("app://openCatalogScanner")
    }

    @After
    fun tearDown() {
        stopApp(controller)
        catalogApi.shutdown()
    }

    @Test
    fun theLinkOpensTheOnboardingThenTheScannerWhoseRecognizedPageShowsItsProductsAndATapRoutesTheProductsLink() {
        // The permission is granted before the scan button is tapped. The refusal test leaves it
        // out, which makes the program ask instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        waitFor { getString("catalogScanner.onboarding.title").takeIf { it in shownTexts() } }
        // takeRequest waits at most 5 seconds and then returns null, which fails the assertion
        // instead of hanging. The catalogs come first because the database URL is part of their
        // answer.
        assertEquals("/catalogs", catalogApi.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertEquals("/images/spring.imgDb", catalogApi.takeRequest(5, TimeUnit.SECONDS)?.path)

        click(getString("catalogScanner.onboarding.scanButton"))
        // singleOrNull keeps waitFor polling until exactly one session is listed as open.
        val session = waitFor { Session.open.singleOrNull() }
        assertTrue(imageDatabase.contentEquals(session.config!!.augmentedImageDatabase!!.bytes))
        assertTrue(getString("catalogScanner.scan.title") in shownTexts())

        // The camera finds page 2; the sheet shows its products and those of page 3 facing it.
        session.update(Frame(listOf(AugmentedImage("page-2", TrackingState.TRACKING, AugmentedImage.TrackingMethod.FULL_TRACKING))))
        // page-2 holds Lace Bra and page-3 holds Silk Robe, so both must show. Bikini is on page
        // 4, which is not one of the recognized pair, so it must not.
        waitFor { "Lace Bra".takeIf { it in shownTexts() } }
        assertTrue("Silk Robe" in shownTexts())
        assertFalse("Bikini" in shownTexts())

        // click takes the last match across all windows, so the product sheet's entry is found
        // even though it is in its own window.
        click("Silk Robe")
        val page = waitFor { webViews(main.window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl }?.takeIf { "/p/robe" in it } }
        assertEquals("https://localhost/p/robe", page)
    }

    @Test
    fun aRefusedCameraPermissionKeepsTheOnboardingAndAsksForThePermissionAgain() {
        waitFor { getString("catalogScanner.onboarding.title").takeIf { it in shownTexts() } }
        click(getString("catalogScanner.onboarding.scanButton"))
        // lastRequestedPermission stays null until the activity asks, so this waits for the
        // request the scan button triggers.
        val asked = waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        // The system's permission dialog answers: refused.
        val dialog = shadowOf(main).nextStartedActivityForResult
        // The permission request is answered as the framework answers it: RESULT_OK with the names
        // and results extras, where PERMISSION_DENIED means refused.
        shadowOf(main).receiveResult(
            dialog.intent,
            Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)),
        )
        // The identity check waits for a new request object, which shows that the permission was
        // asked for a second time.
        val askedAgain = waitFor { shadowOf(main).lastRequestedPermission.takeIf { it !== asked } }
        assertNotSame(asked, askedAgain)
        assertTrue(getString("catalogScanner.onboarding.title") in shownTexts())
        // The camera was refused, so no AR session may have been opened.
        assertTrue(Session.open.isEmpty())
    }

    @Test
    fun anAnswerWithoutCatalogsShowsTheErrorScreen() {
        // A loading spinner asks for frames without end: frames come only as the clock is idled.
        ShadowChoreographer.setPaused(true)
        // A valid database URL with an empty catalog list, so the only reason for the error screen
        // is the missing catalogs.
        catalogsAnswer = """{"imagesDatabaseUrl":"${catalogApi.url("/images/spring.imgDb")}","catalogs":[]}"""
        waitFor { DefaultL10n.resolve("error.generic.accessibility").takeIf { it in shownTexts() } }
        assertFalse(getString("catalogScanner.onboarding.title") in shownTexts())
    }

    @Test
    fun anImageDatabaseThatAnswersWithAnHttpErrorShowsTheErrorScreen() {
        ShadowChoreographer.setPaused(true)
        // Replacing the path points the database URL at a path the dispatcher answers with 404,
        // while the catalogs themselves stay valid.
        catalogsAnswer = catalogs().replace("/images/spring.imgDb", "/images/gone.imgDb")
        waitFor { DefaultL10n.resolve("error.generic.accessibility").takeIf { it in shownTexts() } }
        assertFalse(getString("catalogScanner.onboarding.title") in shownTexts())
    }

    /** Two catalog pages facing each other (2 and 3) and one more (4), as the catalog API serves them. */
    private fun catalogs(): String {
        // A product entry with an empty description and no variant preview images.
        fun product(id: String, title: String) =
            """{"url":"https://localhost/p/$id","title":"$title","imageUrl":"${catalogApi.url("/img/$id")}","description":"","variantPreviewImageUrls":[]}"""
        // pageId is "page-" plus the index, so page 2 is "page-2", the name of the AugmentedImage
        // the test reports.
        fun page(index: Int, vararg products: String) =
            """{"pageId":"page-$index","index":$index,"pageName":"Page $index","products":[${products.joinToString(",")}],"video":null}"""
        // One catalog, spring, with pages 2, 3 and 4, each holding one product, plus the database
        // URL the dispatcher serves.
        return """{"imagesDatabaseUrl":"${catalogApi.url("/images/spring.imgDb")}","catalogs":[{"catalogId":"spring","name":"Spring",""" +
            """"imagePreviewUrl":null,"pages":[${page(2, product("bra", "Lace Bra"))},${page(3, product("robe", "Silk Robe"))},${page(4, product("bikini", "Bikini"))}]}]}"""
    }

    /** The Compose roots of every window on the screen (the product sheet has its own). */
    private fun roots(): List<ViewRootForTest> =
        WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.flatMap { composeRoots(windows.getRootView(it)) } }

    /**
     * texts takes a View, so each Compose root is cast to one.
     */
    private fun shownTexts(): List<String> = roots().flatMap { texts(it as android.view.View) }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Taps the control that shows [label] (or the one that holds that text). */
    private fun click(label: String) {
        // lastOrNull picks the last clickable match in window and tree order. A node matches on
        // its own content description or on the exact text of any of its descendants.
        val node = waitFor {
            nodes().lastOrNull { node ->
                SemanticsActions.OnClick in node.config && (label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                    all(node).any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } })
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Lets the screen run until [find] gives something (at most 150 frames; the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // At most 150 rounds, each with 100 ms of looper time and 50 ms of real sleep. That gives
        // the loopback server real time to answer.
        repeat(150) {
            find()?.let { return it }
            // idleFor advances the main looper's clock. With the choreographer paused, this is
            // also the only way frames run.
            shadowOf(main.mainLooper).idleFor(Duration.ofMillis(100))
            // Laying out every root after the clock has moved brings the semantics tree up to date
            // before the next search.
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(50)
        }
        // On timeout the error lists every text on the screen.
        error("not shown: " + shownTexts())
    }
}
