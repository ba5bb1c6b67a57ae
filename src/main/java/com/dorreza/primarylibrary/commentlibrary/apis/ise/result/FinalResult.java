/*
 * Summarizes a whole-text evaluation: the process return value and final total score, both printed
 * by toString.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.ise.result;

/**
 * 评测结果总结类
 * 包括对整段文本评测后的返回值、总分
 */
public class FinalResult extends Result {
    public int ret;			// 评测过程返回值
    public float total_score;	// 最后总分

    @Override
    public String toString() {
        return "返回值：" + ret + "，总分：" + total_score;
    }
}
