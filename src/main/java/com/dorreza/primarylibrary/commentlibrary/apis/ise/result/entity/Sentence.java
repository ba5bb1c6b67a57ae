package com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity;

import java.util.ArrayList;

/**
 * 文本类
 * 包括content（文本内容）、本文总单词数、开始位置、结束位置、文本总分、本文的时间长度、字符索引、words数组
 */
public class Sentence {
    public String content;	// 文本内容
    public int word_count;	// 本文总单词数
    public int beg_pos;		// 开始位置
    public int end_pos;		// 结束位置
    public float total_score;	// 文本总分
    public float accuracy_score;	// 准确度
    public int time_len;		// 本文的时间长度
    public int index;			// 字符索引
    /**
     * Fields have no initialisers, so words is null and the numbers are zero until a parser sets
     * them.
     */
    public ArrayList<Word> words;	// 整段文本的单词组成的数组
}
