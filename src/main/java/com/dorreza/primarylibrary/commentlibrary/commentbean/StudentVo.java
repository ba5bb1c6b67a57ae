/*
 * Describes one child: profile fields and reading totals that callers may set directly, plus menu
 * groups, masks and a score that are only read. The default check reads defaultMark through
 * DefaultMarkEnum, and the nested ListMenuVos type is the element of the menu groups.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import java.io.Serializable;
import java.util.List;

public class StudentVo implements Serializable {
    public Integer studentType;
    public String headUrl;
    public Long id;
    public String name;
    public String schoolName;
    public String classesName;
    public Integer rai;
    public Integer totalBorrowNo;
    public Integer totalWordCount;
    /**
     * A primitive boolean, so it reads false rather than null when never set.
     */
    public boolean firstTest;
    public Integer defaultMark;
    /**
     * A list of groups, each itself a list of ListMenuVos; either level may be null.
     */
    private List<List<ListMenuVos>> listMenuVos;
    private List<MaskVo> maskVoArr;
    private Integer score;

    /**
     * Whether this child is the account's default one: defaultMark holds DefaultMarkEnum.DEFULT.
     */
    public boolean isDefaultMark() {
        // Calling equals on the enum's code rather than on defaultMark keeps a null defaultMark
        // from throwing. A null, or 2 (NOT_DEFULT), gives false.
        return DefaultMarkEnum.DEFULT.getNo().equals(defaultMark);
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassesName() {
        return classesName;
    }

    public List<List<ListMenuVos>> getListMenuVos() {
        return listMenuVos;
    }

    public List<MaskVo> getMaskVoArr() {
        return maskVoArr;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * One menu entry with a type code, a URL, a name and an icon, all read-only.
     */
    public static class ListMenuVos implements Serializable {
        private Integer type;
        private String url;
        private String name;
        private String icon;

        public Integer getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
