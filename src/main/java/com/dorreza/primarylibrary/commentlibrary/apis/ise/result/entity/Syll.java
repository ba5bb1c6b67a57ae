package com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity;

/**
 * 音节（音素）类
 * dp_message 不为 0 时，这个音节读错或漏读
 */
public class Syll {

    public int dp_message;	// 异常信息
}
