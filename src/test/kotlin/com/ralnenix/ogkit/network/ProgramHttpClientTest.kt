package com.ralnenix.ogkit.network

import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The OkHttpClient of the running program's Koin: a request to the shop carries the app's user agent and basic auth. */
@RunWith(RobolectricTestRunner::class)
class ProgramHttpClientTest {

    @After
    fun tearDown() {
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun aShopRequestCarriesTheUserAgentAndBasicAuth() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val shop = "http://${server.inetAddress.hostAddress}:${server.localPort}/"
        // What the console holds for the German shop: the loopback shop, behind basic auth.
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to """[
            {"featureName":"baseUrl","value":"{\"web\":\"$shop\"}"},
            {"featureName":"basicAuth","value":"{\"isEnabled\":true,\"user\":\"tester\",\"password\":\"secret\"}"}]"""))
        startApp()
        val koin = GlobalContext.get()
        val basicAuth = koin.get<BasicAuthNetworkInterceptorContributor>()
        runBlocking {
            withTimeout(5_000) {
                basicAuth.basicAuthFeatureConfigurationFlow.first { it.isEnabled }
                basicAuth.baseUrlFeatureConfiguration.first { it.web == shop }
            }
        }
        val lines = mutableListOf<String>()
        val worker = thread {
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                lines += generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }
                socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }

        koin.get<OkHttpClient>().newCall(Request.Builder().url(shop + "p/1").build()).execute().close()
        worker.join(5_000)
        server.close()

        assertTrue(lines.toString(), lines.contains("Authorization: Basic dGVzdGVyOnNlY3JldA=="))
        val userAgent = lines.single { it.startsWith("User-Agent: ") }
        assertTrue(userAgent, userAgent.contains("App=true;AppType=Android;AppVersion=6.1.0;"))
    }
}
