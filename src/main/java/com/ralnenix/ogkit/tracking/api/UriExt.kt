package com.ralnenix.ogkit.tracking.api

import android.net.Uri

/** The same link without its query and fragment, as tracking sends links. */
fun Uri.removeQueryParams(): Uri = buildUpon().clearQuery().fragment(null).build()
