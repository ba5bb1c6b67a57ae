package com.example.yougusdk.widget.eva

/**
 * 朗读标记。type 是 EvaViewBean.handleContent 结果里的分组键（6 连读，8 拼音）；
 * symbol 是正文里紧跟在被标记文字后面的符号，拼音写在文字后的括号里。
 */
enum class Mark(val type: Int, val symbol: String) {
    NONE(0, ""),
    SHORT_PAUSE(1, "|"),
    LONG_PAUSE(2, "‖"),
    RISING_TONE(3, "↗"),
    FALLING_TONE(4, "↘"),
    CRESCENDO(5, "<"),
    LIAN_DU(6, "⌒"),
    FADING(7, ">"),
    SPELL(8, ""),
    READ_HEAVY(9, "●"),
    READ_LIGHTLY(10, "○"),
    RHYME(11, "△"),
    PROLONG(12, "~");

    companion object {
        /** The mark a symbol stands for, or null when the text is no mark symbol. */
        fun of(symbol: String): Mark? = values().firstOrNull { it.symbol.isNotEmpty() && it.symbol == symbol }
    }
}
