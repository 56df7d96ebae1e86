package com.ralnenix.ogkit.base

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.web.hasEqualBaseAs
import kotlinx.coroutines.flow.StateFlow

/** The shop's web base URL of the current configuration. */
val StateFlow<BaseUrlFeatureConfiguration>.web: String
    get() = value.web

/** This URI without its scheme, so that an http and an https link compare alike. */
fun Uri.withoutScheme(): Uri = buildUpon().scheme(null).build()

/** Whether both URIs lead to the same page: scheme, host, port and path alike, a trailing slash aside. */
fun Uri.isEquivalentTo(other: Uri): Boolean = hasEqualBaseAs(other)
