/*
 * Holds level entries in an initially empty list, an int and three flags.
 */
package com.example.yougusdk.bean.result

/**
 * @Description:      关卡复合体实体
 */
class ChallengeLevelComplex {

    var list:ArrayList<ActivityDetailsRt> = ArrayList()
    var groups:Int = 0
    var isDraw:Boolean = false
    var isHasDrawn:Boolean = false
    var  isLeft:Boolean = false
}
