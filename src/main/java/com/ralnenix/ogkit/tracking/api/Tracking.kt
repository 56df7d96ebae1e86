package com.ralnenix.ogkit.tracking.api

/** The app's tracking services, one of each class, created together at start. */
class Tracking(val services: List<TrackingService>)
