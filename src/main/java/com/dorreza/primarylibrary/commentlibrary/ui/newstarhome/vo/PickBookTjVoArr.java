/*
 * Carries a sorted book list response: a count text, a list of PickBookTjVo entries and a list of
 * GenericListVo types, each behind a plain getter and setter. Because it is Serializable, its list
 * elements must also be serializable for Java serialization to succeed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

public class PickBookTjVoArr extends BaseResponseVo implements Serializable{
    private String countStr;
    private List<PickBookTjVo> sortBookListVos;
    private List<GenericListVo> listTypeVos;

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public List<PickBookTjVo> getSortBookListVos() {
        return sortBookListVos;
    }

    public void setSortBookListVos(List<PickBookTjVo> sortBookListVos) {
        this.sortBookListVos = sortBookListVos;
    }

    public List<GenericListVo> getListTypeVos() {
        return listTypeVos;
    }

    public void setListTypeVos(List<GenericListVo> listTypeVos) {
        this.listTypeVos = listTypeVos;
    }
}
