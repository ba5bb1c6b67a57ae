/*
 * Pairs a duration with a type code and parcels both as two ints, duration first. The parcel
 * constructor reads them back positionally, so swapping either side would exchange the two values.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

data class Pause(
    var duration: Int,
    var type: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pause> {
        override fun createFromParcel(parcel: Parcel): Pause {
            return Pause(parcel)
        }

        override fun newArray(size: Int): Array<Pause?> {
            return arrayOfNulls(size)
        }
    }
}
