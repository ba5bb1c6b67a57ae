/*
 * Holds one evaluation response as mutable, mostly nullable fields and parcels it, writing the
 * nested Result as its own parcelable. The parcel constructor replays the exact field order of
 * writeToParcel. Any added or reordered field must change on both sides together, or every later
 * field is read from the wrong position.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

class EvaResultBean() : Parcelable {
    var applicationId: String? = null
    var audioUrl: String? = null
    var dtLastResponse: String? = null
    var eof = 0
    var recordId: String? = null
    var refText: String? = null
    var result: Result? = null
    var tokenId: String? = null
    var version: String? = null

    /**
     * Starts from the defaults of the no-argument constructor, then overwrites each field from the
     * parcel.
     */
    constructor(parcel: Parcel) : this() {
        applicationId = parcel.readString()
        audioUrl = parcel.readString()
        dtLastResponse = parcel.readString()
        eof = parcel.readInt()
        recordId = parcel.readString()
        refText = parcel.readString()
        // Result's class loader is passed so the nested object can be created. A result written as
        // null by writeParcelable is read back as null.
        result = parcel.readParcelable(Result::class.java.classLoader)
        tokenId = parcel.readString()
        version = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationId)
        parcel.writeString(audioUrl)
        parcel.writeString(dtLastResponse)
        parcel.writeInt(eof)
        parcel.writeString(recordId)
        parcel.writeString(refText)
        parcel.writeParcelable(result, flags)
        parcel.writeString(tokenId)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaResultBean> {
        override fun createFromParcel(parcel: Parcel): EvaResultBean {
            return EvaResultBean(parcel)
        }

        override fun newArray(size: Int): Array<EvaResultBean?> {
            return arrayOfNulls(size)
        }
    }

}
