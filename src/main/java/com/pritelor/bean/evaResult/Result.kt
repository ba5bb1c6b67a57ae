/*
 * Aggregates the outcome of one evaluation: int scores, version strings and two typed lists.
 * Parcel stores no field names, so every read in the parcel constructor must line up with the
 * matching write in writeToParcel, type for type and in the same order.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

class Result() : Parcelable {
    var duration: String? = null
    var fluency = 0
    var integrity = 0
    var kernel_version: String? = null
    var overall = 0
    var pronunciation = 0
    var rear_tone: String? = null
    var resource_version: String? = null
    var rhythm = 0
    var speed = 0
    var tone = 0
    /**
     * Elements may be null. writeTypedList records a marker for each null element, and
     * createTypedArrayList restores it as null.
     */
    var warning: List<Warning?>? = null
    var words: List<Word>? = null

    constructor(parcel: Parcel) : this() {
        duration = parcel.readString()
        fluency = parcel.readInt()
        integrity = parcel.readInt()
        kernel_version = parcel.readString()
        overall = parcel.readInt()
        pronunciation = parcel.readInt()
        rear_tone = parcel.readString()
        resource_version = parcel.readString()
        rhythm = parcel.readInt()
        speed = parcel.readInt()
        tone = parcel.readInt()
        // Each list is rebuilt with its element type's creator. A list written as null comes back
        // as null, not empty.
        warning = parcel.createTypedArrayList(Warning)
        words = parcel.createTypedArrayList(Word)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeInt(fluency)
        parcel.writeInt(integrity)
        parcel.writeString(kernel_version)
        parcel.writeInt(overall)
        parcel.writeInt(pronunciation)
        parcel.writeString(rear_tone)
        parcel.writeString(resource_version)
        parcel.writeInt(rhythm)
        parcel.writeInt(speed)
        parcel.writeInt(tone)
        parcel.writeTypedList(warning)
        parcel.writeTypedList(words)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(parcel)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }

}
