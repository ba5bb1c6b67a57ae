/*
 * Holds the parsed evaluation of a whole passage; XmlResultParser fills all three fields from the
 * read_chapter element and its sentence children.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.ise.result;

import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Sentence;

import java.util.ArrayList;

/**
 * 评测结果
 * 整段文本的总分、时间长度和句子数组
 */
public class Result {

    public float total_score;	// 总分
    public int time_len;		// 时间长度
    public ArrayList<Sentence> sentences;	// 句子数组
}
