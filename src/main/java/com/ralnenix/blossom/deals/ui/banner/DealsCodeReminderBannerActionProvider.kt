/*
 * Supplies the code-reminder banner for the web shop. Each finished shop event is paired with the
 * latest banner configuration. When the feature is enabled and the event's URL matches a supported
 * URL, it emits an action carrying the most recently stored deal code; otherwise it emits null.
 * Clicking the action copies that code to the clipboard with tracking.
 */
package com.ralnenix.blossom.deals.ui.banner

import android.content.Context
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.deals.CopyCodeBannerFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.blossom.web.ShopEvent
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.banner.BannerContributor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

internal class DealsCodeReminderBannerActionProvider(
    private val ogTracking: OGTracking,
    private val shopEvents: ShopEventDispatcher,
    private val codeDealDataStore: CodeDealDataStore,
    private val copyCodeBannerConfig: Flow<CopyCodeBannerFeatureConfiguration>,
    private val context: Context,
) : BannerContributor {

    override fun getBanner(): Flow<CodeReminderBannerAction?> {
        // Nothing is emitted until both the configuration and a finished event have arrived; after
        // that, a change in either recomputes the banner.
        return combine(
            copyCodeBannerConfig,
            shopEvents.shopEvents.filterIsInstance<ShopEvent.Finished>(),
        ) { config, shopEvent ->
            val url = shopEvent.url
            // noneMatch(...).not() holds when at least one supported URL matches; a null URL or a
            // disabled config gives null.
            if (config.isEnabled && url != null && url.noneMatch(config.supportedUrls).not()) {
                // The store is read again on each combined emission, so a newly stored code shows
                // only after the next finished event or config change.
                val lastAvailableCode = codeDealDataStore.getLatestAvailableDealCode()
                if (lastAvailableCode != null) {
                    CodeReminderBannerAction(
                        code = lastAvailableCode,
                        onClick = { onCopyCode(code = lastAvailableCode) },
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private fun onCopyCode(code: String): Boolean {
        return context.copyCodeToClipboard(
            code = code,
            ogTracking = ogTracking,
            label = "Deals andReminderCopyCodeLabel",
        )
    }
}
