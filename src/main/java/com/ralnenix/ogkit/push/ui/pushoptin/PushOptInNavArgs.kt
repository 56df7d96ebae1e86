/*
 * Carries the push opt-in screen's single argument, a sealed Type, through navigation by parceling
 * it into a Bundle. toBundle stores the whole args object under one fixed key, and fromBundle
 * reads it back from that key. Each Parcelable here writes its own fields, while every CREATOR
 * comes from Usp.Creator with a distinct integer.
 */
package com.ralnenix.ogkit.push.ui.pushoptin

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import kotlinx.serialization.Serializable

public data class PushOptInNavArgs(
  public var type: Type
) : NavArgs, Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The args consist solely of the nested type, so parceling them writes only that value.
    dest.writeParcelable(type, flags)
  }

  /**
   * Uses the same KEY that fromBundle reads, so a bundle made here round-trips.
   */
  public fun toBundle(): Bundle = bundleOf(KEY to this)

  public companion object {
    private const val KEY = "PushOptInNavArgs"

    @JvmField
    public val CREATOR: Parcelable.Creator<PushOptInNavArgs> = Usp.Creator(1)

    @JvmStatic
    public fun fromBundle(bundle: Bundle): PushOptInNavArgs {
      // Throws IllegalStateException with the message below when the key is missing or holds no
      // value of this class.
      return checkNotNull(BundleCompat.getParcelable(bundle, KEY, PushOptInNavArgs::class.java)) {
        "NavArgs are not present"
      }
    }
  }

  @Serializable
  public sealed class Type : Parcelable {
    @Serializable
    public data object PrePush : Type() {
      @JvmField
      public val CREATOR: Parcelable.Creator<PrePush> = Usp.Creator(4)

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
      }
    }

    @Serializable
    public data object CheckoutPush : Type() {
      @JvmField
      public val CREATOR: Parcelable.Creator<CheckoutPush> = Usp.Creator(2)

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
      }
    }

    @Serializable
    public data object ReavailabilityPush : Type() {
      @JvmField
      public val CREATOR: Parcelable.Creator<ReavailabilityPush> = Usp.Creator(5)

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
      }
    }

    @Serializable
    public data class Custom(
      public val title: String,
      public val items: List<Usp>,
      public val origin: String,
    ) : Type() {

      override fun describeContents(): Int = 0

      /**
       * Parcel data is sequential, so the reading side must take title, count, items and origin in
       * exactly this order.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Item count followed by each item written in place
        dest.writeInt(items.size)
        // Items are written inline, without per-item class information, so the count above tells a
        // reader how many to read.
        for (item in items) {
          item.writeToParcel(dest, flags)
        }
        dest.writeString(origin)
      }

      public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Custom> = Usp.Creator(3)
      }

    }
  }
}
