/*
 * Holds one level entry of an activity's detail and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sequences must stay in
 * step.
 */
package com.example.yougusdk.bean.result

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description:  活动详情 level 实体
 */
class ActivityDetailsRt() : Parcelable {
    var classesTopScore: Int = 0//当前班级排行榜第一名的分数
    var courseId //课程id
            : String? = null
    var courseName //课程名字（课包名）
            : String? = null
    var createTime //课包创建时间
            : String? = null
    var hurdleId //关卡id
            = 0
    var isHasCoupon //是否领取课包的优惠券，0没有领取，1领取
            = 0
    var isOpen //班级是否开通课包0不开通，1开通
            = 0
    var score //当前玩家的分数
            = 0
    var star //当前关卡玩家获得的星数
            = 0
    var pic //图片
            : String? = null
    var voiceUrl: String? = null

    var index = 0
    var isLastLevel = false
    var currentIndex = 0 //当前关卡 ActivityListBean 里面 currentHurdle

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        classesTopScore = parcel.readInt()
        courseId = parcel.readString()
        courseName = parcel.readString()
        createTime = parcel.readString()
        hurdleId = parcel.readInt()
        isHasCoupon = parcel.readInt()
        isOpen = parcel.readInt()
        score = parcel.readInt()
        star = parcel.readInt()
        pic = parcel.readString()
        voiceUrl = parcel.readString()
        index = parcel.readInt()
        // The boolean travels as one byte: it is written as 1 or 0, and any nonzero byte reads
        // back as true.
        isLastLevel = parcel.readByte() != 0.toByte()
        currentIndex = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classesTopScore)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(createTime)
        parcel.writeInt(hurdleId)
        parcel.writeInt(isHasCoupon)
        parcel.writeInt(isOpen)
        parcel.writeInt(score)
        parcel.writeInt(star)
        parcel.writeString(pic)
        parcel.writeString(voiceUrl)
        parcel.writeInt(index)
        parcel.writeByte(if (isLastLevel) 1 else 0)
        parcel.writeInt(currentIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityDetailsRt> {
        override fun createFromParcel(parcel: Parcel): ActivityDetailsRt {
            return ActivityDetailsRt(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<ActivityDetailsRt?> {
            return arrayOfNulls(size)
        }
    }


}
