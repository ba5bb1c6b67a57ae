/*
 * Adds a list of activity books and a boxed upper limit on the book count to BaseResponseVo.
 * Nothing here checks the list size against that limit, and the limit may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadingBookListResponseVo extends BaseResponseVo {
    private List<ActivityBookVo> activityBookVoArr;
    private Integer bookNoUpper;//书本数量上限

    public List<ActivityBookVo> getActivityBookVoArr() {
        return activityBookVoArr;
    }
    public void setActivityBookVoArr(List<ActivityBookVo> activityBookVoArr) {
        this.activityBookVoArr = activityBookVoArr;
    }

    public Integer getBookNoUpper() {
        return bookNoUpper;
    }

    public void setBookNoUpper(Integer bookNoUpper) {
        this.bookNoUpper = bookNoUpper;
    }
}
