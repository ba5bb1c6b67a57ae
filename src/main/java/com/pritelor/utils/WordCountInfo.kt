/*
 * Holds the per-grade word counts and total built by statisticsNumber.
 */
package com.pritelor.utils

data class WordCountInfo(
    var yWordNum: Int,
    var lWordNum: Int,
    var zWordNum: Int,
    var cWordNum: Int,
    var wordNum: Int
)
