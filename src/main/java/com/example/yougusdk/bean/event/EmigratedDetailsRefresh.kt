package com.example.yougusdk.bean.event

/**
 * @Description:       移民百科详情
 */
data class EmigratedDetailsRefresh(var isFirstAll:Boolean)
