package com.ralnenix.ogkit.tracking.adjust

import app.startApp
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.ralnenix.blossom.adjust.AdjustEventInjection
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.ogkit.tracking.api.PurchaseCompletedNetData
import com.ralnenix.ogkit.tracking.api.PurchaseNetEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdjustInitializerTest {

    /**
     * The SDK's entry point, which keeps what the app hands it. The app token stays hidden in this
     * build, so the real SDK would turn the config down; nothing is sent to Adjust either way.
     */
    private class SdkEntry : AdjustInstance() {
        var config: AdjustConfig? = null
        override fun initSdk(adjustConfig: AdjustConfig) {
            config = adjustConfig
        }
    }

    private val sdk = SdkEntry()
    private val defaultInstance = Adjust::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }

    @Before
    fun useSdkEntry() = defaultInstance.set(null, sdk)

    @After
    fun tearDown() {
        defaultInstance.set(null, null)
        stopKoin()
    }

    @Test
    fun atStartAdjustIsInitializedWithTheConfigTheFactoryBuilds() {
        startApp()

        val koin = GlobalContext.get()
        val config = koin.get<AdjustConfig>()
        assertSame(config, sdk.config)
        // The app is a release build: production environment, sending in the background.
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.environment)
        assertTrue(config.isSendingInBackgroundEnabled)
        assertEquals(koin.get<TokenSafe>().getToken(TokenSafe.TokenKey.TRACKING_ADJUST_TOKEN), config.appToken)
        assertSame(RuntimeEnvironment.getApplication(), config.context)
    }

    @Test
    fun aPurchasesAdjustEventGetsThePartnerParametersOfTheAppsContributors() {
        startApp()

        // The app's tracker that would hand its events to the injection is not in the build yet.
        val event = AdjustEvent("abc123")
        GlobalContext.get().get<AdjustEventInjection>()
            .injectCustomParameter("abc123", PurchaseNetEvent(PurchaseCompletedNetData(netValue = "49.90")), event)
        assertEquals(mapOf("cg" to "APPSALE:49.90", "custom3" to "49.90"), event.partnerParameters)
    }
}
