package com.pritelor.bean.readtime

/**
 * Pronunciation and tone scores for a single word.
 */
data class Scores(
    var pronunciation: Int,
    var tone: Int
)
