package com.ralnenix.blossom.base.network

/**
 * Provides an infix that can be configured. If an infix is set it will be added between
 * the default user-agent string and the app user-agent string as provided by the user
 * agent string contributors.
 */
interface UserAgentInfixProvider {
    /**
     * Returns the infix to be added to the user-agent string.
     *
     * @returns The infix as is.
     */
    fun getInfix() = ""
}
