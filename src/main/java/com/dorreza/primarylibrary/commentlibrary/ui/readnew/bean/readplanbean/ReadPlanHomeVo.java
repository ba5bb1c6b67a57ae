/*
 * Bundles managed book lists, a day count, String fields named with and without a Url suffix,
 * another text value and recommended book lists. The fields are independent, set and read only
 * through accessors. insistDays alone differs: a primitive field behind overloaded setters and a
 * boxed getter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ManageBookListVo;

import java.util.List;

public class ReadPlanHomeVo {

    private List<ManageBookListVo> bookListVos;

    /**
     * Primitive int, so it is 0 when never set and can never read back as null.
     */
    private int insistDays;

    private String growAssessment ;

    private String growAssessmentUrl ;

    private String readingAbility ;

    private String readingAbilityUrl ;

    private String equilibriaRead ;

    private List<RecommendBookListVo> recommendBookListArr ;

    /**
     * Chosen when the argument is a primitive int; an Integer argument selects the other overload
     * instead.
     */
    public void setInsistDays(int insistDays) {
        this.insistDays = insistDays;
    }

    public List<ManageBookListVo> getBookListVos() {
        return bookListVos;
    }

    public void setBookListVos(List<ManageBookListVo> bookListVos) {
        this.bookListVos = bookListVos;
    }

    /**
     * Autoboxes the stored int, so the result is never null even though its type is Integer.
     */
    public Integer getInsistDays() {
        return insistDays;
    }

    /**
     * Unboxes on assignment: passing 7 stores 7, while passing null throws NullPointerException
     * instead of storing anything.
     */
    public void setInsistDays(Integer insistDays) {
        this.insistDays = insistDays;
    }

    public String getGrowAssessment() {
        return growAssessment;
    }

    public void setGrowAssessment(String growAssessment) {
        this.growAssessment = growAssessment;
    }

    public String getGrowAssessmentUrl() {
        return growAssessmentUrl;
    }

    public void setGrowAssessmentUrl(String growAssessmentUrl) {
        this.growAssessmentUrl = growAssessmentUrl;
    }

    public String getReadingAbility() {
        return readingAbility;
    }

    public void setReadingAbility(String readingAbility) {
        this.readingAbility = readingAbility;
    }

    public String getReadingAbilityUrl() {
        return readingAbilityUrl;
    }

    public void setReadingAbilityUrl(String readingAbilityUrl) {
        this.readingAbilityUrl = readingAbilityUrl;
    }

    public String getEquilibriaRead() {
        return equilibriaRead;
    }

    public void setEquilibriaRead(String equilibriaRead) {
        this.equilibriaRead = equilibriaRead;
    }


    public List<RecommendBookListVo> getRecommendBookListArr() {
        return recommendBookListArr;
    }

    public void setRecommendBookListArr(List<RecommendBookListVo> recommendBookListArr) {
        this.recommendBookListArr = recommendBookListArr;
    }
}
