/*
 * Builds fixed, in-memory sample content for the read-new screens. Two methods assemble lists of
 * recommendation groups, where each group holds book entries and each book carries its own label
 * list. A third method assembles collection entries grouped under heading strings. Nothing is
 * fetched or computed; every value is a literal. The class has no fields, so the three static
 * methods share no state and can be called in any order, and each call builds new lists, so a
 * caller that edits a returned list does not change what the next call returns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.data;

import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionItemBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBeanItem;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.BookLabelVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so it needs no instance or setup before use.
 */
public class DataServer {

    /**
     * Returns three groups in a fixed order, each with three book entries, for 3 items and 9 books
     * in total. Every group is built with the same leading int 1. The three group title strings
     * match those used by getReData, in the same order, so the two methods produce lists of the
     * same shape that differ in their books.
     */
    public static List<ReadPlanSecondBeanItem> getSampleData() {
        // The outer list is filled by appending, so its order is exactly the order of the add
        // calls below.
        List<ReadPlanSecondBeanItem> arrayList = new ArrayList<>();

        List<ReadPlanSecondBean> vale1 = new ArrayList<>();

        // Each book gets its own freshly created label list rather than a shared one, even where
        // contents repeat, so changing one book's labels leaves the others untouched. Here every
        // label list holds three labels with ids 1, 2 and 3; only the texts in the second and
        // third slots change from book to book.
        List<BookLabelVo> vale2 = new ArrayList<>();
        vale2.add(new BookLabelVo(1L, "经典阅读", ""));
        vale2.add(new BookLabelVo(2L, "1-2年级", ""));
        vale2.add(new BookLabelVo(3L, "地理知识", ""));
        // Arguments go in a fixed order: a long id, then four strings, then the label list. The
        // third and fifth strings already contain their numbers as display text, for example the
        // 22 in the level text, so nothing here can sort or compare those values numerically.
        vale1.add(new ReadPlanSecondBean(2837L, "愤怒的小鸟:带你环游世界过佳节",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/ceaa7eb18424468aa910e1b94a3905fa.jpg",
                "102人和你一起阅读", vale2));

        List<BookLabelVo> vale3 = new ArrayList<>();
        vale3.add(new BookLabelVo(1L, "经典阅读", ""));
        vale3.add(new BookLabelVo(2L, "5-6年级", ""));
        vale3.add(new BookLabelVo(3L, "中外历史", ""));
        vale1.add(new ReadPlanSecondBean(3904L, "科学才露尖尖角（祖先的生活·青少年文化寻根之旅）",
                "适读级别：25级", "http://pic.bookcovers.example/book/bookCover/31e8c5af6df24628a17e76fc364ee84f.jpg",
                "102人和你一起阅读", vale3));

        List<BookLabelVo> vale4 = new ArrayList<>();
        vale4.add(new BookLabelVo(1L, "经典阅读", ""));
        vale4.add(new BookLabelVo(2L, "5-6年级", ""));
        vale4.add(new BookLabelVo(3L, "地理知识", ""));
        vale1.add(new ReadPlanSecondBean(2836L, "走进国际儿童读物联盟（国际安徒生奖大奖书系）",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/59621ac26c794aacbd33902a6917411b.jpg",
                "122人和你一起阅读", vale4));

        // Each group is created only after its book list is fully filled, and it is appended at
        // once, which fixes the group order.
        ReadPlanSecondBeanItem secondBean1 = new ReadPlanSecondBeanItem(1, "根据阅读偏好推荐", vale1);
        arrayList.add(secondBean1);

        List<ReadPlanSecondBean> vale5 = new ArrayList<>();
        List<BookLabelVo> vale6 = new ArrayList<>();
        vale6.add(new BookLabelVo(1L, "经典阅读", ""));
        vale6.add(new BookLabelVo(2L, "1-2年级", ""));
        vale6.add(new BookLabelVo(3L, "童话·故事（国外）", ""));
        vale5.add(new ReadPlanSecondBean(3415L, "我能打败怪兽（不一样的卡梅拉·6）",
                "适读级别：23级", "http://pic.bookcovers.example/book/bookCover/6ce15d0a02614971a57d70bab5552954.jpg",
                "112人和你一起阅读", vale6));

        List<BookLabelVo> vale7 = new ArrayList<>();
        vale7.add(new BookLabelVo(1L, "经典阅读", ""));
        vale7.add(new BookLabelVo(2L, "1-2年级", ""));
        vale7.add(new BookLabelVo(3L, "童话·故事（国外）", ""));
        vale5.add(new ReadPlanSecondBean(3418L, "我好喜欢她（不一样的卡梅拉·9）",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/9fcdc9f37bfa4cc2b401a5557207c904.jpg",
                "114人和你一起阅读", vale7));

        List<BookLabelVo> vale8 = new ArrayList<>();
        vale8.add(new BookLabelVo(1L, "经典阅读", ""));
        vale8.add(new BookLabelVo(2L, "1-2年级", ""));
        vale8.add(new BookLabelVo(3L, "童话·故事（国外）", ""));
        vale5.add(new ReadPlanSecondBean(3421L, "我去找回太阳（不一样的卡梅拉·4）",
                "适读级别：20级", "http://pic.bookcovers.example/book/bookCover/96d8f293d4b74c4597c6671b98f695e4.jpg",
                "126人和你一起阅读", vale8));

        ReadPlanSecondBeanItem secondBean2 = new ReadPlanSecondBeanItem(1, "根据均衡阅读需要推荐", vale5);
        arrayList.add(secondBean2);

        List<ReadPlanSecondBean> vale9 = new ArrayList<>();
        List<BookLabelVo> vale10 = new ArrayList<>();
        vale10.add(new BookLabelVo(1L, "经典阅读", ""));
        vale10.add(new BookLabelVo(2L, "1-2年级", ""));
        vale10.add(new BookLabelVo(3L, "童话·故事（国外）", ""));
        vale9.add(new ReadPlanSecondBean(5635L, "给孩子的诗",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/6ce15d0a02614971a57d70bab5552954.jpg",
                "122人和你一起阅读", vale10));

        List<BookLabelVo> vale11 = new ArrayList<>();
        vale11.add(new BookLabelVo(1L, "经典阅读", ""));
        vale11.add(new BookLabelVo(2L, "5-6年级", ""));
        vale11.add(new BookLabelVo(3L, "诗歌、散文", ""));
        vale9.add(new ReadPlanSecondBean(2888L, "少年与海",
                "适读级别：24级", "http://pic.bookcovers.example/book/bookCover/9fc815d67be44ed8aad8fb26302f6641.jpg",
                "116人和你一起阅读", vale11));

        List<BookLabelVo> vale12 = new ArrayList<>();
        vale12.add(new BookLabelVo(1L, "经典阅读", ""));
        vale12.add(new BookLabelVo(2L, "5-6年级", ""));
        vale12.add(new BookLabelVo(3L, "成长·校园小说", ""));
        vale9.add(new ReadPlanSecondBean(4808L, "火印",
                "适读级别：20级", "http://pic.bookcovers.example/book/bookCover/0040c816e65b4f81a0c97a955714f399.jpg",
                "126人和你一起阅读", vale12));

        // Third and last group of this method; its books follow the same three-label pattern as
        // the other groups.
        ReadPlanSecondBeanItem secondBean3 = new ReadPlanSecondBeanItem(1, "根据阅读习惯推荐", vale9);
        arrayList.add(secondBean3);
        // Result is 3 groups × 3 books × 3 labels = 27 label objects, all allocated anew on every
        // call.
        return arrayList;
    }

    /**
     * Builds the same three-group layout as getSampleData with different books and only two books
     * per group, so it yields 3 items and 6 books. A caller that swaps one result for the other
     * must not assume a fixed number of books per group.
     */
    public static List<ReadPlanSecondBeanItem> getReData() {
        List<ReadPlanSecondBeanItem> arrayList = new ArrayList<>();
        // A sixListN list holds one group's books and a labelListN list holds one book's labels;
        // each label list is passed to exactly one book.
        List<ReadPlanSecondBean> sixList1 = new ArrayList<>();
        List<BookLabelVo> labelList1 = new ArrayList<>();
        labelList1.add(new BookLabelVo(1L, "经典阅读", ""));
        labelList1.add(new BookLabelVo(2L, "3-4年级", ""));
        labelList1.add(new BookLabelVo(3L, "数理奥秘", ""));
        sixList1.add(new ReadPlanSecondBean(5645L, "谁“偷”走了布谷鸟钟？——重力之谜（夏令营的科学小侦探）",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/67c32126120c4f9981dbf90e5f43c9c8.jpg",
                "122人和你一起阅读", labelList1));
        List<BookLabelVo> labelList2 = new ArrayList<>();
        labelList2.add(new BookLabelVo(1L, "经典阅读", ""));
        labelList2.add(new BookLabelVo(2L, "5-6年级", ""));
        labelList2.add(new BookLabelVo(3L, "数理奥秘", ""));
        sixList1.add(new ReadPlanSecondBean(3037L, "化学也疯狂（可怕的科学·经典科学系列）",
                "适读级别：25级", "http://pic.bookcovers.example/book/bookCover/26281eda41454c0d9d8d8da87d1068c7.jpg",
                "102人和你一起阅读", labelList2));
        // Uses the same leading int 1 and the same title string as the first group of
        // getSampleData.
        ReadPlanSecondBeanItem secondBean1 = new ReadPlanSecondBeanItem(1, "根据阅读偏好推荐", sixList1);
        arrayList.add(secondBean1);

        // Built the same way as the first group: two books, each with a newly created three-label
        // list whose ids are 1, 2 and 3.
        List<ReadPlanSecondBean> sixList2 = new ArrayList<>();

        List<BookLabelVo> labelList3 = new ArrayList<>();
        labelList3.add(new BookLabelVo(1L, "阅读", ""));
        labelList3.add(new BookLabelVo(2L, "5-6年级", ""));
        labelList3.add(new BookLabelVo(3L, "智能技术", ""));
        sixList2.add(new ReadPlanSecondBean(3035L, "超能电脑（可怕的科学·科学新知系列）",
                "适读级别：23级", "http://pic.bookcovers.example/book/bookCover/6ce15d0a02614971a57d70bab5552954.jpg",
                "112人和你一起阅读", labelList3));

        List<BookLabelVo> labelList4 = new ArrayList<>();
        labelList4.add(new BookLabelVo(1L, "经典阅读", ""));
        labelList4.add(new BookLabelVo(2L, "3-4年级", ""));
        labelList4.add(new BookLabelVo(3L, "智能技术", ""));
        sixList2.add(new ReadPlanSecondBean(3318L, "机器人（我的第一本科学漫画书·儿童百问百答·6）",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/5cb6cb5c75db43c493c27bbb7985272d.jpg",
                "114人和你一起阅读", labelList4));
        ReadPlanSecondBeanItem secondBean2 = new ReadPlanSecondBeanItem(1, "根据均衡阅读需要推荐", sixList2);
        arrayList.add(secondBean2);

        List<ReadPlanSecondBean> sixList3 = new ArrayList<>();
        List<BookLabelVo> labelList5 = new ArrayList<>();
        labelList5.add(new BookLabelVo(1L, "经典阅读", ""));
        labelList5.add(new BookLabelVo(2L, "3-4年级", ""));
        labelList5.add(new BookLabelVo(3L, "生活常识", ""));
        sixList3.add(new ReadPlanSecondBean(5490L, "儿童安全大百科",
                "适读级别：22级", "http://pic.bookcovers.example/book/bookCover/02ff8d7faef84b2db3076a3c20792298.jpg",
                "122人和你一起阅读", labelList5));

        List<BookLabelVo> labelList6 = new ArrayList<>();
        labelList6.add(new BookLabelVo(1L, "经典阅读", ""));
        labelList6.add(new BookLabelVo(2L, "3-4年级", ""));
        labelList6.add(new BookLabelVo(3L, "生活常识", ""));
        sixList3.add(new ReadPlanSecondBean(4730L, "快乐儿童的7个习惯",
                "适读级别：24级", "http://pic.bookcovers.example/book/bookCover/fa111c71f97f4b4aaa5c2356c707d209.jpg",
                "116人和你一起阅读", labelList6));
        // Last group; like the others it is appended right after its two books are added.
        ReadPlanSecondBeanItem secondBean3 = new ReadPlanSecondBeanItem(1, "根据阅读习惯推荐", sixList3);
        arrayList.add(secondBean3);
        // Returns 3 groups × 2 books = 6 book entries in a list created fresh for this call.
        return arrayList;
    }

    /**
     * Returns two collection groups. The first has an empty heading string and one entry; the
     * second has a non-empty heading and four entries, giving 5 entries in total.
     */
    public static List<BookCollectionBean> getSData() {
        List<BookCollectionBean> collectionBeans = new ArrayList<>();
        List<BookCollectionItemBean> collectionList1 = new ArrayList<>();
        // Each entry takes an int first, then four display strings. Shelf number and copy counts
        // are embedded in those strings, so changing availability means editing text, not a
        // number.
        collectionList1.add(new BookCollectionItemBean(0, "校本图书馆", "所在馆藏点：文学图书区", "书架号：1565.4/1702", "在馆/馆藏：3/4"));
        // The first group's heading is an empty string while the second has text, so code that
        // reads these groups must handle both.
        collectionBeans.add(new BookCollectionBean("", collectionList1));

        List<BookCollectionItemBean> collectionList2 = new ArrayList<>();
        // The int arguments run from 0 to 3 in add order, matching each entry's index in
        // collectionList2. The single entry in collectionList1 also uses 0.
        collectionList2.add(new BookCollectionItemBean(0, "分馆·白云钟落潭", "所在馆藏点：文学图书区", "书架号：1565.4/1702", "在馆/馆藏：1/1"));
        collectionList2.add(new BookCollectionItemBean(1, "分馆·万科春风十里", "所在馆藏点：文学图书区", "书架号：1565.4/1702", "在馆/馆藏：2/2"));
        collectionList2.add(new BookCollectionItemBean(2, "中小学生文学艺术图书区", "所在馆藏点：文学图书区", "书架号：1565.4/1702", "在馆/馆藏：2/2"));
        collectionList2.add(new BookCollectionItemBean(3, "汽车图书馆", "所在馆藏点：文学图书区", "书架号：1565.4/1702", "在馆/馆藏：1/1"));
        collectionBeans.add(new BookCollectionBean("广州图书馆", collectionList2));

        // The list order is the add order: the one-entry group first, then the four-entry group.
        return collectionBeans;
    }
}
