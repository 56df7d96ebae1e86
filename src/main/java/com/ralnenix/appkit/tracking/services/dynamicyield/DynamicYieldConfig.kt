package com.ralnenix.appkit.tracking.services.dynamicyield

import com.ralnenix.appkit.base.http.CookiesBridge
import com.ralnenix.appkit.base.http.NoOpCookiesBridge
import com.ralnenix.appkit.tracking.services.ServiceConfig
import kotlinx.serialization.json.JsonObject

/**
 * A configuration that holds configuration required for sending data to
 * DynamicYield measurement component through their own endpoint trackPageView
 *
 * It also is optionally possible to bridge cookies from another WebView.
 *
 * @param trackPageViewUrl The Dynamic Yield url to track the view events on
 * @param apiKey The API Key
 * @param cookiesDomain Optional Cookies Domain (if you want to bridge cookies)
 * @param cookiesBridge Optional Cookies Bridge APIs implementation (if you want to bridge cookies)
 * @param itemIdAlternativeParameter Optional parameter used as the item id instead of the default one
 * @param isEnabled Flag whether this service is enabled. false here means no data is being send
 * @param globalContext Shared context info which are always set project wide in the same values
 */
data class DynamicYieldConfig(
  val trackPageViewUrl: String = "",
  val apiKey: String = "",
  val cookiesDomain: String = "",
  val cookiesBridge: CookiesBridge = NoOpCookiesBridge,
  val itemIdAlternativeParameter: String? = null,

  override val isEnabled: Boolean,
  override val globalContext: List<JsonObject> = emptyList(),
) : ServiceConfig() {

  /**
   * Replaces only the enabled flag and the global context. The URL, API key, cookie domain, cookie
   * bridge and item id parameter carry over unchanged from this instance, so shared settings can
   * be applied without rebuilding the service-specific ones.
   */
  override fun baseCopy(globalContext: List<JsonObject>, isEnabled: Boolean): ServiceConfig =
    copy(isEnabled = isEnabled, globalContext = globalContext)
}
