/*
 * Mutable request fields for one hurdle result; star defaults to five.
 */
package com.example.yougusdk.bean.request

class PassCustomsQt{

    var activityId:Int = 0
    var  isEnd:Int = 0
    var  star:Int = 5
    var  opusId:Int = 0
    var  score:Int = 0
    var  hurdleId:Int = 0
    var  hurdleNum:Int = 0
}
