/*
 * Read-only holder for one member row: nickname, class and school names, ordering, head picture
 * URL, student id, and battle success and total counts.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class MemberListVo implements Serializable {
    private String nickname;
    private String classesName;
    private String schoolName;
    private Integer ordering;
    /**
     * Both battle counts are boxed. Dividing them as ints needs a null and zero check on the
     * total; for example, 3 / 0 throws ArithmeticException.
     */
    private Integer battleSuccessNo;
    private String headUrl;
    private Long studentId;
    private Integer totalBattleNo;

    public String getNickname() {
        return nickname;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public Integer getBattleSuccessNo() {
        return battleSuccessNo;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Long getStudentId() {
        return studentId;
    }

    public Integer getTotalBattleNo() {
        return totalBattleNo;
    }
}
