/*
 * Carries one activity's summary, including its current and total hurdle counts, and makes it
 * Parcelable so it can travel between Android components. The Parcel constructor, used by CREATOR,
 * mirrors writeToParcel field by field, so both must list the same fields in the same order.
 */
package com.example.yougusdk.bean.result

import android.os.Parcel
import android.os.Parcelable

class ActivityListBean() : Parcelable {
    var activityId //活动id
            = 0
    var activityName //活动名称
            : String? = null
    var currentHurdle //当前玩家闯到的关卡
            = 0
    var elevenHref //跳转链接
            : String? = null
    var elevenPic //11周岁专属活动图
            : String? = null
    var pic //活动图
            : String? = null
    var status //状态码，0为进行中，1为已结束
            = 0
    var totalHurdle //总的关卡
            = 0

    /**
     * Nullable strings round-trip as null through readString, and each int is read from the
     * position writeToParcel gave it.
     */
    constructor(parcel: Parcel) : this() {
        activityId = parcel.readInt()
        activityName = parcel.readString()
        currentHurdle = parcel.readInt()
        elevenHref = parcel.readString()
        elevenPic = parcel.readString()
        pic = parcel.readString()
        status = parcel.readInt()
        totalHurdle = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(activityId)
        parcel.writeString(activityName)
        parcel.writeInt(currentHurdle)
        parcel.writeString(elevenHref)
        parcel.writeString(elevenPic)
        parcel.writeString(pic)
        parcel.writeInt(status)
        parcel.writeInt(totalHurdle)
    }

    /**
     * Zero, so no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityListBean> {
        override fun createFromParcel(parcel: Parcel): ActivityListBean {
            return ActivityListBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivityListBean?> {
            return arrayOfNulls(size)
        }
    }
}
