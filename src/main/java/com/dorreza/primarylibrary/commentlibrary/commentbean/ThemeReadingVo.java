/*
 * Pairs a name with a list of GenericListVo entries. Both fields start null, so check themeArr
 * before iterating an unset instance.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

/**
 * 亲子阅读 读物列表
 */
public class ThemeReadingVo {


    private String name;
    private List<GenericListVo> themeArr;

    public List<GenericListVo> getThemeArr() {
        return themeArr;
    }

    public void setThemeArr(List<GenericListVo> themeArr) {
        this.themeArr = themeArr;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
