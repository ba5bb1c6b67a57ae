/*
 * Integer ids that identify home-screen modules as navigation targets, with each module given a
 * fixed constant to compare against.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

/**
 * 首页模块跳转 id
 */
public class HomeTabConfig {

    /**
     * Kept outside the consecutive 1 to 12 run, so modules can be added after 12 without colliding
     * until 100.
     */
    public static final int WEBPAGE = 100; // 网页跳转

    public static final int TOPICREADING = 1;   // 亲子阅读
    public static final int CURRENTAFFAIRSNEWS = 2;    // 时事新闻
    public static final int CHILDRENREADING = 3; //   儿童阅读
    public static final int EREADING = 4;    // 自主阅读
    public static final int READCALENDAR = 5;   // 阅读日历
    public static final int MYBOOKSHELF = 6;    // 我的书架
    public static final int READREVIEW = 7; //读书回顾
    public static final int READINGRECORDS = 8; //阅读记录
    public static final int READRANKING = 9; //阅读排行
    public static final int CLASSWORK = 10; //课堂作业
    public static final int BARRIER = 11; //阅读障碍
    public static final int YAHE = 12;

}
