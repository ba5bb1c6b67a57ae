/*
 * Serializable holder for the user info result that EmigratedDetailsPresenter passes to
 * onUserInfo. Its counts and flags start as 0 or false, and its other fields start as null until
 * they are set.
 */
package com.example.yougusdk.bean.result

import java.io.Serializable

class UserCUserInfoRt : Serializable {
    var nextEmpiricValue = 0
    var appellation: String? = null
    var nickName: String? = null
    var personalSign: Any? = null
    var photo: String? = null
    var courseCnt = 0
    var opusCnt = 0
    var opusLikedCnt = 0
    var loginCnt: Any? = null
    var level: String? = null
    var nextAppellation: String? = null
    var empiricValue = 0
    var readFlag = false
    var authorize = false
    var mobileMemberFlag = 0
    var mobileMemberBeginDate: String? = null
    var mobileMemberEndDate: String? = null
}
