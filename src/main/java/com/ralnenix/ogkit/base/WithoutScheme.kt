package com.ralnenix.ogkit.base

import android.net.Uri

/** This URI without its scheme, so that an http and an https link compare alike. */
fun Uri.withoutScheme(): Uri = buildUpon().scheme(null).build()
