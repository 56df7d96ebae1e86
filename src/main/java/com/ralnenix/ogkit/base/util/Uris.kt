package com.ralnenix.ogkit.base.util

import android.net.Uri

/** The query parameter [key], or null where the URI has none or is not hierarchical (a mailto: link). */
fun Uri.getSafeQueryParameter(key: String): String? = if (isHierarchical) getQueryParameter(key) else null
