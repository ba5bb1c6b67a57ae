/*
 * Carries an end and start pair with the same parcel layout as Span: two ints, end then start.
 * They are read back positionally into the primary constructor, so the write order and the
 * parameter order must stay aligned.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

data class SpanX(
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

    companion object CREATOR : Parcelable.Creator<SpanX> {
        override fun createFromParcel(parcel: Parcel): SpanX {
            return SpanX(parcel)
        }

        override fun newArray(size: Int): Array<SpanX?> {
            return arrayOfNulls(size)
        }
    }
}
