package com.ralnenix.appkit.tracking.services.firebase

import com.ralnenix.appkit.tracking.services.ServiceEvent

/** An event as the Firebase service logs it: its Firebase name and parameters. */
public data class FirebaseEvent(
    val name: String,
    val params: Map<String, Any?>,
) : ServiceEvent
