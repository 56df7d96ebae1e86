/*
 * Carries a selling point's title and icon across Android parcels. One Creator class, keyed by an
 * int id, rebuilds either a Usp or the push opt-in nav args and their types. Writing puts the
 * title before the icon, and reading takes them back in that same order.
 */
package com.ralnenix.ogkit.push.ui.pushoptin

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Usp(val title: String, val url: UspIconSource) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        url.writeToParcel(dest, flags)
    }

    /** Reads what writeToParcel wrote: a Usp (0), the nav args (1) or one of their types (2 to 5). */
    @Suppress("UNCHECKED_CAST")
    class Creator<T>(private val id: Int) : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = when (id) {
            0 -> Usp(source.readString()!!, UspIconSource.readFrom(source))
            1 -> PushOptInNavArgs(source.readParcelable(PushOptInNavArgs::class.java.classLoader)!!)
            else -> readType(id, source)
        } as T

        private fun readType(id: Int, source: Parcel): PushOptInNavArgs.Type = when (id) {
            2 -> PushOptInNavArgs.Type.CheckoutPush
            3 -> PushOptInNavArgs.Type.Custom(
                source.readString()!!,
                List(source.readInt()) { Creator<Usp>(0).createFromParcel(source) },
                source.readString()!!,
            )
            4 -> PushOptInNavArgs.Type.PrePush
            else -> PushOptInNavArgs.Type.ReavailabilityPush
        }

        override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Usp> = Creator(0)
    }
}
