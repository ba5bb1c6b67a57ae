package com.example.yougusdk.bean.request

/**
 * @Description:      课程 id 参数
 */
data class CourseInfo(
    var courseId:Int
)
