package com.ralnenix.blossom.base

/**
 * The Adjust module's cookie manager single (ModuleDefinition case 28 builds it without
 * arguments). Written from its callers, which only construct it and hand it on.
 */
class OptCookieManager
