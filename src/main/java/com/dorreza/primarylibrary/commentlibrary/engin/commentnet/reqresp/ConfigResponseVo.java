/*
 * Response object carrying configuration values: MaskVo and GenericListVo lists, static HTML URL
 * lists, a CancelAccountVo, recording and video time values and several strings. Every field
 * except jumpStatus is public and also has a getter and setter for the same field, so both ways of
 * access see one value; jumpStatus is reachable only through its accessors. Every numeric field is
 * a nullable Integer, so an unset value reads as null, not 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MaskVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.HtmlUrlList;

import java.util.List;

public class ConfigResponseVo extends BaseResponseVo {

	private Integer jumpStatus;



	/**
	 * The list accessors store and return references, so a caller that changes a returned list
	 * changes this object's list.
	 */
	public List<MaskVo> maskVoArr;
	/**
	 * recordingTime and videoTime have no suffix; the fields declared further down add separate
	 * recording and video pairs for the suffixes Subject, Postings and Eassy.
	 */
	public Integer  recordingTime;

	/**
	 * These accessors come before the field they use; Java allows this, and they read and write
	 * the public staticHtmlUrlList declared below.
	 */
	public List<HtmlUrlList> getStaticHtmlUrlList() {
		return staticHtmlUrlList;
	}

	public void setStaticHtmlUrlList(List<HtmlUrlList> staticHtmlUrlList) {
		this.staticHtmlUrlList = staticHtmlUrlList;
	}

	public Integer  videoTime;

	public String appId;

	public String scope;

	public String state;

	public List<GenericListVo> bookRecomendTypeList;
	public List<GenericListVo> readCircleMenuList;
    public List<HtmlUrlList> staticHtmlUrlList;

	/**
	 * Holds a nested CancelAccountVo, which is null when it was never set.
	 */
	public CancelAccountVo getCancelAccount() {
		return cancelAccount;
	}

	public void setCancelAccount(CancelAccountVo cancelAccount) {
		this.cancelAccount = cancelAccount;
	}

	public CancelAccountVo cancelAccount;

	public String yaheHost;
	public String yaheKey;
	public List<GenericListVo> getBookRecomendTypeList() {
		return bookRecomendTypeList;
	}

	public void setBookRecomendTypeList(List<GenericListVo> bookRecomendTypeList) {
		this.bookRecomendTypeList = bookRecomendTypeList;
	}

	public List<GenericListVo> getReadCircleMenuList() {
		return readCircleMenuList;
	}

	public void setReadCircleMenuList(List<GenericListVo> readCircleMenuList) {
		this.readCircleMenuList = readCircleMenuList;
	}

	public Integer getRecordingTime() {
		return recordingTime;
	}

	public void setRecordingTime(Integer recordingTime) {
		this.recordingTime = recordingTime;
	}

	public Integer getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(Integer videoTime) {
		this.videoTime = videoTime;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<MaskVo> getMaskVoArr() {
		return maskVoArr;
	}

	public void setMaskVoArr(List<MaskVo> maskVoArr) {
		this.maskVoArr = maskVoArr;
	}

	public Integer getJumpStatus() {
		return jumpStatus;
	}

	public void setJumpStatus(Integer jumpStatus) {
		this.jumpStatus = jumpStatus;
	}

	public Integer recordingTimeSubject;

	public Integer getRecordingTimeSubject() {
		return recordingTimeSubject;
	}

	public void setRecordingTimeSubject(Integer recordingTimeSubject) {
		this.recordingTimeSubject = recordingTimeSubject;
	}

	public Integer getVideoTimeSubject() {
		return videoTimeSubject;
	}

	public void setVideoTimeSubject(Integer videoTimeSubject) {
		this.videoTimeSubject = videoTimeSubject;
	}

	public Integer getRecordingTimePostings() {
		return recordingTimePostings;
	}

	public void setRecordingTimePostings(Integer recordingTimePostings) {
		this.recordingTimePostings = recordingTimePostings;
	}

	public Integer getVideoTimePostings() {
		return videoTimePostings;
	}

	public void setVideoTimePostings(Integer videoTimePostings) {
		this.videoTimePostings = videoTimePostings;
	}

	public Integer getRecordingTimeEassy() {
		return recordingTimeEassy;
	}

	public void setRecordingTimeEassy(Integer recordingTimeEassy) {
		this.recordingTimeEassy = recordingTimeEassy;
	}

	public Integer getVideoTimeEassy() {
		return videoTimeEassy;
	}

	public void setVideoTimeEassy(Integer videoTimeEassy) {
		this.videoTimeEassy = videoTimeEassy;
	}


	public Integer videoTimeSubject;
	public Integer recordingTimePostings;
	public Integer videoTimePostings;
	public Integer recordingTimeEassy;
	public Integer videoTimeEassy;

	public String getYaheHost() {
		return yaheHost;
	}

	public void setYaheHost(String yaheHost) {
		this.yaheHost = yaheHost;
	}

	public String getYaheKey() {
		return yaheKey;
	}

	public void setYaheKey(String yaheKey) {
		this.yaheKey = yaheKey;
	}
}
