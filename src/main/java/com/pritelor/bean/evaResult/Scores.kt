/*
 * Bundles four int scores and parcels them as four consecutive ints in declaration order: overall,
 * prominence, pronunciation, tone.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

data class Scores(
    var overall: Int,
    var prominence: Int,
    var pronunciation: Int,
    var tone: Int
) : Parcelable {
    /**
     * The four readInt calls fill the primary constructor's arguments in the order writeToParcel
     * wrote them. Reordering either side would silently swap scores.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(overall)
        parcel.writeInt(prominence)
        parcel.writeInt(pronunciation)
        parcel.writeInt(tone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Scores> {
        override fun createFromParcel(parcel: Parcel): Scores {
            return Scores(parcel)
        }

        override fun newArray(size: Int): Array<Scores?> {
            return arrayOfNulls(size)
        }
    }
}
