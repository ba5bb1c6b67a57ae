/*
 * Defines the channels by which a book is added, each tying a fixed Integer code to a Chinese
 * label. Two static maps turn a stored code or label back into its constant. Each PAST_ constant's
 * code is its counterpart's plus 100: for example 1 becomes 101, 12 becomes 112 and 99 becomes
 * 199. The activity and task channels use codes 201 to 204.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum AddBookChannelEnum implements BaseEnum{
	/**
	 * Codes must stay distinct, because the code map keeps only the last constant put for a
	 * repeated key.
	 */
	RECOMMEND_BOOK(1,"推荐图书手工添加"),
	COLLECT_BOOK(2,"收藏图书手工添加"),
	SERACH_BOOK(3,"搜索图书手工添加"),
	BOOK_DETAIL_ADD_BY_HAND(4,"图书明细手工添加"),
	PLAN_ADD_BOOK(11,"计划自动添加"),
	RESERVE_ADD_BOOK(12,"借阅添加"),
	OTHER(99,"其他"),
	PAST_RECOMMEND_BOOK(101,"往期推荐图书手工添加"),
	PAST_COLLECT_BOOK(102,"往期收藏图书手工添加"),
	PAST_SERACH_BOOK(103,"往期搜索图书手工添加"),
	PAST_BOOK_DETAIL_ADD_BY_HAND(104,"往期图书明细手工添加"),
	PAST_PLAN_ADD_BOOK(111,"往期计划自动添加"),
	PAST_RESERVE_ADD_BOOK(112,"往期借阅添加"),
	PAST_OTHER(199,"往期其他"),
	ACTIVITY_RECOMMEND_BOOK(201,"活动推荐图书"),
	ACTIVITY_ADD_AROUND_BOOK(202,"活动加入身边的图书"),
	ACTIVITY_SEARCH_SYSTEM_BOOK(203,"活动搜索系统图书"),
	THEME_TASK_ADD_BOOK(204,"同课研读读书任务所加图书"),
	;

	/**
	 * mapping of no to the enum type
	 */
	private static final Map<Integer,AddBookChannelEnum> noMap = new HashMap<Integer,AddBookChannelEnum>(){
		private static final long serialVersionUID = 4844087599684960991L;
		{
			for (AddBookChannelEnum e : AddBookChannelEnum.values()) {
				put(e.getNo(), e);
			}
		}
	};

	/**
	 * mapping of name to the enum type
	 */
	private static final Map<String,AddBookChannelEnum> nameMap = new HashMap<String,AddBookChannelEnum>(){
		private static final long serialVersionUID = 4844099684969108759L;
		{
			for (AddBookChannelEnum e : AddBookChannelEnum.values()) {
				put(e.getName(), e);
			}
		}
	};

	/**
	 * @return the noMap
	 */
	public static Map<Integer,AddBookChannelEnum> getNoMap() {
		return AddBookChannelEnum.noMap;
	}

	/**
	 * @return the nameMap
	 */
	public static Map<String,AddBookChannelEnum> getNameMap() {
		return AddBookChannelEnum.nameMap;
	}

	private Integer no;
	private String name;
	AddBookChannelEnum(Integer no,String name){
		this.no=no;
		this.name=name;
	}

	/**
	 * @return the no
	 */
	public Integer getNo() {
		return no;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
}
