/*
 * Data-class paging parameters: an activity id, page number and page size.
 */
package com.example.yougusdk.bean.request

data class RankQt(
    var activityId:Int,
    var currentPage:Int,
    var pageSize:Int)
