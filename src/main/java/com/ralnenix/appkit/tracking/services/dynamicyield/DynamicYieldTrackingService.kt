/*
 * Turns product detail view events into Dynamic Yield page views and sends them through the
 * network data source. mapEvent drops every other event and reads the alternative item id from the
 * latest non-null config. performTrackEvent launches the request on the shared scope without
 * waiting for it.
 */
package com.ralnenix.appkit.tracking.services.dynamicyield

import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.event.View.ProductDetailViewItem
import com.ralnenix.appkit.tracking.services.OGTrackingService
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Thin wrapper that sends DynamicYield events to the configured trackPageView endpoint.
 */
internal class DynamicYieldTrackingService(
  inner: OGTrackingDealer,
  configFlow: Flow<DynamicYieldConfig?>,
  private val coroutineScope: CoroutineScope,
  private val dataSource: DynamicYieldNetworkDataSource,
) : OGTrackingService<DynamicYieldConfig, DynamicYieldEvent>(
  inner,
  false,
  configFlow,
  OGTrackingServiceId.DynamicYield,
  coroutineScope
) {

  /**
   * Starts eagerly, so collection begins at construction. Until a non-null config arrives, value
   * is a disabled default whose item id parameter is null.
   */
  val config = configFlow.filterNotNull().stateIn(
    coroutineScope,
    SharingStarted.Eagerly,
    DynamicYieldConfig(isEnabled = false)
  )

  override fun mapEvent(trackingEvent: OGEvent): DynamicYieldEvent? = when (trackingEvent) {
    is ProductDetailViewItem ->
      DynamicYieldEvent.from(trackingEvent, this.config.value.itemIdAlternativeParameter)
    else -> null
  }

  // Nothing to switch on Dynamic Yield's side: a disabled service just sends no page views.
  override fun onIsEnabledChanged(isEnabled: Boolean) = Unit

  override fun performTrackEvent(trackingEvent: DynamicYieldEvent) {
    coroutineScope.launch {
      // Only page views are sent. Any other subtype throws inside the launched coroutine, not at
      // the call site.
      when (trackingEvent) {
        is DynamicYieldEvent.PageView -> dataSource.trackPageView(trackingEvent)
        else -> throw NotImplementedError()
      }
    }
  }
}
