/*
 * Carries one non-exact evaluation result and moves it across a Parcel. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.pritelor.bean

import android.os.Parcel
import android.os.Parcelable
import com.pritelor.bean.evaResult.Phoneme
import com.pritelor.bean.evaResult.Scores

/**
 * 智能评测非精确评测数据.
 */
class NoAccurateData() : Parcelable {
    /**
     * 评测文字
     */
    var word: String? = null

    /**
     * 汉字拼音
     */
    var pinyin: String? = null

    /**
     * 声调
     */
    var tone: String? = null

    /**
     * 音素评测结果
     */
    var phonemes: List<Phoneme>? = null

    /**
     * 语调值（包括断句，语调，重音）
     */
    var analysis: String? = null



    var scores: Scores? = null

    /**
     * true：针对特定文本评测，false：开放式评测
     */
    var specific: Boolean = false

    /**
     * Each read must mirror the order in writeToParcel, because reordering one read shifts every
     * field after it.
     */
    constructor(parcel: Parcel) : this() {
        word = parcel.readString()
        pinyin = parcel.readString()
        tone = parcel.readString()
        // createTypedArrayList uses the Phoneme companion as its Parcelable.Creator, matching
        // writeTypedList below.
        phonemes = parcel.createTypedArrayList(Phoneme)
        analysis = parcel.readString()
        scores = parcel.readParcelable(com.pritelor.bean.evaResult.Scores::class.java.classLoader)
        // specific travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        specific = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(pinyin)
        parcel.writeString(tone)
        parcel.writeTypedList(phonemes)
        parcel.writeString(analysis)
        parcel.writeParcelable(scores, flags)
        parcel.writeByte(if (specific) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoAccurateData> {
        override fun createFromParcel(parcel: Parcel): NoAccurateData {
            return NoAccurateData(parcel)
        }

        override fun newArray(size: Int): Array<NoAccurateData?> {
            return arrayOfNulls(size)
        }
    }


}
