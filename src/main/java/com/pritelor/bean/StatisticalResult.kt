/*
 * Carries an integer type tag and an optional list of NoAccurateData between Android components as
 * a Parcelable. The parcel constructor and writeToParcel must handle the same fields in the same
 * order: the int first, then the list.
 */
package com.pritelor.bean

import android.os.Parcel
import android.os.Parcelable

data class StatisticalResult(

    var type: Int,
    var dataList: List<NoAccurateData>?

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(NoAccurateData.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        parcel.writeTypedList(dataList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatisticalResult> {
        override fun createFromParcel(parcel: Parcel): StatisticalResult {
            return StatisticalResult(parcel)
        }

        override fun newArray(size: Int): Array<StatisticalResult?> {
            return arrayOfNulls(size)
        }
    }

}
