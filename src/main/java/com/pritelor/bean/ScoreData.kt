/*
 * Pairs a dimension name with an int score and makes the pair Parcelable: writeToParcel writes the
 * dimension and then the score, and the Parcel constructor reads them back in that order.
 */
package com.pritelor.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 评测维度对象.
 */
data class ScoreData(var dimension: String?, var score: Int) : Parcelable {
    /**
     * A null dimension comes back as null, since writeString and readString carry null values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dimension)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoreData> {
        override fun createFromParcel(parcel: Parcel): ScoreData {
            return ScoreData(parcel)
        }

        override fun newArray(size: Int): Array<ScoreData?> {
            return arrayOfNulls(size)
        }
    }

}
