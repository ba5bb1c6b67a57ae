/*
 * Response object holding assessment results: a score, a reading plan score, three Boolean flags
 * and three AssessPaperVo papers, each field reached through its own getter and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class BookAssessResponseVo extends BaseResponseVo {
	public Boolean getRetested() {
		return retested;
	}

	public void setRetested(Boolean retested) {
		this.retested = retested;
	}

	/**
	 * The flags are Boolean wrappers, so an unset flag reads as null, and unboxing it straight
	 * into a boolean throws NullPointerException; the score fields behave the same way as Integer.
	 */
	private Boolean retested;
	private Integer score;
	private Integer readPlanScore;
	private Boolean prepare;
	private Boolean firstTest;
	/**
	 * The three paper fields are independent, and any of them may be null.
	 */
	private AssessPaperVo preparePaper;
	private AssessPaperVo firstPaper;
	private AssessPaperVo bookPaper;

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getReadPlanScore() {
		return readPlanScore;
	}

	public void setReadPlanScore(Integer readPlanScore) {
		this.readPlanScore = readPlanScore;
	}

	public Boolean getPrepare() {
		return prepare;
	}

	public void setPrepare(Boolean prepare) {
		this.prepare = prepare;
	}

	public Boolean getFirstTest() {
		return firstTest;
	}

	public void setFirstTest(Boolean firstTest) {
		this.firstTest = firstTest;
	}

	public AssessPaperVo getPreparePaper() {
		return preparePaper;
	}

	public void setPreparePaper(AssessPaperVo preparePaper) {
		this.preparePaper = preparePaper;
	}

	public AssessPaperVo getFirstPaper() {
		return firstPaper;
	}

	public void setFirstPaper(AssessPaperVo firstPaper) {
		this.firstPaper = firstPaper;
	}

	public AssessPaperVo getBookPaper() {
		return bookPaper;
	}

	public void setBookPaper(AssessPaperVo bookPaper) {
		this.bookPaper = bookPaper;
	}
}
