package com.smart.reading.app.flutter;

/**
 * component 和 flutter 交互中 路由配置常量
 *
 */
public class PageRouter {
    //我的可视化图书馆
    public final static String FLUTTER_PAGE_MYBOOK = "MyHomeBookfActivity";
    //图书详情
    public final static String FLUTTER_PAGE_BOOK_DETAILS = "BookDetailsActivity";
    //图书列表详情
    public final static String FLUTTER_PAGE_BOOKLIST = "BookListDetailsActivity";
    //课外阅读挑战赛
    public final static String FLUTTER_CHALLENGLIST = "ReadChallengListFlutterActivity";
    //寻找新芽
    public static final String FLUTTER_FINDPHONEACTIVITY = "FindphoneActivity";
    //热门话题
    public static final String FLUTTER_HOTTOPICLIST = "HotTopicfActivity";
    //项目式学习
    public static final String FLUTTER_PROJECTSTUDENT = "ProjectLearningActivity";

}
