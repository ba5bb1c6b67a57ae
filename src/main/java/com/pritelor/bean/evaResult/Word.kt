/*
 * Word holds one evaluated word: its text, pinyin, tone, pause, span, phoneme list and
 * pronunciation and tone scores. The class is Parcelable, and getCalcScore turns its scores into a
 * single 0–100 value.
 */
package com.pritelor.bean.evaResult

import android.os.Parcel
import android.os.Parcelable

class Word() : Parcelable {
    var charType: Int = 0
    var pause: Pause? = null
    var phonemes:MutableList<Phoneme> ?= null
    var pinyin: String ?= null
    var readType: Int = 0
    var scores:Scores ?= null
    var span:SpanX ?= null
    var tone: String ?= null
    var word: String?= null

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * on one side only would shift every later read.
     */
    constructor(parcel: Parcel) : this() {
        charType = parcel.readInt()
        pause = parcel.readParcelable(Pause::class.java.classLoader)
        phonemes = parcel.createTypedArrayList(Phoneme)
        pinyin = parcel.readString()
        readType = parcel.readInt()
        scores = parcel.readParcelable(Scores::class.java.classLoader)
        span = parcel.readParcelable(SpanX::class.java.classLoader)
        tone = parcel.readString()
        word = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(charType)
        parcel.writeParcelable(pause, flags)
        parcel.writeTypedList(phonemes)
        parcel.writeString(pinyin)
        parcel.writeInt(readType)
        parcel.writeParcelable(scores, flags)
        parcel.writeParcelable(span, flags)
        parcel.writeString(tone)
        parcel.writeString(word)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word {
            return Word(parcel)
        }

        override fun newArray(size: Int): Array<Word?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 when scores is null. Otherwise any pronunciation or tone value above 100 is
     * capped, and the cap is written back into the shared scores object.
     */
    fun getCalcScore():Int{
        var calcscore = 0
        scores?.let { scores->
            if (scores.pronunciation > 100){
                scores.pronunciation = 100
            }
            if (scores.tone > 100){
                scores.tone = 100
            }
            // For example, pronunciation 120 and tone 80 cap to 100 and give (100+80)/2 = 90.
            // Pronunciation 0 with tone 70 gives 70, because only positive parts count.
            calcscore = when{
                (scores.pronunciation>0&&scores.tone>0)->(scores.pronunciation+scores.tone)/2
                (scores.pronunciation>0)->scores.pronunciation
                (scores.tone>0)->scores.tone
                else->0
            }
        }
        return calcscore
    }


}
