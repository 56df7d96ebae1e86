package com.ralnenix.blossom.base

import com.ralnenix.ogkit.navigation.Navigation

/** Shows or hides the bottom navigation bar. */
data class BottomNavVisibilityNavigation(val visible: Boolean) : Navigation
