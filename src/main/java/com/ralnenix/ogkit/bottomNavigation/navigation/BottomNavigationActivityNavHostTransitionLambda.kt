package com.ralnenix.ogkit.bottomNavigation.navigation
