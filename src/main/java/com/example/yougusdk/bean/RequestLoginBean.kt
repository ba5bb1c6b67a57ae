package com.example.yougusdk.bean

/**
 * @Description:      sdk 登录授权参数
 */
data class RequestLoginBean(
    var mobile: String?,
    var pwd: String?,
    var secretKey: String?,
    var unionid: String?,
    var nickName: String?,
    var photo: String?
)
