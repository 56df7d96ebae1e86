package com.ralnenix.blossom.adjust

import app.idle
import app.startApp
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A shop page's partner parameter (its campaign id) and the push token reach Adjust in the running program. */
@RunWith(RobolectricTestRunner::class)
class HandleAdjustCidEventTest {
    /** The SDK's entry point, keeping the global partner parameters; nothing is sent to Adjust. */
    private class SdkEntry : AdjustInstance() {
        val partnerParameters = mutableMapOf<String, String>()
        var pushToken: String? = null
        override fun setPushToken(token: String, context: android.content.Context) {
            pushToken = token
        }
        override fun addGlobalPartnerParameter(key: String, value: String) {
            partnerParameters[key] = value
        }
    }

    private val defaultInstance = Adjust::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }

    @After
    fun tearDown() {
        defaultInstance.set(null, null)
        stopKoin()
    }

    @Test
    fun aPagesPartnerParameterAndThePushTokenAreGivenToAdjust() {
        // The SDK's entry is in place before the start, which hands it the push token.
        val sdk = SdkEntry()
        defaultInstance.set(null, sdk)
        startApp()
        repeat(20) { idle() }
        val dispatcher = GlobalContext.get().get<WebBridgeEventDispatcher>() as WebBridgeEventDispatcherImpl
        val parser = WebBridgeEventParser()

        runBlocking {
            dispatcher.dispatch(parser.parse("""{"event":"AdjustPartnerParameter","params":{"key":"cid","value":"spring-24"}}""")!!)
        }
        repeat(50) { if (sdk.partnerParameters.isEmpty()) idle() }

        assertEquals(mapOf("cid" to "spring-24"), sdk.partnerParameters)
        // The app's push token (Firebase's instance id token) reaches Adjust for its uninstall tracking.
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().result.token, sdk.pushToken)
        // Without its value the message is no partner parameter.
        assertEquals(null, parser.parse("""{"event":"AdjustPartnerParameter","params":{"key":"cid"}}"""))
    }
}
