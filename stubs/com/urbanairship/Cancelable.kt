// Stand-in for the Airship SDK's Cancelable (com.urbanairship.android:urbanairship-core, not served by the
// registry): what a pending request such as an inbox fetch hands back, to cancel it.
package com.urbanairship

fun interface Cancelable {
    fun cancel(): Boolean
}
