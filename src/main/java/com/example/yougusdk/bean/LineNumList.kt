package com.example.yougusdk.bean

/**
 * @Description:      一行原文可排的字数与单行最多字数
 */
data class LineNumList(
    var index: Int,
    var lineNum: Int,
    var lineMaxNum: Int
)
