package com.ralnenix.ogkit.web

import android.net.Uri

/** True when both URIs have the same scheme, host, port and path; query and fragment are ignored. */
fun Uri.hasEqualBaseAs(other: Uri): Boolean =
    scheme == other.scheme && authority == other.authority && path.orEmpty().trimEnd('/') == other.path.orEmpty().trimEnd('/')
