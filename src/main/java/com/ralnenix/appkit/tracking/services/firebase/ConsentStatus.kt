package com.ralnenix.appkit.tracking.services.firebase

/** The status that the Firebase service gives each [ConsentType]. */
public enum class ConsentStatus { GRANTED, DENIED }
