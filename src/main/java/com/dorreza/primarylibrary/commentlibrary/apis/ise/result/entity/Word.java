package com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity;

import java.util.ArrayList;

/**
 * 单词类
 * 包括content（单词内容）、开始位置、结束位置、文本总分、本文的时间长度、字符索引、音素数组
 */
public class Word {
    public String content;	// 单词内容
    public int beg_pos;		// 开始位置
    public int end_pos;		// 结束位置
    public float total_score;	// 文本总分
    public int time_len;		// 本文的时间长度
    public int index;			// 字符索引
    public int dp_message;	// 异常信息
    public String symbol;		// 标调结果
    public int global_index;
    /**
     * Fields are public and set directly; sylls stays null until assigned.
     */
    public ArrayList<Syll> sylls;	// 单词的音素组成的数组
}
