package com.example.yougusdk.bean.request

/**
 * @Description:       活动 id 参数
 */
data class ActivityQt(var activityId:Int)
