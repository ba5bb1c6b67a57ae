package com.example.yougusdk.bean

/**
 * @Description:      sdk 登录返回的用户信息
 */
data class UserData(
    var token: String?,
    var nickName: String?
)
