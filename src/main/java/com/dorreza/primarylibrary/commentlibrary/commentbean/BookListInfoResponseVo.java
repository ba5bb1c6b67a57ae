/*
 * Response for one book list. It carries the list's own PickBookVo, related PickBookListVo entries
 * that each hold their own pickBookVo and isCollect flag, this list's collect flag and a comment
 * count. It extends BaseResponseVo, so whatever that base carries comes with it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 书单列表返回
 */

public class BookListInfoResponseVo extends BaseResponseVo {


    /**
     * pickBookVo : {"id":0,"bolId":0,"classFolder":"string","activityFolder":"string","bookFolder":"string","recommendClassVoArr":[{"id":0,"bolId":0,"imageUrl":"string","insTimestamp":4876874177024,"typeName":"string"}],"imageUrl":"string","name":"string"}
     * pickBookListVoArr : [{"pickBookVo":{"id":0,"bolId":0,"classFolder":"string","activityFolder":"string","bookFolder":"string","recommendClassVoArr":[{"id":0,"bolId":0,"imageUrl":"string","insTimestamp":4876874177024,"typeName":"string"}],"imageUrl":"string","name":"string"},"isCollect":true}]
     * isCollect : true
     * commentNo : 0
     */

    private PickBookVo pickBookVo;
    private List<PickBookListVo> pickBookListVoArr;
    /**
     * Boxed, so a missing value stays null, and unboxing it straight into a boolean throws
     * NullPointerException.
     */
    private Boolean isCollect;
    private Integer commentNo;

    public PickBookVo getPickBookVo() {
        return pickBookVo;
    }

    public void setPickBookVo(PickBookVo pickBookVo) {
        this.pickBookVo = pickBookVo;
    }

    public List<PickBookListVo> getPickBookListVoArr() {
        return pickBookListVoArr;
    }

    public void setPickBookListVoArr(List<PickBookListVo> pickBookListVoArr) {
        this.pickBookListVoArr = pickBookListVoArr;
    }

    /**
     * The accessors are named getCollect and setCollect without the field's "is" prefix, so
     * anything that matches properties by accessor name sees the property as "collect".
     */
    public Boolean getCollect() {
        return isCollect;
    }

    public void setCollect(Boolean collect) {
        isCollect = collect;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(Integer commentNo) {
        this.commentNo = commentNo;
    }
}
