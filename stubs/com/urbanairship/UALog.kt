// Stand-in for the Airship SDK's UALog (com.urbanairship.android:urbanairship-core, not served by the
// registry): error lines go to Android's log.
package com.urbanairship

import android.util.Log

object UALog {
    fun e(message: () -> String) {
        Log.e("UALib", message())
    }
}
