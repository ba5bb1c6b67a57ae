/*
 * Supplies fixed sample lists for the reading-home package: books, tasks, weekly stars, point
 * records and task-center entries. Each static method builds a new ArrayList on every call, fills
 * it with hard-coded beans in declaration order and returns it, so callers get an independent,
 * mutable list and no state is shared between calls or methods. Nothing here reads the network or
 * any input.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.testdataServer;

import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.PrivateBookBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadNewTaskItemBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.RecPointBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.TaskCenterBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.WeekReadStarBean;

import java.util.ArrayList;
import java.util.List;

public class TestDataServer {

    /**
     * Builds three book entries; the third differs from the first two in its last constructor
     * argument, 2 instead of 1, while the repeated reading text is the same for all three.
     */
    public static List<PrivateBookBean> getSampleData() {
        List<PrivateBookBean> booksList = new ArrayList<>();
        PrivateBookBean book1 = new PrivateBookBean(2837L, "愤怒的小鸟:带你环游世界过佳节", "已阅读  129分钟", "http://images.example/book/bookCover/ceaa7eb18424468aa910e1b94a3905fa.jpg", "读到  第80页", "随笔  4篇", 1);

        PrivateBookBean book2 = new PrivateBookBean(3904L, "科学才露尖尖角（祖先的生活·青少年文化寻根之旅）", "已阅读  129分钟", "http://images.example/book/bookCover/31e8c5af6df24628a17e76fc364ee84f.jpg", "读到  第80页", "随笔  4篇", 1);

        PrivateBookBean book3 = new PrivateBookBean(2836L, "走进国际儿童读物联盟（国际安徒生奖大奖书系）", "已阅读  129分钟", "http://images.example/book/bookCover/59621ac26c794aacbd33902a6917411b.jpg", "读到  第80页", "随笔  4篇", 2);

        // The add order fixes list order, so index 0 is the 2837L entry and index 2 the 2836L
        // entry; ids are not sorted.
        booksList.add(book1);
        booksList.add(book2);
        booksList.add(book3);

        return booksList;

    }


    /**
     * Builds five task entries in the same way; their last arguments run 2, 2, 1, 2, 1, so both
     * values 1 and 2 occur in the list.
     */
    public static List<ReadNewTaskItemBean> getTaskSampleData() {
        List<ReadNewTaskItemBean> taskList = new ArrayList<>();


        ReadNewTaskItemBean task1 = new ReadNewTaskItemBean(3415L, "我能打败怪兽（不一样的卡梅拉·6）", "http://images.example/book/bookCover/6ce15d0a02614971a57d70bab5552954.jpg",
                "三年级上学期  第一单元", "18小时后结束", "3个任务未完成", 2);

        ReadNewTaskItemBean task2 = new ReadNewTaskItemBean(3418L, "我好喜欢她（不一样的卡梅拉·9）", "http://images.example/book/bookCover/9fcdc9f37bfa4cc2b401a5557207c904.jpg",
                "三年级上学期  第三单元", "6小时后结束", "3个任务未完成", 2);


        ReadNewTaskItemBean task3 = new ReadNewTaskItemBean(3421L, "我去找回太阳（不一样的卡梅拉·4", "http://images.example/book/bookCover/96d8f293d4b74c4597c6671b98f695e4.jpg",
                "三年级上学期  第二单元", "18小时后结束", "3个任务未完成", 1);


        ReadNewTaskItemBean task4 = new ReadNewTaskItemBean(2888L, "少年与海", "http://images.example/book/bookCover/9fc815d67be44ed8aad8fb26302f6641.jpg",
                "三年级上学期  第四单元", "17小时后结束", "3个任务未完成", 2);


        ReadNewTaskItemBean task5 = new ReadNewTaskItemBean(4808L, "火印", "http://images.example/book/bookCover/0040c816e65b4f81a0c97a955714f399.jpg",
                "三年级上学期  第五单元", "14小时后结束", "3个任务未完成", 1);

        taskList.add(task1);
        taskList.add(task2);
        taskList.add(task3);
        taskList.add(task4);
        taskList.add(task5);

        return taskList;

    }


    /**
     * Returns eight entries whose first and last constructor arguments both run 1 to 8 in step, in
     * the order added.
     */
    public static List<WeekReadStarBean> getWeekStarSampleData() {

        List<WeekReadStarBean> beanList = new ArrayList<>();

        WeekReadStarBean b1 = new WeekReadStarBean(1, "黄小星", 1);
        WeekReadStarBean b2 = new WeekReadStarBean(2, "朱 珠", 2);
        WeekReadStarBean b3 = new WeekReadStarBean(3, "史云逊", 3);
        WeekReadStarBean b4 = new WeekReadStarBean(4, "黄小包", 4);

        WeekReadStarBean b5 = new WeekReadStarBean(5, "陈 皮", 5);
        WeekReadStarBean b6 = new WeekReadStarBean(6, "古天乐", 6);
        WeekReadStarBean b7 = new WeekReadStarBean(7, "刘德华", 7);
        WeekReadStarBean b8 = new WeekReadStarBean(8, "渣渣辉", 8);

        beanList.add(b1);
        beanList.add(b2);
        beanList.add(b3);
        beanList.add(b4);
        beanList.add(b5);
        beanList.add(b6);
        beanList.add(b7);
        beanList.add(b8);


        return beanList;


    }


    /**
     * Returns ten RecPointBean entries with the points passed as strings such as "+5" and "+20",
     * not as numbers. The first argument is not unique: it is 1 to 4 for the first four entries
     * and 5 for the last six, and the seventh and eighth entries have identical arguments. Several
     * labels carry trailing spaces, which are kept as given.
     */
    public static List<RecPointBean> getReadnewSampleData() {

        List<RecPointBean> beanList = new ArrayList<>();

        RecPointBean bean = new RecPointBean(1, "阅读分享被评论超过5", "+5");
        RecPointBean bean1 = new RecPointBean(2, "阅读分享被评论超过5", "+5");
        RecPointBean bean2 = new RecPointBean(3, "阅读分享", "+10");
        RecPointBean bean3 = new RecPointBean(4, "参与阅读活动", "+20");
        RecPointBean bean4 = new RecPointBean(5, "连续阅读21天 ", "+20");
        RecPointBean bean5 = new RecPointBean(5, "连续阅读7天 ", "+10");
        RecPointBean bean6 = new RecPointBean(5, "参与阅读测评 ", "+10");
        RecPointBean bean7 = new RecPointBean(5, "参与阅读测评 ", "+10");
        RecPointBean bean8 = new RecPointBean(5, "首次图书阅读记录  ", "+5");
        RecPointBean bean9 = new RecPointBean(5, "首次添加阅读图书 ", "+1");

        beanList.add(bean);
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);
        beanList.add(bean8);
        beanList.add(bean9);

        return beanList;

    }


    /**
     * Returns eight entries; titles repeat across different first arguments, and the last argument
     * is 2 only for the second and third entries.
     */
    public static List<TaskCenterBean> getTaskCenterSampleData() {

        List<TaskCenterBean> beanList = new ArrayList<>();

        TaskCenterBean bean = new TaskCenterBean(1, "每日阅读", 1);
        TaskCenterBean bean1 = new TaskCenterBean(2, "每日随笔", 2);
        TaskCenterBean bean2 = new TaskCenterBean(3, "每日随笔", 2);
        TaskCenterBean bean3 = new TaskCenterBean(4, "每日阅读", 1);
        TaskCenterBean bean4 = new TaskCenterBean(5, "每日随笔", 1);
        TaskCenterBean bean5 = new TaskCenterBean(6, "每日阅读", 1);
        TaskCenterBean bean6 = new TaskCenterBean(7, "每日阅读", 1);
        TaskCenterBean bean7 = new TaskCenterBean(8, "每日阅读", 1);

        beanList.add(bean);
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);


        return beanList;

    }


    /**
     * Builds five point entries of the same type as getReadnewSampleData, with a different set of
     * labels; amounts again are strings, from "+1" up to "+200".
     */
    public static List<RecPointBean> getRecPointSampleData() {

        List<RecPointBean> beanList = new ArrayList<>();

        RecPointBean bean = new RecPointBean(1, "阅读能力测评等级上升一级上升...", "+200");
        RecPointBean bean1 = new RecPointBean(2, "阅读基础训练成绩优异", "+1");
        RecPointBean bean2 = new RecPointBean(3, "主题阅读活动作业被评为A", "+1");
        RecPointBean bean3 = new RecPointBean(4, "主题阅读活动作业被推荐", "+1");
        RecPointBean bean4 = new RecPointBean(5, "阅读能力测评等级上升一级", "+10");


        // Added in construction order, so the "+200" entry comes first and the list is not sorted
        // by amount.
        beanList.add(bean);
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);


        return beanList;

    }


}
