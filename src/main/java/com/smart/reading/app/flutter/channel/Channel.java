/*
 * Holds the method-channel names that the Flutter container pages register. Each name is this
 * prefix, a slash and the page's route, and the Dart side must use the identical string for calls
 * to reach the native handler.
 */
package com.smart.reading.app.flutter.channel;

/**
 * component 和 flutter 交互中 channel 名称常量
 *
 */
public class Channel {

    /**
     * Shared by every name below, so changing it renames all channels at once and the Dart side
     * must change with it.
     */
    private static final String APP_NAME_MAINMOUDEL = "com.smart.reading.app";

    //图书详情
    public final static String FLUTTER_PAGE_BOOKETAILS_CHANNEL = APP_NAME_MAINMOUDEL + "/BookDetailsActivity";
    //图书列表详情
    public final static String FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL = APP_NAME_MAINMOUDEL + "/BookListDetailsActivity";
    //课外阅读挑战赛
    public final static String FLUTTER_PAGE_CHALLENGLIST_CHANNEL = APP_NAME_MAINMOUDEL + "/ReadChallengListFlutterActivity";
    //寻找新芽
    public static final String FLUTTER_PAGE_FINDPHONE_CHANNEL = APP_NAME_MAINMOUDEL + "/FindphoneActivity";
    //热门话题
    public static final String FLUTTER_PAGE_HOTTOPICLIST_CHANNEL = APP_NAME_MAINMOUDEL + "/HotTopicfActivity";

    //项目式学习
    public static final String FLUTTER_PAGE_PROJECTSTUDENT_CHANNEL = APP_NAME_MAINMOUDEL + "/ProjectLearningActivity";

}
