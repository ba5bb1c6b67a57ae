package com.pritelor.bean.readtime

/**
 * One evaluated word with its text, type and non-null scores.
 */
data class Word(
    var charType: Int,
    var scores: Scores,
    var word: String
)
