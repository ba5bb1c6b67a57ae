/*
 * Sorts scored words from a speech evaluation into feedback levels, turns their phonemes into
 * display pinyin with tone variants, and derives advice text and average scores for nasal finals
 * and flat or retroflex initials. countData passes each word through getPhoneticSymbol. On first
 * use, getPhoneticSymbol fills the two symbol tables in the companion from asset files, and later
 * calls reuse them. The remaining functions each read a Word or NoAccurateData list on their own
 * and share only the three phoneme lists. statisticsNumber packs per-grade word counts into a
 * WordCountInfo.
 */
package com.pritelor.utils

import com.selvenor.config.CoffeeConfig
import com.selvenor.http.gson.GsonUtils
import com.selvenor.utils.AssetsUtils
import com.pritelor.bean.NoAccurateData
import com.pritelor.bean.PhoneticSymbol
import com.pritelor.bean.StatisticalResult
import com.pritelor.bean.evaResult.Phoneme
import com.pritelor.bean.evaResult.Word

class EvaluationUtils {
    companion object {
        /**
         * Front and rear nasal finals. dataAnalysis and factorAnalysis treat a match in either
         * list as the same nasal category.
         */
        val frontNasalPhoneme = arrayListOf("an", "ian", "uan", "üan", "en", "in", "uen", "ün")
        val rearNasalPhoneme = arrayListOf("ang", "iang", "uang", "eng", "ing", "ueng", "ong", "iong")
        /**
         * Flat and retroflex initials plus r, matched against each phoneme's phone string.
         */
        val tonguePhoneme = arrayListOf("z", "c", "s", "zh", "ch", "sh", "r")
        /**
         * Symbol tables shared by all calls. They stay empty until getPhoneticSymbol loads them
         * from assets, and any call that still finds one empty loads it again.
         */
        var onlyOneSyllable = arrayListOf<PhoneticSymbol>()
        var finalsTable = arrayListOf<PhoneticSymbol>()

        /**
         * Returns at most three StatisticalResult entries, in level order 1, 2, 3, and skips any
         * level that has no words. Null or empty input gives an empty list.
         */
        fun countData(data: List<Word>?): List<StatisticalResult> {
            val countDataList = mutableListOf<StatisticalResult>()
            if (data.isNullOrEmpty()) {
                return countDataList
            }
            val oneLevelData: MutableList<NoAccurateData> = mutableListOf()
            val tWoLevelData: MutableList<NoAccurateData> = mutableListOf()
            val threeLevelData: MutableList<NoAccurateData> = mutableListOf()
            for (word in data) {
                val pinyin: String? =
                    getPhoneticSymbol(word.phonemes, word.pinyin, word.tone)
                val noAccurateData = NoAccurateData()
                val score = word.getCalcScore()
                 // Words with readType 0 are graded by score: 30 or below goes to level 2, 31 to
                 // 69 goes to level 1, and 70 or above is left out. So a score of 50 lands in
                 // level 1 and a score of 85 in none. Any other readType goes to level 3 whatever
                 // its score.
                 if (word.readType == 0) {
                    if (score <= 30) {
                        noAccurateData.word = word.word
                        noAccurateData.pinyin = pinyin
                        noAccurateData.tone = word.tone
                        noAccurateData.phonemes = word.phonemes
                        noAccurateData.scores = word.scores
                        tWoLevelData.add(noAccurateData)
                    } else if (score in 31..69) {
                        noAccurateData.word = word.word
                        noAccurateData.pinyin = pinyin
                        noAccurateData.tone = word.tone
                        noAccurateData.scores = word.scores
                        noAccurateData.phonemes = word.phonemes
                        oneLevelData.add(noAccurateData)
                    }
                } else {
                    noAccurateData.word = word.word
                    noAccurateData.pinyin = pinyin
                    noAccurateData.tone = word.tone
                    noAccurateData.scores = word.scores
                    noAccurateData.phonemes = word.phonemes
                    threeLevelData.add(noAccurateData)
                }
            }

            if (oneLevelData.isNotEmpty()) {
                countDataList.add(StatisticalResult(1, oneLevelData))
            }
            if (tWoLevelData.isNotEmpty()) {
                countDataList.add(StatisticalResult(2, tWoLevelData))
            }
            if (threeLevelData.isNotEmpty()) {
                countDataList.add(StatisticalResult(3, threeLevelData))
            }
            return countDataList
        }

        /**
         * Builds the pinyin shown for a word from its phonemes. It falls back to the given pinyin
         * when there are no phonemes or no table entry matches.
         */
        private fun getPhoneticSymbol(
            data: List<Phoneme>?,
            pinyin: String?,
            tone: String?
        ): String? {
            if (data.isNullOrEmpty()) {
                return pinyin
            }
            // Each table is parsed only while it is empty, so the asset read normally happens once
            // and the result is reused afterwards.
            if (onlyOneSyllable.isEmpty()) {
                onlyOneSyllable =
                    GsonUtils.gsonToList(AssetsUtils.getContent(CoffeeConfig.CONTEXT, "onlyOneSyllable"), PhoneticSymbol::class.java) as ArrayList<PhoneticSymbol>
            }
            if (finalsTable.isEmpty()) {
                finalsTable =
                    GsonUtils.gsonToList(AssetsUtils.getContent(CoffeeConfig.CONTEXT, "finalsTable"), PhoneticSymbol::class.java) as ArrayList<PhoneticSymbol>

            }

            // With two or more phonemes, only the second is looked up in finalsTable, and the
            // first phone is prefixed unchanged. For example, phonemes "zh","ang" with tone3 give
            // "zh" plus that entry's phonetic3. Any further phonemes are ignored.
            if (data.size > 1) {
                for (symbol in finalsTable) {

                    if (data[1].phone == symbol.name) {
                        // A null tone, or a tone other than tone1 to tone4, falls through to the
                        // toneless phonetic form. The first matching table entry wins.
                        if (tone != null) {
                            when (tone) {
                                "tone1" -> {
                                    return data[0].phone + symbol.phonetic1
                                }
                                "tone2" -> {
                                    return data[0].phone + symbol.phonetic2
                                }
                                "tone3" -> {
                                    return data[0].phone + symbol.phonetic3
                                }
                                "tone4" -> {
                                    return data[0].phone + symbol.phonetic4
                                }
                            }
                        }
                        return data[0].phone + symbol.phonetic

                    }
                }
            } else {
                // A single phoneme is looked up as a whole syllable in onlyOneSyllable and
                // returned without any prefix.
                for (symbol in onlyOneSyllable) {
                    if (data[0].phone == symbol.name) {
                        if (tone != null) {
                            when (tone) {
                                "tone1" -> {
                                    return symbol.phonetic1
                                }
                                "tone2" -> {
                                    return symbol.phonetic2
                                }
                                "tone3" -> {
                                    return symbol.phonetic3
                                }
                                "tone4" -> {
                                    return symbol.phonetic4
                                }
                            }
                        }
                        return symbol.phonetic

                    }
                }
            }

            // Reached when no table entry matched the phoneme name.
            return pinyin
        }

        /**
         * 单字数据解析
         */
        fun dataAnalysis(bean: NoAccurateData): String {

            //判断是否有声调错误的情况
            if (bean.scores!!.pronunciation > bean.scores!!.tone) {
                // Throws if scores is null. A pronunciation score higher than the tone score
                // counts as a tone error and skips every other check.
                return "这个字声调没读准哦~记得：轻声则无声调、一声平、二声扬、三声拐弯、四声降。"
            }
            // frontNasal counts every nasal final, front or rear, and rearNasal counts flat or
            // retroflex initials. The larger count selects the advice.
            var frontNasal = 0
            var rearNasal = 0
            //判断是否有前后鼻音发音不准以及平翘舌发音不准的情况
            if (!bean.phonemes.isNullOrEmpty()) {
                for (phoneme in bean.phonemes!!) {
                    if (phoneme.phone in frontNasalPhoneme || phoneme.phone in rearNasalPhoneme) {
                        frontNasal++
                    } else {
                        if (phoneme.phone in tonguePhoneme)
                            rearNasal++
                    }
                }
            }
            return if (frontNasal == 0 && rearNasal == 0) {
                //没有前后鼻音和平翘舌音素
                "要注意好韵母、声母、整体认读音节的发音哦，平常可以多多进行拼读练习~"
            } else {
                // A tie goes to the flat/retroflex message, so phonemes "zh" and "ang" (one of
                // each) get that advice. No phonemes, or none of either kind, get the general
                // practice message.
                if (frontNasal > rearNasal) {
                    //鼻音音素多一些
                    "前后鼻音发言没有区分开，需要注意下：前鼻音-n较尖细清亮，后鼻音-ng的声音则浑厚响亮"
                } else {
                    //平翘舌音素多一些
                    "平翘舌没有区分开,需要注意下: 平舌音:发音之前，舌头伸平，舌尖轻抵两排牙齿的间隙，随着气流的呼出，上下两排牙齿稍微分开点距离，舌尖抵着上齿背，发出平舌音zcs。翘舌音:舌尖翘起，接近软腭的部分，发音。"
                }
            }

        }

        /**
         * 整句数据中，前后鼻音音素的平均发音分
         */
        fun factorAnalysis(data: List<Word>?): Int {
            // Averages the pronunciation score of every nasal-final phoneme across all words.
            // Returns 0 for null or empty input, or when no such phoneme is found.
            if (data.isNullOrEmpty()) {
                return 0
            }
            var time = 0
            var points = 0
            for (word in data) {
                if (!word.phonemes.isNullOrEmpty()) {
                    for (phoneme in word.phonemes!!) {
                        if (phoneme.phone in frontNasalPhoneme || phoneme.phone in rearNasalPhoneme) {
                            time++
                            points += phoneme.pronunciation
                        }
                    }
                }
            }
            if (time == 0) {
                return 0
            }
            // Integer division truncates, so scores of 80 and 75 give 155 / 2 = 77.
            return points / time
        }

        /**
         * 整句数据中，平翘舌音素的平均发音分
         */
        fun warpedAnalysis(data: List<Word>?): Int {
            // Averages the pronunciation score of phonemes in tonguePhoneme. It returns 0 in the
            // same cases as factorAnalysis and truncates its division the same way.
            if (data.isNullOrEmpty()) {
                return 0
            }
            var time = 0
            var points = 0
            for (word in data) {
                if (!word.phonemes.isNullOrEmpty()) {
                    for (phoneme in word.phonemes!!) {
                        if (phoneme.phone !in frontNasalPhoneme && phoneme.phone !in rearNasalPhoneme) {
                            if (phoneme.phone in tonguePhoneme) {
                                time++
                                points += phoneme.pronunciation
                            }
                        }
                    }
                }
            }

            if (time == 0) {
                return 0
            }
            return points / time
        }


        /**
         * Returns null for null or empty input. Otherwise each word adds one to wordNum and one to
         * exactly one grade bucket, so the four bucket counts sum to wordNum.
         */
        fun statisticsNumber(data: List<Word>?): WordCountInfo? {
            if (data.isNullOrEmpty()) {
                return null
            }
            var yWordNum = 0
            var lWordNum = 0
            var zWordNum = 0
            var cWordNum = 0
            var wordNum = 0

            for (word in data) {
                wordNum++
                val overall: String? =
                    StringUtil.getOverall(word.scores!!.overall)
                // Grade labels come from StringUtil.getOverall. Any label other than the three
                // matched ones, including null, is counted in cWordNum. Throws if a word's scores
                // is null.
                when (overall) {
                    "优" -> {
                        yWordNum++
                    }
                    "良" -> {
                        lWordNum++
                    }
                    "中" -> {
                        zWordNum++
                    }
                    else -> {
                        cWordNum++
                    }
                }
            }

            return WordCountInfo(
                yWordNum,
                lWordNum,
                zWordNum,
                cWordNum,
                wordNum
            )
        }
    }


}
