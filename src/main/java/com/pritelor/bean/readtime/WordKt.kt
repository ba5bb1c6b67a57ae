/*
 * Scores a word by capping pronunciation and tone at 100 in place, then averaging whichever parts
 * are positive.
 */
@file:JvmName("WordKt")

package com.pritelor.bean.readtime

fun Word.getCalcScore():Int{
    var calcscore = 0
    scores?.let { scores->
        if (scores.pronunciation > 100){
            scores.pronunciation = 100
        }
        if (scores.tone > 100){
            scores.tone = 100
        }
        // For example, 90 and 85 give 87 by integer division.
        calcscore = when{
            (scores.pronunciation>0&&scores.tone>0)->(scores.pronunciation+scores.tone)/2
            (scores.pronunciation>0)->scores.pronunciation
            (scores.tone>0)->scores.tone
            else->0
        }
    }
    return calcscore
}
