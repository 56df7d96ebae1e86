// Stand-in for the Airship SDK's PushManager (com.urbanairship.android:urbanairship-core, not served by the
// registry): keeps whether user notifications are enabled.
package com.urbanairship.push

class PushManager internal constructor() {
    var userNotificationsEnabled: Boolean = false
}
