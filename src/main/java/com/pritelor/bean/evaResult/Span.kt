/*
 * Marks a range by end and start indices and parcels it as two ints, end first. That order matches
 * the primary constructor's parameters, which the parcel constructor relies on when it passes its
 * reads positionally.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

data class Span(
    var end: Int,
    var start: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(end)
        parcel.writeInt(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Span> {
        override fun createFromParcel(parcel: Parcel): Span {
            return Span(parcel)
        }

        override fun newArray(size: Int): Array<Span?> {
            return arrayOfNulls(size)
        }
    }
}
