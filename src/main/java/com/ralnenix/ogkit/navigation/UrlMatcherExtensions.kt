package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.configuration.anyMatch

/** Whether this matcher matches [uri]. */
fun UrlMatcher.matchesUrl(uri: Uri): Boolean = uri.toString().anyMatch(listOf(this))
