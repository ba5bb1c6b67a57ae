/*
 * Carries bookNo and bookTypeNo as boxed Integers plus a list of ReportGroupVo entries. In the
 * sample, each group wraps a resourceVo that nests a teacher and a level object.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class BookBySchoolVo {

    /**
     * bookNo : 0
     * bookTypeNo : 0
     * groupArr : [{"resourceVo":{"id":0,"bookNo":0,"name":"string","schoolId":0,"path":"string","fitAge":"string","belongTeacherVo":{"id":0,"schoolId":0,"name":"string","head":"string"},"cmptLevelVo":{"id":0,"name":"string","remark":"string","insDate":4876874177024,"num":0},"readingTime":0,"totalNum":0}}]
     */

    private Integer bookNo;
    private Integer bookTypeNo;
    /**
     * Stays null until setGroupArr runs, and the getter hands back this same list rather than a
     * copy.
     */
    private List<ReportGroupVo> groupArr;

    public Integer getBookNo() {
        return bookNo;
    }

    public void setBookNo(Integer bookNo) {
        this.bookNo = bookNo;
    }

    public Integer getBookTypeNo() {
        return bookTypeNo;
    }

    public void setBookTypeNo(Integer bookTypeNo) {
        this.bookTypeNo = bookTypeNo;
    }

    public List<ReportGroupVo> getGroupArr() {
        return groupArr;
    }

    public void setGroupArr(List<ReportGroupVo> groupArr) {
        this.groupArr = groupArr;
    }


}
