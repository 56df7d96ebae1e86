package com.ralnenix.appkit.base.http

sealed class OGAppKitHeader(
    val name: String,
) {
    abstract val value: String

    // Http header for appkit library version.
    data object LibraryVersion : OGAppKitHeader(name = "OGAK-Library-Version") {
        /**
         * Fixed literal, so this header carries the same version text on every request.
         */
        override val value = "6.1.0-9"
    }
}
