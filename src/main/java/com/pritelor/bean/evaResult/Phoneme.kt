/*
 * Holds one phoneme entry with its labels, a pronunciation score and an optional Span. The
 * constructor and writeToParcel both follow one fixed field order.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

class Phoneme() : Parcelable {
    var phone: String? = null
    var phoneme: String? = null
    var pronunciation = 0
    var span: Span? = null
    var tone_index: String? = null

    constructor(parcel: Parcel) : this() {
        phone = parcel.readString()
        phoneme = parcel.readString()
        pronunciation = parcel.readInt()
        // The nested Span is read with Span's class loader. A span written as null by
        // writeParcelable is restored as null.
        span = parcel.readParcelable(Span::class.java.classLoader)
        tone_index = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(phoneme)
        parcel.writeInt(pronunciation)
        parcel.writeParcelable(span, flags)
        parcel.writeString(tone_index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Phoneme> {
        override fun createFromParcel(parcel: Parcel): Phoneme {
            return Phoneme(parcel)
        }

        override fun newArray(size: Int): Array<Phoneme?> {
            return arrayOfNulls(size)
        }
    }

}
