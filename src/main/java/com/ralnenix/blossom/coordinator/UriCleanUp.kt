package com.ralnenix.blossom.coordinator

import android.net.Uri

/** The URI with repeated slashes in its path made one and a trailing slash dropped, so one page has one URL. */
internal fun Uri.cleanUpSlashes(): Uri =
    buildUpon().encodedPath(encodedPath?.replace(Regex("/{2,}"), "/")?.trimEnd('/')).build()
