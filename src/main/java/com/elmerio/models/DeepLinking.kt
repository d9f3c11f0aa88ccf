/*
 * Carries a deep-link target (its type, numeric id, external URL and slug, plus two flags) and
 * writes it to and reads it from a Parcel by hand. writeToParcel and Creator.createFromParcel must
 * keep the same field order: the enum as its name string, the id as a long, two strings, then each
 * boolean as an int of 1 or 0.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

data class DeepLinking(
    var type: DeepLinkType,
    var id: Long = 0L,
    val externalUrl: String = "",
    val slug: String = "",
    val shouldCloseWebview: Boolean = false,
    val fromAdjust: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so enumValueOf on the reading side throws if the written
        // name no longer exists in DeepLinkType.
        parcel.writeString(type.name)
        parcel.writeLong(id)
        parcel.writeString(externalUrl)
        parcel.writeString(slug)
        parcel.writeInt(if (shouldCloseWebview) 1 else 0)
        parcel.writeInt(if (fromAdjust) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class DeepLinkType {
        ProductDetails, Category,
        Checkout, RatingDetails,
        Page, Tags, Brand,
        Cart, Offers, None,
        ExternalPage, Blogs
    }

    class Creator : Parcelable.Creator<DeepLinking> {
        override fun createFromParcel(parcel: Parcel): DeepLinking {
            return DeepLinking(
                type = enumValueOf(parcel.readString()!!),
                id = parcel.readLong(),
                externalUrl = parcel.readString()!!,
                slug = parcel.readString()!!,
                shouldCloseWebview = parcel.readInt() != 0,
                fromAdjust = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DeepLinking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinking> = Creator()
    }
}
