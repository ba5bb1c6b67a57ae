/*
 * Warning carries a numeric code and an optional message, and is Parcelable so it can travel in a
 * Bundle or Intent; the parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

class Warning() : Parcelable {
    var code: Int = 0
    var message: String? = null

    constructor(parcel: Parcel) : this() {
        code = parcel.readInt()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Warning> {
        override fun createFromParcel(parcel: Parcel): Warning {
            return Warning(parcel)
        }

        override fun newArray(size: Int): Array<Warning?> {
            return arrayOfNulls(size)
        }
    }
}
