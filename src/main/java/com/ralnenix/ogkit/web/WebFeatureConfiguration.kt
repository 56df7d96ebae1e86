package com.ralnenix.ogkit.web

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and a partial
 * or empty payload still decodes. The URL-based behaviours default to empty matcher lists and so
 * stay off until URLs are listed, while saved-state restriction (limit 80_000) and the feature
 * itself default to on. The identifier defaults to "web".
 */
@Serializable
public data class WebFeatureConfiguration(

    /**
     * A list of URLs for which swipe-to-refresh must be disabled
     * */
    val disableSwipeToRefresh: List<UrlMatcher> = emptyList(),

    /**
     * A flag to enable saved state size management for Android WebViews
     * */
    val restrictWebViewSavedStateSize: Boolean = true,

    /**
     * The maximum allowed size of the saved state size for Android WebViews
     * */
    val maxWebViewSavedStateSize: Int = 80_000,

    /**
     * A list of URLs for which large screen optimizations must be enabled
     * */
    val enableLargeScreenOptimization: List<UrlMatcher> = emptyList(),

    /**
     * A flag to enable fake page events for client-side rendered pages
     * */
    val emitFakePageEventsForCSR: Boolean = false,

    /**
     * URLs that should generate fake page navigation events
     * when the WebView history changes.
     * Empty list means feature is disabled.
     */
    val emitFakePageNavigationOnWebHistoryChange: List<UrlMatcher> = emptyList(),

    /** Defined URLs which are supported */
    val supportedUrls: List<UrlMatcher> = emptyList(),
    
    /** These URLs should always be reloaded when they appear */
    val reloadOnAppearUrls: List<UrlMatcher> = emptyList(),

    /** 
     * List of URL matchers that should trigger popBackStack behavior.
     */
    val popBackStackUrls: List<UrlMatcher> = emptyList(),

    /** 
     * Type of sharing implementation to use 
     */
    val sharingType: SharingType = SharingType.TOOLBAR,

    /**
     * Whether existing WebViews should be reused.
     */
    val reuseExistingWebViews: Boolean = false,

    /**
     * A simple global toggle for enabling/disabling this feature
     *  */
    override val isEnabled: Boolean = true,

    /**
     * [FeatureConfiguration.identifier] of this configuration
     * */
    override val identifier: String = "web",
) : FeatureConfiguration
