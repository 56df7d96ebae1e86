// Stand-in for the Airship SDK's DeepLinkListener (com.urbanairship.android:urbanairship-core, not served
// by the registry).
package com.urbanairship.actions

fun interface DeepLinkListener {
    fun onDeepLink(deepLink: String): Boolean
}
