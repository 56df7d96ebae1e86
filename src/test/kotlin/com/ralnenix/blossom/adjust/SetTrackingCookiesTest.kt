package com.ralnenix.blossom.adjust

import android.webkit.CookieManager
import app.idle
import app.startApp
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.OnAdidReadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Once Adjust knows the device's id, the shop's pages get it as a cookie. */
@RunWith(RobolectricTestRunner::class)
class SetTrackingCookiesTest {
    /** The SDK's entry point, which knows the device's Adjust id; nothing is sent to Adjust. */
    private class SdkEntry : AdjustInstance() {
        override fun getAdid(onAdidReadListener: OnAdidReadListener) = onAdidReadListener.onAdidRead("adid-1")
    }

    private val defaultInstance = Adjust::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }

    @After
    fun tearDown() {
        repeat(10) { idle() }
        defaultInstance.set(null, null)
        stopKoin()
    }

    @Test
    fun theAdjustIdBecomesACookieOfTheShopsPages() {
        defaultInstance.set(null, SdkEntry())
        startApp()
        // The SDK reports the attribution, after which it knows the device's Adjust id.
        GlobalContext.get().get<AdjustConfig>().onAttributionChangedListener.onAttributionChanged(AdjustAttribution())

        val shop = "https://localhost/"
        fun cookies() = CookieManager.getInstance().getCookie(shop).orEmpty().split("; ")
            .associate { it.substringBefore('=') to it.substringAfter('=', "") }
        repeat(100) { if (cookies()["adjust-id"] != "adid-1") idle() }

        assertEquals("adid-1", cookies()["adjust-id"])
    }
}
