/*
 * Response body holding a list of DailyJobsVos entries; the getter returns the stored list as is,
 * and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class JfenDataVo extends BaseResponseVo {

    private List<DailyJobsVos> dailyJobsVos;

    public List<DailyJobsVos> getDailyJobsVos() {
        return dailyJobsVos;
    }

    public void setDailyJobsVos(List<DailyJobsVos> dailyJobsVos) {
        this.dailyJobsVos = dailyJobsVos;
    }
}
