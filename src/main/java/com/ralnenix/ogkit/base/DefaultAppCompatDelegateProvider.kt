package com.ralnenix.ogkit.base

/** Resolved from Koin by every [BaseActivity] when it asks for its AppCompat delegate. */
class DefaultAppCompatDelegateProvider
