/*
 * Mutable holder pairing a permission level code and a name with a list of
 * TeacherPermissionRlementVo entries. All three fields start null, and getDataArr returns the
 * stored list itself, so edits through it change this object.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

/**
 *
 * 老师权限
 */
public class TeacherPermissionVo{


    /**
     * 学校老师权限级别
     */
    private Integer schoolAdminLevelType;
    /**
     * 权限名称
     */
    private String name;

    private List<TeacherPermissionRlementVo> dataArr;


    /**
     * Integer, so unboxing an unset level into an int throws NullPointerException.
     */
    public Integer getSchoolAdminLevelType() {
        return schoolAdminLevelType;
    }

    public void setSchoolAdminLevelType(Integer schoolAdminLevelType) {
        this.schoolAdminLevelType = schoolAdminLevelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TeacherPermissionRlementVo> getDataArr() {
        return dataArr;
    }

    public void setDataArr(List<TeacherPermissionRlementVo> dataArr) {
        this.dataArr = dataArr;
    }
}
