/*
 * Checkpoint list response. It carries barrier counts in BarrierNumVo, background size and line
 * styling in BackFileVo, a list of BackGroundSiteVo sites, the checkpoint list, the current
 * checkpoint and an audio URL. It extends BaseResponseVo, and each field starts null until its
 * setter runs.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 关卡请求返回。
 */

public class CheckPointListResponseVo extends BaseResponseVo {
    /**
     * An explicit no-argument constructor that does nothing, so every field stays null.
     */
    public CheckPointListResponseVo() {

    }

    /**
     * barrierNumVo : {"barrierTotalNo":0,"barrierNo":1}
     * backFileVo : {"wide":0,"high":0,"lineColour":"string","pointDiameter":0,"realHigh":0}
     * backGroundSiteVoArr : [{"id":0,"imageUrl":"string","locationWide":0,"locationHigh":0,"isRightKey":true,"rightAnswerTime":0}]
     *
     *
     * checkPointListVoArr : [{"id":0,"name":"string","barrierNo":0,"assessCount":0,"completedCount":0,"bppId":0}]
     * currentCheckPointVo : {"id":0,"name":"string","barrierNo":0,"assessCount":0,"completedCount":0,"bppId":0}
     */

    private BarrierNumVo barrierNumVo;
    private BackFileVo backFileVo;
    /**
     * In the sample, each site entry carries an id, an image URL, locationWide and locationHigh
     * values, an isRightKey flag and a rightAnswerTime.
     */
    private List<BackGroundSiteVo> backGroundSiteVoArr;
    private List<CheckPointListVo> checkpointListVoArr;
    /**
     * Uses the same CheckPointListVo type as the list entries, with the same sample keys: id,
     * name, barrierNo, assessCount, completedCount and bppId.
     */
    private CheckPointListVo currentCheckPointVo;
    /**
     * This field is absent from the sample JSON above.
     */
    private String audioUrl;



    public BackFileVo getBackFileVo() {
        return backFileVo;
    }

    public void setBackFileVo(BackFileVo backFileVo) {
        this.backFileVo = backFileVo;
    }

    public List<BackGroundSiteVo> getBackGroundSiteVoArr() {
        return backGroundSiteVoArr;
    }

    public List<CheckPointListVo> getCheckpointListVoArr() {
        return checkpointListVoArr;
    }

    public void setCheckpointListVoArr(List<CheckPointListVo> checkpointListVoArr) {
        this.checkpointListVoArr = checkpointListVoArr;
    }

    public void setBackGroundSiteVoArr(List<BackGroundSiteVo> backGroundSiteVoArr) {
        this.backGroundSiteVoArr = backGroundSiteVoArr;
    }

    public BarrierNumVo getBarrierNumVo() {
        return barrierNumVo;
    }

    public void setBarrierNumVo(BarrierNumVo barrierNumVo) {
        this.barrierNumVo = barrierNumVo;
    }

    public CheckPointListVo getCurrentCheckPointVo() {
        return currentCheckPointVo;
    }

    public void setCurrentCheckPointVo(CheckPointListVo currentCheckPointVo) {
        this.currentCheckPointVo = currentCheckPointVo;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
