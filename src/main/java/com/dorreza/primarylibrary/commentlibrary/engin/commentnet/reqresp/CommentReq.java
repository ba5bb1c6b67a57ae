package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class CommentReq extends BaseReq {

	/**
	 * Defaults to 0, which is none of the listed content codes.
	 */
	public int contentType; // 发布类型 10 读书计划 11 典藏 12主题任务 ，13书籍，14作者， 15阅读专区文章 16榜样文章
	public int markNo;
	public String content;
	public boolean isShare;
	public String pictureUrlArr;
}
