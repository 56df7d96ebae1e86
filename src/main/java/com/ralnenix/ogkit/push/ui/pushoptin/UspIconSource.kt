package com.ralnenix.ogkit.push.ui.pushoptin

import android.os.Parcelable

import kotlinx.serialization.Serializable

/**
 * Sealed: every icon source is a subclass in this module, and each must be Serializable and
 * Parcelable itself.
 */
@Serializable
sealed class UspIconSource : Parcelable
