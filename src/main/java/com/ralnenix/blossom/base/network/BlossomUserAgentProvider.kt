package com.ralnenix.blossom.base.network

import com.ralnenix.ogkit.network.UserAgentProvider

/**
 * Provides the user-agent string. The user-agent string is built from the default user agent 
 * string, a configurable infix as well as from user-agent string contributors. 
 * Contributor string snippets are then sorted according to their priority and then concatenated.
 */
class BlossomUserAgentProvider(
    private val webViewDefaultUserAgentProvider: WebViewDefaultUserAgentProvider,
    private val userAgentInfixProvider: UserAgentInfixProvider,
    private val contributors: List<Contributor>,
) : UserAgentProvider {

    /**
     * Build and return user-agent string.
     * If no contributors are provided, the default user-agent string is used,
     * Otherwise the string consists of the default user agent string, the user-agent
     * infix and the concatenated string snippets from all contributors.
     *
     * @return The user-agent string to be used when network requests are made.
     */
    override fun getUserAgent(): String {
        // The check is on the list itself, not on isEnabled. The infix is appended whenever any
        // contributor exists, even if none is enabled.
        return if (contributors.isEmpty()) {
            // With no contributors the infix is dropped too, so the result is exactly the default
            // user agent.
            webViewDefaultUserAgentProvider.getDefaultUserAgent()
        } else {
            "${
                webViewDefaultUserAgentProvider.getDefaultUserAgent()
            }${
                userAgentInfixProvider.getInfix()
            }${
                contributors.concat()
            }"
        }
    }

    /**
     * Interface for contributors of user-agent snippets.
     */
    interface Contributor {
        /**
         * A priority for the contributor. Contributors with lower priority will be placed at the
         * start of the user-agent string whereas contributors with higher priority will be placed
         * at the end of the user-agent string.
         */
        val priority: Int get() = 0

        /**
         * Indicates whether the contributor shall contribute to the user-agent string or not.
         */
        val isEnabled: Boolean get() = true

        /**
         * Returns the user-agent snippet that shall be added to the user-agent string at the desired
         * position depending on [priority].
         *
         * @return The user-agent snippet.
         */
        fun get(): String
    }
}
