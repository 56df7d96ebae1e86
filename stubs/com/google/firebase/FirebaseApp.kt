// Stand-in for FirebaseApp (com.google.firebase:firebase-common, not served by the registry): the
// default app, which the Firebase product stand-ins key their instances on.
package com.google.firebase

class FirebaseApp private constructor() {
    companion object {
        private val default by lazy { FirebaseApp() }

        @JvmStatic
        fun getInstance(): FirebaseApp = default
    }
}
