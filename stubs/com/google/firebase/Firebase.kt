// Stand-in for the Firebase Kotlin entry point (com.google.firebase:firebase-common, not served by
// the registry): the receiver of the product extensions such as Firebase.crashlytics.
package com.google.firebase

object Firebase
