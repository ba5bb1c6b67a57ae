/*
 * Paging request that adds a nullable readWorkId and a primitive postsListType, which defaults to
 * 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class HotPostsListReq extends BasePageReq {
	public Integer readWorkId;
	/*
	 * 0：全部，1、最新，2、ills，3、最热
	 */
	public int postsListType;



}
