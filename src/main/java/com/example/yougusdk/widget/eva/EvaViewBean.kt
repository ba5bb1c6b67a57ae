package com.example.yougusdk.widget.eva

import android.content.Context
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.example.yougusdk.R

/**
 * 正文某个字上的一个朗读标记；拼音标记的 word 是拼音，其余是被标记的字
 */
class EvaViewBean(var mark: Mark, var word: String?) {

    companion object {
        /** 标记符号：不显示、不评测 */
        val SYMBOLS: List<String> = Mark.values().map { it.symbol }.filter { it.isNotEmpty() }

        /** 标点：显示但不评测 */
        val PASSAGE_SYMBOL: List<String> = listOf(
            "，", "。", "！", "？", "、", "；", "：", "“", "”", "‘", "’", "《", "》", "…", "—", "·",
            ",", ".", "!", "?", ";", ":", "\"", "'"
        )

        /**
         * Reads the marks of a text: a mark symbol marks the character before it, and "(...)" after a
         * character is its pinyin. Example: "春|眠(mián)" marks 春 (index 0) with SHORT_PAUSE and 眠
         * (index 2) with SPELL "mián".
         *
         * @return the marks grouped by Mark.type, each group keyed by the index of the marked
         * character in the text
         * @param ruleSb gets each spelled character with its pinyin, "眠(mián)", for the engine
         * @param oriContentSb gets the text without marks, pinyin and line breaks
         */
        fun handleContent(content: String, ruleSb: StringBuilder?, oriContentSb: StringBuilder?): SparseArray<SparseArray<EvaViewBean>> {
            val models = SparseArray<SparseArray<EvaViewBean>>()
            var last = -1
            var i = 0
            while (i < content.length) {
                val word = content[i].toString()
                if (word == "(") {
                    val close = content.indexOf(')', i + 1)
                    val end = if (close < 0) content.length else close
                    val spell = content.substring(i + 1, end).replace(System.lineSeparator(), "").trim()
                    if (last >= 0 && spell.isNotEmpty()) {
                        put(models, Mark.SPELL, last, spell)
                        ruleSb?.append(content[last])?.append('(')?.append(spell)?.append(')')
                    }
                    i = end + 1
                    continue
                }
                val mark = Mark.of(word)
                if (mark != null) {
                    if (last >= 0) put(models, mark, last, content[last].toString())
                } else if (word != System.lineSeparator()) {
                    oriContentSb?.append(word)
                    last = i
                }
                i++
            }
            return models
        }

        private fun put(models: SparseArray<SparseArray<EvaViewBean>>, mark: Mark, index: Int, word: String) {
            var group = models.get(mark.type)
            if (group == null) {
                group = SparseArray()
                models.put(mark.type, group)
            }
            group.put(index, EvaViewBean(mark, word))
        }

        /**
         * The colour a character gets from its real-time score: 70 and above read well, 31 to 69
         * fairly, 30 and below poorly (the levels EvaluationUtils.countData uses).
         */
        fun getRealTimeEvaColor(score: Int, context: Context): Int {
            return ContextCompat.getColor(
                context, when {
                    score >= 70 -> R.color.eva_good
                    score > 30 -> R.color.eva_fair
                    else -> R.color.eva_poor
                }
            )
        }
    }
}
