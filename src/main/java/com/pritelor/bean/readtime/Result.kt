package com.pritelor.bean.readtime

/**
 * Version strings plus the evaluated words of one result.
 */
data class Result(
    var kernel_version: String,
    var resource_version: String,
    var words: List<Word>
)
