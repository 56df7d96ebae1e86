/*
 * Parcels a selling point's icon as either an app drawable id or an image URL, writing an int tag
 * before the payload so readFrom can pick the variant.
 */
package com.ralnenix.ogkit.push.ui.pushoptin

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
sealed class UspIconSource : Parcelable {
    /** A drawable of the app. */
    @Serializable
    data class StaticIcon(val drawableId: Int) : UspIconSource()

    /** An image loaded from [url]. */
    @Serializable
    data class UrlIcon(val url: String) : UspIconSource()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            is StaticIcon -> dest.writeInt(0).also { dest.writeInt(drawableId) }
            is UrlIcon -> dest.writeInt(1).also { dest.writeString(url) }
        }
    }

    companion object {
        /**
         * Tag 0 yields StaticIcon, and every other tag is read as UrlIcon, whose URL string must
         * be non-null.
         */
        fun readFrom(source: Parcel): UspIconSource =
            if (source.readInt() == 0) StaticIcon(source.readInt()) else UrlIcon(source.readString()!!)
    }
}
