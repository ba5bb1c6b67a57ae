/*
 * One grade: its name, a boxed gradeType code, an ArrayList of ClassesListVo entries, and a public
 * isChoose flag that has no accessors and is absent from the sample.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeVo implements Serializable {


    /**
     * name : string
     * classesVoArr : [{"id":1,"name":"string","parentId":1,"parentUpperLevelId":1,"classState":true,"isHeadTeacher":false,"parentCode":"string"}]
     * gradeType : 0
     */

    private String name;
    private Integer gradeType;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type; the
     * getter returns the stored list itself.
     */
    private ArrayList<ClassesListVo> classesVoArr;
    public   boolean  isChoose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ClassesListVo> getClassesVoArr() {
        return classesVoArr;
    }

    public void setClassesVoArr(ArrayList<ClassesListVo> classesVoArr) {
        this.classesVoArr = classesVoArr;
    }

    public Integer getGradeType() {
        return gradeType;
    }

    public void setGradeType(Integer gradeType) {
        this.gradeType = gradeType;
    }


 
}
