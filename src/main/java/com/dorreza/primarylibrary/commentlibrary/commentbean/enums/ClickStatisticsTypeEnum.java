/*
 * Lists thirteen click statistics record types, each tied to an Integer code and a Chinese label.
 * The codes fall into three bands: 1 to 4, 101 to 105 and 1001 to 1004. Two static maps, filled
 * once from values(), resolve a stored code or label to its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击统计信息记录类型
 */
public enum ClickStatisticsTypeEnum implements BaseEnum {
    ALARM_SETTING(1, "设置系统闹钟统计"),
    HAVE_A_CHART(2, "点击聊一聊统计"),
    MAIN_PAGE_TO_BARRIER(3, "活动首页进入闯关统计"),
    SIGN_RESULT_TO_BARRIER(4, "签到结果进入闯关统计"),
    CLICK_CARD(101, "点击卡片位统计"),
    CLICK_ADVERT(102, "点击广告位统计"),
    CLICK_MASK(103, "点击遮罩统计"),
    CLICK_ADVERT_H5_BUTTON(104, "点击广告位H5页面按钮统计"),
    CLICK_MASK_H5_BUTTON(105, "点击遮罩H5页面按钮统计"),
    /**
     * The record-creation band starts at 1001. Each of its first three codes adds 900 to a click
     * code in the 101 band, so 101 pairs with 1002, 102 with 1001 and 103 with 1003. Code 1004 has
     * no counterpart in the 101 band.
     */
    CLICK_ADVERT_CREATE_RECORD(1001, "点击广告位创建阅读活动记录统计"),
    CLICK_CARD_CREATE_RECORD(1002, "点击卡片位创建阅读活动记录统计"),
    CLICK_MASK_CREATE_RECORD(1003, "点击遮罩创建阅读活动记录统计"),
    CLICK_SUBJECT_CREATE_RECORD(1004, "点击同课研读创建阅读活动记录统计");

    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, ClickStatisticsTypeEnum> noMap = new HashMap<Integer, ClickStatisticsTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (ClickStatisticsTypeEnum e : ClickStatisticsTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, ClickStatisticsTypeEnum> nameMap = new HashMap<String, ClickStatisticsTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (ClickStatisticsTypeEnum e : ClickStatisticsTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, ClickStatisticsTypeEnum> getNoMap() {
        return ClickStatisticsTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, ClickStatisticsTypeEnum> getNameMap() {
        return ClickStatisticsTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Runs once per constant during class initialization, before either static map is built.
     */
    ClickStatisticsTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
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
