package com.example.yougusdk.bean.event

/**
 * @Description:      移民百科列表刷新
 */
class EmigratedListRefresh
