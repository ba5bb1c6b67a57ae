/*
 * Student activation data. activationCode is public and set directly, while headUrl, school,
 * class, name and relationType are read-only. relationType is a boxed Integer and may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class StudentActivateVo implements Serializable {
    public String activationCode;
    private String headUrl;
    private String schoolName;
    private String classesName;
    private String name;
    private Integer relationType;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getName() {
        return name;
    }

    public Integer getRelationType() {
        return relationType;
    }
}
