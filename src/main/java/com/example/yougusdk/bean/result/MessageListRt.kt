/*
 * Data class with one nullable message content string.
 */
package com.example.yougusdk.bean.result

data class MessageListRt(
    var content:String?
)
