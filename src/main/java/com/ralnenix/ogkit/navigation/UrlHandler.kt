package com.ralnenix.ogkit.navigation

/**
 * Turns the URLs it takes into a [Navigation]. The [Navigator] asks the handlers in [UrlHandlerOrder];
 * the first non-null answer wins.
 */
interface UrlHandler {

    /** Lower values are asked first; handlers of equal priority come in no set order. */
    val priority: Int
        get() = 0

    fun canHandleUrl(url: String?, parameter: Map<String, String>): Boolean =
        url != null && handleUrl(parameter, url, null) != null

    /** The navigation for [url], or null when this handler does not take it. */
    fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation?
}

/** Orders [UrlHandler]s by ascending [UrlHandler.priority]. */
object UrlHandlerOrder : Comparator<UrlHandler> {
    override fun compare(o1: UrlHandler, o2: UrlHandler): Int = compareValues(o1.priority, o2.priority)
}
