package com.ralnenix.ogkit.push.ui.pushoptin

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable and Parcelable together, so a Usp can travel both as JSON and in a Bundle; the url
 * type must support both too.
 */
@Serializable
@Parcelize
data class Usp(val title: String, val url: UspIconSource) : Parcelable
