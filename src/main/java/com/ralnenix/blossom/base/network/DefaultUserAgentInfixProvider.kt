package com.ralnenix.blossom.base.network

/**
 * The [UserAgentInfixProvider] with the default, empty infix.
 */
class DefaultUserAgentInfixProvider : UserAgentInfixProvider
